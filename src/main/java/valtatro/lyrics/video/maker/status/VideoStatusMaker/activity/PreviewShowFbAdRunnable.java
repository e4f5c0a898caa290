/*
 * Dismisses the loading dialog, then shows the Facebook interstitial from DashBoardActivity's
 * static ad manager; both steps touch UI, so run it on the main thread.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class PreviewShowFbAdRunnable implements Runnable {
    final CVM_PreviewActivity activity;

    PreviewShowFbAdRunnable(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.dismiss();
        DashBoardActivity.adManager.getFbInterstitial().show();
    }
}
