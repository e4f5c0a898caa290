/*
 * Click handler for the camera option of a preview slot's edit dialog: it retakes that slot's
 * image with the camera. Before starting the capture it shows the loader, stops the playback loop
 * and records the slot in selectedImageIndex. That index stays set for whatever handles request
 * code 905. The dialog is closed last.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    final CVM_PreviewActivity activity;
    final Dialog dialog;
    final int position;

    CameraClickListener(CVM_PreviewActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.imageChangeLoader.setVisibility(View.VISIBLE);
        this.activity.frameIndex = 0;
        // Pending playback callbacks are removed before stop(), so no run that is already queued
        // fires afterwards. frameIndex was reset to 0 just above.
        this.activity.handler.removeCallbacks(this.activity.playback);
        this.activity.playback.stop();
        CVM_PreviewActivity.isPreviewing = true;
        this.activity.selectedImageIndex = this.position;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture app writes to this one fixed file, so each camera pick overwrites the
        // previous temporary photo.
        this.activity.tempImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
        // EXTRA_OUTPUT gets a content URI from the FileProvider whose authority is the package
        // name plus ".provider". The string must match that provider's declaration, or
        // getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName() + ".provider", this.activity.tempImageFile));
        this.activity.startActivityForResult(intent, 905);
        this.dialog.dismiss();
    }
}
