package valtatro.lyrics.video.maker.status.VideoStatusMaker;

/**
 * Discards the load result. The loader reference is kept but never read.
 */
class AdNoOpCallbackI implements AdCallbacks.BooleanCallback {
    final InterstitialLoaderJ loader;

    AdNoOpCallbackI(InterstitialLoaderJ loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
