/*
 * Click handler for a dialog option that sends the chosen preview slot to CropActivity with
 * openGallery set to true. It moves the selected state to the clicked view, pauses playback, and
 * sets isPreviewing and selectedImageIndex. It then starts the crop screen with cropRequestCode
 * and closes the dialog. It differs from FilePickListener only in that flag.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class GalleryPickListener implements View.OnClickListener {
    final CVM_PreviewActivity activity;
    final View currentSelectedView;
    final Dialog dialog;
    final int position;

    GalleryPickListener(CVM_PreviewActivity activity, View view, int position, Dialog dialog) {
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
        // The "position" extra is copied from selectedImageIndex right after it is set, so both
        // sides refer to the same slot.
        i.putExtra("position", this.activity.selectedImageIndex);
        i.putExtra("openGallery", true);
        this.activity.startActivityForResult(i, this.activity.cropRequestCode);
        this.dialog.dismiss();
    }
}
