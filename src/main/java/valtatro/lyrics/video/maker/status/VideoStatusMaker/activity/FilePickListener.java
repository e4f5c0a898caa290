/*
 * Click handler for a dialog option that sends the chosen preview slot to CropActivity with
 * openGallery set to false. It moves the selected state from the previously selected view to the
 * clicked one, pauses playback, and sets the shared isPreviewing flag and selectedImageIndex. It
 * then starts the crop screen with the activity's cropRequestCode and closes the dialog.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class FilePickListener implements View.OnClickListener {
    final CVM_PreviewActivity activity;
    final View currentSelectedView;
    final Dialog dialog;
    final int position;

    FilePickListener(CVM_PreviewActivity activity, View view, int position, Dialog dialog) {
        this.activity = activity;
        this.currentSelectedView = view;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        this.currentSelectedView.setSelected(false);
        this.activity.imageChangeLoader.setVisibility(View.VISIBLE);
        this.activity.playback.pause();
        CVM_PreviewActivity.isPreviewing = true;
        this.activity.selectedImageIndex = this.position;
        Intent i = new Intent(this.activity, CropActivity.class);
        // The slot travels as the "position" extra, read back from the field just set, so
        // CropActivity and this activity name the same slot.
        i.putExtra("position", this.activity.selectedImageIndex);
        i.putExtra("openGallery", false);
        this.activity.startActivityForResult(i, this.activity.cropRequestCode);
        this.dialog.dismiss();
    }
}
