package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Rate button handler. It opens the Play Store, records isRated as true and closes the dialog.
 */
class RateNowListener implements View.OnClickListener {
    final Dialog dialog;
    final CVM_VideoPlayActivity videoActivity;

    RateNowListener(CVM_VideoPlayActivity videoPlayActivity, Dialog dialog) {
        this.videoActivity = videoPlayActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.videoActivity.openPlayStore();
        this.videoActivity.preferencesEditor.putBoolean("isRated", true);
        // apply queues an asynchronous write and commit writes synchronously, so the isRated flag
        // is on disk before the dialog closes.
        this.videoActivity.preferencesEditor.apply();
        this.videoActivity.preferencesEditor.commit();
        this.dialog.dismiss();
    }
}
