package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;
import android.widget.Toast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

/**
 * Removes the image at the bind-time position from the application's selection.
 */
class SelectImageClickListener implements View.OnClickListener {
    final ImageItem detail;
    final SelectedImagesAdapter owner;
    final int position;

    SelectImageClickListener(SelectedImagesAdapter selectedImageAdapter, ImageItem imageItem, int i) {
        this.owner = selectedImageAdapter;
        this.detail = imageItem;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        MyApplication application = this.owner.application;
        MyApplication.getSelectedImages().indexOf(this.detail);
        if (this.owner.activity.fromPreview) {
            // In edit mode, lowers minChangedPosition to one before the removed index, never below
            // 0. Removing position 4 with a minimum of 10 gives 3; removing position 0 gives 0.
            this.owner.application.minChangedPosition = Math.min(this.owner.application.minChangedPosition, Math.max(0, this.position - 1));
        }
        // The removal happens before the listener runs, so the listener sees the list without this
        // image.
        this.owner.application.removeSelectedImage(this.position);
        if (this.owner.listener != null) {
            this.owner.listener.onItemClick(view, this.detail, this.position);
        }
        // The warning comes after the removal and does not undo it.
        if (this.owner.hasTooFewImages()) {
            Toast.makeText(this.owner.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        // Removing an image shifts the later positions, so every row is rebound.
        this.owner.notifyDataSetChanged();
    }
}
