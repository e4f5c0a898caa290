/*
 * Listens to one Facebook native banner request. On error, or on load of the ad it was built for,
 * it sets fbBannerLoaded. On load it also appends that ad to MyApplication's banner list, where
 * showFbBannerAd picks the newest entry.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

final class FbBannerAdListener implements NativeAdListener {
    final NativeBannerAd nativeBannerAd;
    final MyApplication application;

    FbBannerAdListener(NativeBannerAd nativeBannerAd, MyApplication application) {
        this.nativeBannerAd = nativeBannerAd;
        this.application = application;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback


        AdLoaders.fbBannerLoaded = true;


        String error = adError.getErrorMessage();
        System.out.println("error banner+" + error);

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Ignores callbacks for any ad other than the one passed to the constructor, so a stray
        // load neither sets the flag nor adds to the list.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }

        AdLoaders.fbBannerLoaded = true;

        MyApplication.getFbBannerAds().add(nativeBannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
