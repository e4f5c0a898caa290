/*
 * Runnable that returns the download controls to a finished state. It hides the progress bar and
 * the percentage, resets the text to "0%", swaps the icon for the share drawable and sets
 * isDownloaded.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class DownloadResetTask implements Runnable {
    final FullScreenVideoPlayActivity.VideoDownloadTask owner;

    DownloadResetTask(FullScreenVideoPlayActivity.VideoDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fullScreenActivity.downloadProgress.setVisibility(View.GONE);
        this.owner.fullScreenActivity.downloadIcon.setImageDrawable(this.owner.fullScreenActivity.getResources().getDrawable(R.drawable.share_video_selecter));
        this.owner.fullScreenActivity.downloadCount.setText("0%");
        this.owner.fullScreenActivity.downloadCount.setVisibility(View.GONE);
        // isDownloaded is also set by DownloadCheckTask when the file exists, so either path
        // leaves the activity flagged.
        this.owner.fullScreenActivity.isDownloaded = true;
    }
}
