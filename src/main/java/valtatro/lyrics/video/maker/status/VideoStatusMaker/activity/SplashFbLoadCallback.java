package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

class SplashFbLoadCallback implements BooleanCallback {
    final CVM_SplashActivity splashActivity;

    SplashFbLoadCallback(CVM_SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * A failed load (isLoaded false) still sets readyToStart. The reveal is posted 2000 ms later
     * only while canProceed.
     */
    @Override
    public void onResult(boolean isLoaded) {
        this.splashActivity.readyToStart = true;
        if (CVM_SplashActivity.canProceed) {
            new Handler().postDelayed(new SplashFbAnimationTask(this), 2000);
        }
    }
}
