package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Closes the loading dialog and then shows the Facebook interstitial from the shared ad manager.
 */
class FullScreenShowFbAdRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    FullScreenShowFbAdRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void run() {
        // The dialog is dismissed first so it is not left open once the ad is on screen.
        this.activity.adLoaderDialog.dismiss();
        DashBoardActivity.adManager.getFbInterstitial().show();
    }
}
