package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

import android.app.Activity;

final class InterstitialLoader implements BooleanCallback {
    final Activity activity;

    InterstitialLoader(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(boolean success) {
        // Loads only when the admobLoaded flag is set, and uses the application context rather
        // than the activity.
        if (AdLoaders.admobLoaded) {
            AdLoaders.loadAdmobNativeAd(activity.getApplicationContext(), new AdNoOpCallback(this));
        }
    }
}
