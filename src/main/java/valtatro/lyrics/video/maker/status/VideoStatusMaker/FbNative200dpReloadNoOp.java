package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * FbNative200dpReloader passes this to loadFbNativeAd. The load result leads to no further action.
 */
class FbNative200dpReloadNoOp implements BooleanCallback {

    final FbNative200dpReloader parent;

    FbNative200dpReloadNoOp(FbNative200dpReloader parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
