package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final CVM_ProgressActivity activity;

    NativeAdLoadedListener(final CVM_ProgressActivity activity) {
        this.activity = activity;
    }


    /**
     * Counts loaded ads. setupAdPager runs only when the count equals 3, and loads after that
     * are only added to the list.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.loadedAdCount++;
        activity.adItems.add(ad);
        if (activity.loadedAdCount == 3) {
            activity.setupAdPager(1);
        }
    }
}
