package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class FullScreenDismissTask implements Runnable {
    final FullScreenVideoPlayActivity activity;
    FullScreenDismissTask(FullScreenVideoPlayActivity fullScreenVideoPlayActivity){
        activity=fullScreenVideoPlayActivity;
    }
    @Override
    public void run() {
        // Dismisses the dialog before showing the ad from DashBoardActivity's manager.
        activity.adLoaderDialog.dismiss();
        DashBoardActivity.adManager.getAdmobInterstitial().show();
    }
}
