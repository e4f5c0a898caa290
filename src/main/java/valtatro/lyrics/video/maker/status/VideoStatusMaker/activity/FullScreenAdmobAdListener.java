package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob interstitial listener: once the ad is closed, the action the user asked for runs.
 */
class FullScreenAdmobAdListener extends AdListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenAdmobAdListener(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.performAction();
    }
}
