package valtatro.lyrics.video.maker.status.VideoStatusMaker;

/**
 * Discards the load result. The loader reference is kept but never read.
 */
class AdNoOpCallbackG implements AdCallbacks.BooleanCallback {

    final InterstitialLoaderH loader;

    AdNoOpCallbackG(InterstitialLoaderH loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
