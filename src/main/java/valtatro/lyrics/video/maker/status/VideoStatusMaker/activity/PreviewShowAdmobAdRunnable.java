/*
 * Dismisses the loading dialog, then shows the AdMob interstitial from DashBoardActivity's static
 * ad manager; both steps touch UI, so run it on the main thread.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class PreviewShowAdmobAdRunnable implements Runnable {
    final CVM_PreviewActivity activity;

    PreviewShowAdmobAdRunnable(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.dismiss();
        DashBoardActivity.adManager.getAdmobInterstitial().show();
    }
}
