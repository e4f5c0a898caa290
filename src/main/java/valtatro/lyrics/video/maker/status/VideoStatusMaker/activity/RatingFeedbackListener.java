package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

/**
 * Submit handler for the rating feedback dialog. It takes the four option checkboxes and the
 * dialog as input.
 */
class RatingFeedbackListener implements View.OnClickListener {
    final Dialog ratingDialog;
    final CVM_VideoPlayActivity activity;
    final CheckBox firstCheckBox;
    final CheckBox secondCheckBox;
    final CheckBox thirdCheckBox;
    final CheckBox fourthCheckBox;

    RatingFeedbackListener(CVM_VideoPlayActivity videoPlayActivity, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, Dialog dialog) {
        this.activity = videoPlayActivity;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.thirdCheckBox = checkBox3;
        this.fourthCheckBox = checkBox4;
        this.ratingDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any one ticked box is enough. The boxes' choices are not saved anywhere. Only the
        // isRated flag is written, which is the same flag the rate button sets. The dialog then
        // closes.
        if (this.firstCheckBox.isChecked() || this.secondCheckBox.isChecked() || this.thirdCheckBox.isChecked() || this.fourthCheckBox.isChecked()) {
            this.ratingDialog.dismiss();
            this.activity.preferencesEditor.putBoolean("isRated", true);
            this.activity.preferencesEditor.apply();
            this.activity.preferencesEditor.commit();
            return;
        }
        // When no box is ticked, the dialog stays open and only a short toast is shown.
        Toast.makeText(view.getContext(), "Please Select one option to give your feedback", Toast.LENGTH_SHORT).show();
    }
}
