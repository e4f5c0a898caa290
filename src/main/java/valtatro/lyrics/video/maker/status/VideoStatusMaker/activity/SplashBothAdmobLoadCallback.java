package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class SplashBothAdmobLoadCallback implements BooleanCallback {
    final CVM_SplashActivity splashActivity;

    SplashBothAdmobLoadCallback(CVM_SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Sets readyToStart even when isLoaded is false. The start view is revealed 2000 ms later only
     * if canProceed is still true.
     */
    @Override
    public void onResult(boolean isLoaded) {
        this.splashActivity.readyToStart = true;
        if (CVM_SplashActivity.canProceed) {
            new Handler().postDelayed(new SplashBothAdmobAnimationTask(this), 2000);
        }
    }
}
