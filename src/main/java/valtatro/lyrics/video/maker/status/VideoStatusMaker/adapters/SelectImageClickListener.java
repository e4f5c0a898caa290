/*
 * Removes one selected image when its view is clicked. It updates shared application state, tells
 * the adapter's item listener, warns when too few images remain and rebinds the list.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;
import android.widget.Toast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

class SelectImageClickListener implements View.OnClickListener {
    final ImageItem image;
    final SelectedImagesAdapter adapter;
    final int position;

    SelectImageClickListener(SelectedImagesAdapter selectedImagesAdapter, ImageItem image, int position) {
        this.adapter = selectedImagesAdapter;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.fromPreview) {
            // Lowers minChangedPosition to one before the removed index, and never below 0. E.g.
            // removing index 4 records at most 3, and removing 0 records 0.
            this.adapter.application.minChangedPosition = Math.min(this.adapter.application.minChangedPosition, Math.max(0, this.position - 1));
        }
        // Removal comes first, so both the listener and the too-few-images check see the reduced
        // selection.
        this.adapter.application.removeSelectedImage(this.position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.image, this.position);
        }
        if (this.adapter.hasTooFewImages()) {
            Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        // Every row is rebound because the indices after the removed one shift down.
        this.adapter.notifyDataSetChanged();
    }
}
