package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.callback.BooleanCallback;

class SplashLoadCallback3 implements BooleanCallback {
    final CVM_SplashActivity splashActivity;

    SplashLoadCallback3(CVM_SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Sets loadFinished even when isLoaded is false. The start view is revealed 2000 ms later only
     * if isRunning is still true.
     */
    @Override
    public void onResult(boolean isLoaded) {
        this.splashActivity.loadFinished = true;
        if (CVM_SplashActivity.isRunning) {
            new Handler().postDelayed(new SplashAnimationTask4(this), 2000);
        }
    }
}
