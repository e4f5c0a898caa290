package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

/**
 * Native ads manager callback for the progress screen. It takes up to three ads and then hands
 * them to the activity.
 */
class FbAdsManagerListener implements NativeAdsManager.Listener{
    final CVM_ProgressActivity activity;
    FbAdsManagerListener(CVM_ProgressActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdsLoaded() {
        for (int i = 0; i < 3; i++) {
            // A null return means the manager has no more ads. It is skipped, so adItems only ever
            // holds real ads.
            NativeAd ad = activity.adsManager.nextNativeAd();
            if(ad!=null) {
                activity.adItems.add(ad);
            }

        }
        // Passes 2, where the unified-ad listener passes 1.
        activity.setupAdPager(2);
        System.out.println("fb manger ad load++");
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
