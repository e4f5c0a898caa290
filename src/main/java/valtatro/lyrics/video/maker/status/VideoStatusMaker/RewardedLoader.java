package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

final class RewardedLoader implements AdCallbacks.BooleanCallback {
    final Activity activity;


    RewardedLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // Loads only when the admobLoaded flag is set, and uses the application context rather
        // than the activity.
        if (AdLoader.admobLoaded) {
            AdLoader.loadAdmobNativeAd(activity.getApplicationContext(), new AdNoOpCallbackE(this));
        }
    }
}
