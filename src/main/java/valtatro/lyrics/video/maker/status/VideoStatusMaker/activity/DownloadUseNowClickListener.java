/*
 * Handles a tap on the snackbar's "Use Now" action by stopping playback and any pending delayed
 * work, then running the activity's ad-then-action step.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class DownloadUseNowClickListener implements View.OnClickListener{
    final DownloadCompleteSnackbarTask holder;
    DownloadUseNowClickListener(DownloadCompleteSnackbarTask task){
        holder=task;
    }
    @Override
    public void onClick(View v) {
        // Records the make-video control as the clicked view before showAdAndAction runs.
        holder.activity.clickedViewId= R.id.cl_make_video;
        holder.activity.pausePlayer();
        // Removes a still-queued runnable so it cannot fire after the user has moved on.
        if(holder.activity.pendingRunnable !=null){
            holder.activity.handler.removeCallbacks(holder.activity.pendingRunnable);
        }
        holder.activity.showAdAndAction();
        // The snackbar is dismissed last, after the action has been started.
        holder.activity.snackbar.dismiss();
    }
}
