package valtatro.lyrics.video.maker.status.VideoStatusMaker;

/**
 * Discards the load result. The loader reference is kept but never read.
 */
class AdNoOpCallbackK implements AdCallbacks.BooleanCallback {
    final InterstitialLoaderL loader;

    AdNoOpCallbackK(InterstitialLoaderL loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
