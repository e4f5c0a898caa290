/*
 * Completion callback passed to AdLoaders.loadAdmobNativeAd by Admob300dpRandomReloader; it keeps
 * a reference to that reloader and ignores the load result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class Admob300dpRandomReloadNoOp implements BooleanCallback {
    final Admob300dpRandomReloader loader;

    Admob300dpRandomReloadNoOp(Admob300dpRandomReloader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
