/*
 * Shows a progress value on the activity's progress bar and text, packaged as a Runnable so it can
 * be posted and applied later.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class ProgressUpdateTask implements Runnable{
    final CVM_ProgressActivity activity;
    final float progress;
    ProgressUpdateTask(CVM_ProgressActivity activity,float progress){
        this.activity=activity;
        this.progress=progress;
    }
    @Override
    public void run() {
        // The float is truncated, not rounded, so 47.9 shows as 47.
        int percent = (int)progress;
        activity.progressBar.setProgress(percent);
        // The progress_text format receives the integer, and a percent sign is appended after
        // formatting.
        activity.progressText.setText(String.format(activity.getResources().getString(R.string.progress_text), percent)+"%");
    }
}
