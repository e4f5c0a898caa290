package valtatro.lyrics.video.maker.status.VideoStatusMaker;

/**
 * Discards the load result. The loader reference is kept but never read.
 */
class AdNoOpCallback implements AdCallbacks.BooleanCallback {
    final InterstitialLoader loader;

    AdNoOpCallback(InterstitialLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onResult(boolean success) {
    }
}
