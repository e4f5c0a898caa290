/*
 * Counts failed native-ad loads for the progress screen: each failure reported by the ad loader
 * increments the activity's adFailCount and logs an error line.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
    final CVM_ProgressActivity activity;

    AdFailureListener(CVM_ProgressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adFailCount++;
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
    }
}
