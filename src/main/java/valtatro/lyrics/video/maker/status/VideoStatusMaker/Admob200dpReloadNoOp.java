package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Admob200dpReloader passes this to loadAdmobNativeAd. The load result leads to no further
 * action.
 */
class Admob200dpReloadNoOp implements BooleanCallback {

    final Admob200dpReloader parent;

    Admob200dpReloadNoOp(Admob200dpReloader parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
