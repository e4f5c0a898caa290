package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.callback.BooleanCallback;

class SplashLoadCallback2 implements BooleanCallback {
    final CVM_SplashActivity splashActivity;

    SplashLoadCallback2(CVM_SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * A failed load (isLoaded false) still sets loadFinished. The reveal is posted 2000 ms later
     * only while isRunning.
     */
    @Override
    public void onResult(boolean isLoaded) {
        this.splashActivity.loadFinished = true;
        if (CVM_SplashActivity.isRunning) {
            new Handler().postDelayed(new SplashAnimationTask3(this), 2000);
        }
    }
}
