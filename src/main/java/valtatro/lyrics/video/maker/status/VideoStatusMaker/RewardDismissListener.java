package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * RewardConsentListener passes this to loadAdmobNativeAd. The load result leads to no further
 * action.
 */
class RewardDismissListener implements BooleanCallback {

    final RewardConsentListener parent;

    RewardDismissListener(RewardConsentListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {

    }

}
