package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Marks the ad as loaded whatever value arrives. The logo fade-in follows 2000 ms later, only when
 * canProceed is set.
 */
class InterstitialLoadListener implements BooleanCallback {
    final CVM_SplashActivity activity;
    InterstitialLoadListener(CVM_SplashActivity m){
        activity=m;
    }
    @Override
    public void onResult(boolean value) {
        activity.readyToStart=true;
        if(CVM_SplashActivity.canProceed) new Handler().postDelayed(new SplashFadeInTask(this),2000);
    }
}
