/*
 * Appends each loaded Google unified native ad to the application's unifiedNativeAds collection,
 * with no size limit or duplicate check here.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MyApplication app;

    UnifiedAdLoadedListener(MyApplication application) {
        this.app = application;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        app.unifiedNativeAds.add(ad);
    }
}
