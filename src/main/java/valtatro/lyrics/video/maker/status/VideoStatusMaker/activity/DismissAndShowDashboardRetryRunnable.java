package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Identical in effect to DismissAndShowDashboardRunnable: dismiss, then the Facebook interstitial.
 */
class DismissAndShowDashboardRetryRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    DismissAndShowDashboardRetryRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void run() {
        this.activity.adLoaderDialog.dismiss();
        DashBoardActivity.adManager.getFbInterstitial().show();
    }
}
