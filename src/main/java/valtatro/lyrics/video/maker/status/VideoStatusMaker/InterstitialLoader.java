package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

final class InterstitialLoader implements AdCallbacks.BooleanCallback {
    final Activity activity;

    InterstitialLoader(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(boolean success) {
        // Loads only when the admobLoaded flag is set, and uses the application context rather
        // than the activity.
        if (AdLoader.admobLoaded) {
            AdLoader.loadAdmobNativeAd(activity.getApplicationContext(), new AdNoOpCallback(this));
        }
    }
}
