/*
 * Listens to one Facebook native ad request started by loadFbNativeAd. Both onError and onAdLoaded
 * set fbNativeLoaded and call callback with true, so the callback only reports that the request
 * finished. Only onAdLoaded appends the ad to MyApplication's native list.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class FbNativeAdListener implements NativeAdListener {
    final BooleanCallback callback;
    final MyApplication application;
    final NativeAd nativeAd;

    FbNativeAdListener(BooleanCallback callback, MyApplication application, NativeAd nativeAd) {
        this.callback = callback;
        this.application = application;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        System.out.println("done fb requst++");

        AdLoaders.fbNativeLoaded = true;
        callback.onResult(true);
        String error = adError.getErrorMessage();
        System.out.println("fb error+" + error);


    }

    @Override
    public void onAdLoaded(Ad ad) {
        System.out.println("done fb requst++");

        AdLoaders.fbNativeLoaded = true;
        // Adds the constructor's nativeAd rather than the ad argument. The list is appended before
        // the callback runs, so a showFbNativeAd call made from the callback sees this ad.
        MyApplication.getFbNativeAds().add(nativeAd);
        callback.onResult(true);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
