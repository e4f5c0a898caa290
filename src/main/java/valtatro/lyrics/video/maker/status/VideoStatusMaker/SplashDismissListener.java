package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * SplashConsentListener passes this to loadFbNativeAd. The load result leads to no further action.
 */
class SplashDismissListener implements BooleanCallback {

    final SplashConsentListener parent;

    SplashDismissListener(SplashConsentListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
