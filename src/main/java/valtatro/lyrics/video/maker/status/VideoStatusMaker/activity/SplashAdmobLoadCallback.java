package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class SplashAdmobLoadCallback implements BooleanCallback {
    final CVM_SplashActivity splashActivity;

    SplashAdmobLoadCallback(CVM_SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Marks loading finished whatever isLoaded says. The start view appears 2000 ms later, and
     * only if canProceed is already set.
     */
    @Override
    public void onResult(boolean isLoaded) {
        this.splashActivity.readyToStart = true;
        if (CVM_SplashActivity.canProceed) {
            new Handler().postDelayed(new SplashAdmobAnimationTask(this), 2000);
        }
    }
}
