/*
 * Stores each loaded unified native ad in the shared adItems list and counts it in loadedAdCount.
 * The counter is also raised by GoogleAdLoadListener on failures, so the pager is built once three
 * attempts have finished in any mix of success and failure.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class GoogleUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{
    final CVM_ProgressActivity activity;
    GoogleUnifiedAdListener(CVM_ProgressActivity activity){
        this.activity=activity;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.loadedAdCount++;
        // Each successful load is added before the count check, so the third ad is already in the
        // list when the pager is built.
        activity.adItems.add(unifiedNativeAd);

        // This is equality rather than a threshold, so setupAdPager runs only on the callback that
        // brings the count to exactly 3. For example, two successes and one failure reach 3 on
        // whichever callback comes last.
        if (activity.loadedAdCount==3) {

            activity.setupAdPager(1);
        }
    }
}
