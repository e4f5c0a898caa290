/*
 * Listens to the full-screen player's Facebook interstitial; only dismissal does anything of its
 * own, handing control back to the activity through performAction.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class FullScreenFbAdListener extends AbstractAdListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenFbAdListener(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }

    public void onInterstitialDismissed(Ad ad) {
        // performAction runs before the base callback, so the activity moves on as soon as the ad
        // closes.
        this.activity.performAction();
        super.onInterstitialDismissed(ad);
    }
}
