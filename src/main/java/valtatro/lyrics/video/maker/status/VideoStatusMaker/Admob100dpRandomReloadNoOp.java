package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Admob100dpRandomReloader passes this to loadAdmobNativeAd. The load result leads to no further
 * action.
 */
class Admob100dpRandomReloadNoOp implements BooleanCallback {

    final Admob100dpRandomReloader parent;

    Admob100dpRandomReloadNoOp(Admob100dpRandomReloader parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
