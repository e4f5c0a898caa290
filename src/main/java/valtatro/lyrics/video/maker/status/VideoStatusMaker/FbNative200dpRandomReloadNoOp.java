/*
 * Completion callback passed to AdLoaders.loadFbNativeAd by FbNative200dpRandomReloader; it keeps
 * that reloader and ignores the result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class FbNative200dpRandomReloadNoOp implements BooleanCallback {

    final FbNative200dpRandomReloader loader;

    FbNative200dpRandomReloadNoOp(FbNative200dpRandomReloader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
