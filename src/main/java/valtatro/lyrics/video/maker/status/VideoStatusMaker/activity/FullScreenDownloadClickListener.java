/*
 * Toggles the download button using two checks: whether the video file exists and whether a
 * download is running. A finished file is shared and a running download is cancelled. Otherwise
 * the close icon is posted to the UI thread and a download starts.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class FullScreenDownloadClickListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenDownloadClickListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickedViewId = R.id.clDownlaod;
        if (this.activity.videoFile.exists()) {
            if (this.activity.downloading) {
                if (this.activity.downloadTask != null) {
                    // Here the file is partly written, so cancelling also resets the icon and
                    // progress and deletes it; with a null task nothing changes and downloading
                    // stays true.
                    this.activity.downloadTask.cancel(true);
                    this.activity.downloadIcon.setImageResource(R.drawable.download);
                    this.activity.downloadProgress.setProgress(0.0F);
                    this.activity.downloadProgress.setVisibility(View.GONE);
                    this.activity.downloading = false;
                    this.activity.videoFile.delete();
                }
            } else {
                this.activity.shareVideo();
            }
        } else if (this.activity.downloading) {
            if (this.activity.downloadTask != null) {
                this.activity.downloadTask.cancel(true);
                this.activity.downloading = false;
            }
        } else {
            this.activity.runOnUiThread(new CloseIconRunnable(this));
            this.activity.startDownload();
        }

    }
}
