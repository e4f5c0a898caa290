/*
 * Handles a tap on a preview thumbnail. If storage permission is still needed, it only asks for
 * it, and the edit dialog does not open on this tap. Otherwise it opens the edit dialog for that
 * position and clears the activity's enabled flag.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.PreviewImageAdapter;

class PreviewItemClickListener implements PreviewImageAdapter.OnImageClickListener {
    final CVM_PreviewActivity activity;

    PreviewItemClickListener(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View view, int pos) {
        if (this.activity.needsStoragePermission()) {
            this.activity.requestStoragePermission();
        } else {
            this.activity.showImageEditDialog(pos);
            this.activity.enabled = false;
        }
    }
}
