package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the AdMob interstitial shown before export: once it is closed the preview goes on
 * to the progress screen.
 */
class PreviewAdmobAdListener extends AdListener {
    final CVM_PreviewActivity activity;

    PreviewAdmobAdListener(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.proceedToProgress();
    }
}
