/*
 * Receives a loaded AdMob native ad. It marks admobLoaded, tells the caller through the callback,
 * and appends the ad to MyApplication's static AdMob list, creating that list first if it is null.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class AdmobNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final BooleanCallback callback;
    final MyApplication application;

    AdmobNativeAdListener(BooleanCallback callback, MyApplication application) {
        this.callback = callback;
        this.application = application;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdLoaders.admobLoaded = true;
        // The callback runs before the ad is added to the list, so a callback that calls
        // showAdmobNativeAd straight away will not see this ad yet.
        callback.onResult(true);
        if (MyApplication.getAdmobNativeAds() == null) {
            MyApplication.admobNativeAds = new ArrayList<>();
        }
        try {
            MyApplication.getAdmobNativeAds().add(unifiedNativeAd);
        } catch (OutOfMemoryError e) {
            // retries the add once after an out-of-memory error
            MyApplication.getAdmobNativeAds().add(unifiedNativeAd);
            e.printStackTrace();
        }
    }
}
