package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

/**
 * Runs on the UI thread as a download starts: the download button becomes a close (cancel) button
 * and the round progress bar is shown from 0.
 */
class CloseIconRunnable implements Runnable {
    final FullScreenDownloadClickListener listener;

    CloseIconRunnable(FullScreenDownloadClickListener fullScreenDownloadClickListener) {
        this.listener = fullScreenDownloadClickListener;
    }

    @Override
    public void run() {
        this.listener.activity.downloadIcon.setImageResource(R.drawable.ic_close);
        this.listener.activity.downloadProgress.setProgress(0);
        this.listener.activity.downloadProgress.setVisibility(View.VISIBLE);
    }
}
