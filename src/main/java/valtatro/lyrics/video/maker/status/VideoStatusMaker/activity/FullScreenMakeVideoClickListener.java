/*
 * Starts making a video from the full-screen player. When the cache is ready, it pauses playback,
 * drops the queued handler callback, calls showAdAndAction and hides the snackbar. Otherwise it
 * shows an indefinite snackbar, stores the item as the app's current video and downloads its
 * config on a new thread.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class FullScreenMakeVideoClickListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenMakeVideoClickListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickedViewId = R.id.cl_make_video;
        if (this.activity.cacheReady) {
            this.activity.pausePlayer();
            if (this.activity.pendingRunnable != null) {
                this.activity.handler.removeCallbacks(this.activity.pendingRunnable);
            }

            this.activity.showAdAndAction();
            if (this.activity.snackbar != null) {
                this.activity.snackbar.dismiss();
            }
        } else {
            RelativeLayout parentLayout = this.activity.findViewById(R.id.ry_parent);
            // LENGTH_INDEFINITE keeps the snackbar up until something dismisses it, as the ready
            // branch does.
            this.activity.showSnackbar(parentLayout, Snackbar.LENGTH_INDEFINITE);
            this.activity.app.setCurrentVideo(this.activity.videoItem);
            (new Thread(new ConfigDownloadRunnable(this))).start();
        }

    }
}
