/*
 * Back control of the full-screen video screen. It goes through onBackPressed, so the activity's
 * own back handling runs.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class FullScreenBackListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenBackListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
