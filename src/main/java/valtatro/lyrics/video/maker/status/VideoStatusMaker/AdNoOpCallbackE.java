package valtatro.lyrics.video.maker.status.VideoStatusMaker;

/**
 * Discards the load result. The loader reference is kept but never read.
 */
class AdNoOpCallbackE implements AdCallbacks.BooleanCallback {

    final RewardedLoader loader;

    AdNoOpCallbackE(RewardedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
