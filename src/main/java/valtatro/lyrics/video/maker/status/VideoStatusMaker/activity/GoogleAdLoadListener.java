package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Counts a failed load in loadedAdCount, the same counter the unified-ad listener compares against
 * 3, so the ads loaded so far show when the last attempt fails.
 */
class GoogleAdLoadListener extends AdListener{
    final CVM_ProgressActivity activity;
    GoogleAdLoadListener(CVM_ProgressActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadedAdCount++;
        if (activity.loadedAdCount == 3) {
            activity.setupAdPager(1);
        }
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another.");
    }
}
