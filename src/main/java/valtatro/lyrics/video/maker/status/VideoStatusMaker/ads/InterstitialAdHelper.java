/*
 * Keeps one AdMob and one Facebook interstitial per helper, both built with the application
 * context and unit ids read from AdConfig. The AdMob ad is created once and reused for every new
 * request. The Facebook ad is replaced on each load, and the inner listener loads a new one
 * whenever a shown ad is dismissed. Callers reach the ads through the getters.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;

public class InterstitialAdHelper {

    private Context context;
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;

    public InterstitialAdHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns nextInt(max - min) + 1, so the range is 1 to max - min whatever min is; randomInt(1,
     * 100) gives 1 to 99. max must exceed min, or nextInt throws IllegalArgumentException.
     */
    public int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt(max - min) + 1;
    }

    public com.facebook.ads.InterstitialAd getFbInterstitial() {
        return fbInterstitial;
    }

    public InterstitialAd getAdmobInterstitial() {
        return admobInterstitial;
    }

    public void loadAdmobInterstitial() {
        // Created only on the first call, so the unit id is set once and later calls just send a
        // new request.
        if (admobInterstitial == null) {
            admobInterstitial = new InterstitialAd(context.getApplicationContext());
            admobInterstitial.setAdUnitId(AdConfig.interstitialAdId);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Each call destroys the previous Facebook interstitial, creates a new one and replaces the
     * reference held by getFbInterstitial().
     */
    public void loadFbInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(context.getApplicationContext(), AdConfig.interstitialFbId);

        AdSettings.addTestDevice("6dd6adf0-be6d-4be3-8c1c-ab289c110052");
        // Set the listener to handle callbacks
        fbInterstitial.setAdListener(new InterstitialListener());

        // Initiate an ad request
        fbInterstitial.loadAd();
    }

    /**
     * An inner class rather than a static one, so it can call the helper's loadFbInterstitial.
     */
    class InterstitialListener implements InterstitialAdListener {

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            System.out.println("facebook ad error" + adError);
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Loads a replacement at once, which also destroys the ad just dismissed.
            loadFbInterstitial();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
