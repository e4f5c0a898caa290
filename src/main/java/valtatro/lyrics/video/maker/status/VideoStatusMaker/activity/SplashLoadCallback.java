package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.callback.BooleanCallback;

class SplashLoadCallback implements BooleanCallback {
    final CVM_SplashActivity splashActivity;

    SplashLoadCallback(CVM_SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Marks loading finished whatever isLoaded says. The start view appears 2000 ms later, and
     * only if the splash is still running.
     */
    @Override
    public void onResult(boolean isLoaded) {
        this.splashActivity.loadFinished = true;
        if (CVM_SplashActivity.isRunning) {
            new Handler().postDelayed(new SplashAnimationTask2(this), 2000);
        }
    }
}
