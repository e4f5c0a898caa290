/*
 * Closes the activity's ad-loading dialog, then shows the AdMob interstitial from
 * DashBoardActivity's static adManager; in effect the same as FullScreenShowAdmobAdRunnable.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class FullScreenShowMixedAdmobAdRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;
    FullScreenShowMixedAdmobAdRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity){
        activity=fullScreenVideoPlayActivity;
    }
    @Override
    public void run() {
        // Dismisses the dialog before showing the ad from DashBoardActivity's manager.
        activity.adLoaderDialog.dismiss();
        DashBoardActivity.adManager.getAdmobInterstitial().show();
    }
}
