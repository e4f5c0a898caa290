/*
 * Completion callback passed to AdLoaders.loadAdmobNativeAd by Admob300dpReloader; it keeps that
 * reloader and ignores the load result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class Admob300dpReloadNoOp implements BooleanCallback {

    final Admob300dpReloader loader;

    Admob300dpReloadNoOp(Admob300dpReloader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success) {
    }
}
