package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Same as the first-interstitial runnable, but shows the second interstitial.
 */
class DismissAndShowDashboardAltRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    DismissAndShowDashboardAltRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void run() {
        // Dismissed before the ad so the dialog does not stay open after it.
        this.activity.loadingDialog.dismiss();
        DashBoardActivity.adManager.getSecondInterstitial().show();
    }
}
