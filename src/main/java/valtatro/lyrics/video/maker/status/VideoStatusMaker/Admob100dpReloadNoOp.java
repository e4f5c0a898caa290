package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Admob100dpReloader passes this to loadAdmobNativeAd. The load result leads to no
 * further action.
 */
class Admob100dpReloadNoOp implements BooleanCallback {

    final Admob100dpReloader parent;

    Admob100dpReloadNoOp(Admob100dpReloader parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
