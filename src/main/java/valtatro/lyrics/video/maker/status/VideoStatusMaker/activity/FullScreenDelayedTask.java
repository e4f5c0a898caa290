/*
 * Shows the activity's snackbar on the root layout with an indefinite length, so it stays up until
 * dismissed in code.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.android.material.snackbar.Snackbar;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

/**
 * Runnable wrapper, so showSnackbar can be posted to a Handler.
 */
class FullScreenDelayedTask implements Runnable{
    final FullScreenVideoPlayActivity activity;
    FullScreenDelayedTask(FullScreenVideoPlayActivity fullScreenVideoPlayActivity){
        activity=fullScreenVideoPlayActivity;
    }
    @Override
    public void run() {
        // The snackbar is anchored to ry_parent, which is looked up each time the task runs.
        activity.showSnackbar(activity.findViewById(R.id.ry_parent), Snackbar.LENGTH_INDEFINITE);
    }
}
