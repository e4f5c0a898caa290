package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Marks the ad as loaded whatever value arrives. The start view appears 2000 ms later, only when
 * canProceed is set.
 */
class SplashBothFbLoadCallback implements BooleanCallback {
    final CVM_SplashActivity activity;
    SplashBothFbLoadCallback(CVM_SplashActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResult(boolean value) {
        activity.readyToStart=true;
        if(CVM_SplashActivity.canProceed) new Handler().postDelayed(new SplashBothFbAnimationTask(this),2000);
    }
}
