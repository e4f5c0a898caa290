/*
 * Collects native ads from the activity's NativeAdsManager when the batch has loaded, adds them to
 * the shared adItems list and then builds the ad pager.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

class FbNativeAdsListener implements NativeAdsManager.Listener {
    final CVM_ProgressActivity activity;
    FbNativeAdsListener(CVM_ProgressActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdsLoaded() {
        // Asks for at most three ads. A null means the manager has none left and is skipped, so
        // with two ads available adItems grows by two.
        for (int i = 0; i < 3; i++) {
            NativeAd ad = activity.adsManager.nextNativeAd();
            if(ad!=null) {
                activity.adItems.add(ad);
            }

        }
        // Passes 2 to setupAdPager, the same value as FbAdsManagerListener.
        activity.setupAdPager(2);
        // Both this listener and FbAdsManagerListener print the same log line.
        System.out.println("fb manger ad load++");

    }

    /**
     * Does nothing on error, so the pager is not set up from this listener when loading fails.
     */
    @Override
    public void onAdError(AdError adError) {

    }
}
