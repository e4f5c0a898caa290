package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * NativeConsentListener passes this to loadAdmobNativeAd. The load result leads to no further
 * action.
 */
class NativeDismissListener implements BooleanCallback {

    final NativeConsentListener parent;

    NativeDismissListener(NativeConsentListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
