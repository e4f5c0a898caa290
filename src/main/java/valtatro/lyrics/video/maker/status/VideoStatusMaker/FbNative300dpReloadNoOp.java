/*
 * Completion callback passed to AdLoaders.loadFbNativeAd by FbNative300dpReloader; it keeps that
 * reloader and ignores the result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class FbNative300dpReloadNoOp implements BooleanCallback {

    final FbNative300dpReloader loader;

    FbNative300dpReloadNoOp(FbNative300dpReloader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
