package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Runnable wrapper, so showDownloadSnackbar can be posted to a Handler.
 */
class FullScreenDelayedTask implements Runnable{
    final FullScreenVideoPlayActivity activity;
    FullScreenDelayedTask(FullScreenVideoPlayActivity fullScreenVideoPlayActivity){
        activity=fullScreenVideoPlayActivity;
    }
    @Override
    public void run() {
        activity.showDownloadSnackbar();
    }
}
