package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Reloads an AdMob native ad only when AdLoaders.admobLoaded is set, using the application
 * context. The result flag is not consulted.
 */
final class RewardConsentListener implements BooleanCallback {

    final Activity activity;

    RewardConsentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (AdLoaders.admobLoaded) {
            AdLoaders.loadAdmobNativeAd(activity.getApplicationContext(), new RewardDismissListener(RewardConsentListener.this));
        }
    }
}
