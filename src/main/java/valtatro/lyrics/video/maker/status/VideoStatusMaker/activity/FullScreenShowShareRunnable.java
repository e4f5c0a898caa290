/*
 * UI-thread half of FullScreenShareRunnable: it hides the progress bar and the download count and
 * puts the share icon where the download icon was.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class FullScreenShowShareRunnable implements Runnable {
    final FullScreenShareRunnable owner;

    FullScreenShowShareRunnable(FullScreenShareRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void run() {
        // The owner also sets this flag right after posting, so it holds whichever runs first.
        this.owner.activity.isDownloaded = true;
        this.owner.activity.downloadProgress.setVisibility(View.GONE);
        this.owner.activity.downloadIcon.setImageDrawable(this.owner.activity.getResources().getDrawable(R.drawable.share_video_selecter));
        this.owner.activity.downloadCount.setVisibility(View.GONE);
    }
}
