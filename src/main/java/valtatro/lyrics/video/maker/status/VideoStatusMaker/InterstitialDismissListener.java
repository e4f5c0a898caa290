package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * InterstitialConsentListener passes this to loadAdmobNativeAd. The load result leads to no
 * further action.
 */
class InterstitialDismissListener implements BooleanCallback {

    final InterstitialConsentListener parent;

    InterstitialDismissListener(InterstitialConsentListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
