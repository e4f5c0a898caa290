package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Same as FullScreenShowFbAdRunnable, but shows the AdMob interstitial that ad type 1 checked.
 */
class FullScreenShowAdmobAdRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    FullScreenShowAdmobAdRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void run() {
        // Dismissed before the ad so the dialog does not stay open after it.
        this.activity.adLoaderDialog.dismiss();
        DashBoardActivity.adManager.getAdmobInterstitial().show();
    }
}
