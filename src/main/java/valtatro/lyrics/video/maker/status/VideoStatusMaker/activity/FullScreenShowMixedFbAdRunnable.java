/*
 * Reads two pieces of shared state, the activity's adLoaderDialog and the static
 * DashBoardActivity.adManager, so both must be set before it runs.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Identical in effect to FullScreenShowFbAdRunnable: dismiss, then the Facebook interstitial.
 */
class FullScreenShowMixedFbAdRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    FullScreenShowMixedFbAdRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void run() {
        // Dismissed first so the dialog does not stay open behind the ad.
        this.activity.adLoaderDialog.dismiss();
        DashBoardActivity.adManager.getFbInterstitial().show();
    }
}
