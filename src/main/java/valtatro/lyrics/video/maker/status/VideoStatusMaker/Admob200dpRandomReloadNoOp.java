/*
 * Completion callback passed to AdLoaders.loadAdmobNativeAd by Admob200dpRandomReloader; it keeps
 * a reference to that reloader and ignores the load result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class Admob200dpRandomReloadNoOp implements BooleanCallback {
    final Admob200dpRandomReloader loader;

    Admob200dpRandomReloadNoOp(Admob200dpRandomReloader loader) {
        this.loader = loader;
    }


    @Override
    public void onResult(boolean success) {
    }
}
