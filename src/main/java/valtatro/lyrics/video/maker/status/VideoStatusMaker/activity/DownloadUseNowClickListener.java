package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

/**
 * Records make-video as the pending action first. It then cancels any pending hide so that hide
 * does not run after the state is cleared.
 */
class DownloadUseNowClickListener implements View.OnClickListener{
    final DownloadCompleteSnackbarTask holder;
    DownloadUseNowClickListener(DownloadCompleteSnackbarTask task){
        holder=task;
    }
    @Override
    public void onClick(View v) {
        holder.activity.pendingAction= R.id.cl_make_video;
        holder.activity.resetDownloadState();
        if(holder.activity.hideRunnable !=null){
            holder.activity.handler.removeCallbacks(holder.activity.hideRunnable);
        }
        holder.activity.clearDownloadState();
        holder.activity.snackbar.c();
    }
}
