/*
 * Completion callback passed to AdLoaders.loadFbNativeAd by FbNative300dpRandomReloader; it keeps
 * that reloader and ignores the result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class FbNative300dpRandomReloadNoOp implements BooleanCallback {
    final FbNative300dpRandomReloader loader;

    FbNative300dpRandomReloadNoOp(FbNative300dpRandomReloader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
