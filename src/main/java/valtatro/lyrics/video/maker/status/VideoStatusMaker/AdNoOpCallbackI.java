package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Discards the load result. The loader reference is kept but never read.
 */
class AdNoOpCallbackI implements BooleanCallback {
    final InterstitialLoaderJ loader;

    AdNoOpCallbackI(InterstitialLoaderJ loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
