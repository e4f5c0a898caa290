package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class FullScreenShowShareRunnable implements Runnable {
    final FullScreenShareRunnable activity;

    FullScreenShowShareRunnable(FullScreenShareRunnable runnable) {
        this.activity = runnable;
    }

    @Override
    public void run() {
        // Runs on the UI thread: hides the progress and loading views and shows the share icon in
        // place of download.
        this.activity.activity.isDownloaded = true;
        this.activity.activity.downloadProgress.setVisibility(View.GONE);
        this.activity.activity.downloadIcon.setImageDrawable(this.activity.activity.getResources().getDrawable(R.drawable.share_video_selecter));
        this.activity.activity.downloadCount.setVisibility(View.GONE);
    }
}
