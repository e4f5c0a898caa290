/*
 * Listens to a Facebook interstitial on the preview screen. Load and error events only pass on to
 * the base class; only a dismissal moves the flow on by calling proceedToProgress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class PreviewFbAdListener extends AbstractAdListener {
    final CVM_PreviewActivity activity;

    PreviewFbAdListener(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        super.onError(ad, error);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        this.activity.proceedToProgress();
        super.onInterstitialDismissed(ad);
    }
}
