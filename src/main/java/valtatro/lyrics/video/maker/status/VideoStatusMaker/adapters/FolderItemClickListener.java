/*
 * Handles a tap on an image in the selected folder: it is refused with a toast while the thumbnail
 * has no drawable, and otherwise the image and its position go to ImageAdapter's listener, if one
 * is set.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;
import android.widget.Toast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

class FolderItemClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final ImageAdapter.ImageViewHolder holder;
    final ImageItem image;
    final int position;

    FolderItemClickListener(ImageAdapter imageAdapter, ImageAdapter.ImageViewHolder imageViewHolder, ImageItem image, int position) {
        this.adapter = imageAdapter;
        this.holder = imageViewHolder;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The thumbnail's current drawable is the only test applied, so a tap that comes before
        // any image is shown is also refused.
        if (this.holder.image.getDrawable() == null) {
            // Shown with the application instance as its context.
            Toast.makeText(this.adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
        } else if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.image, this.position);
        }
    }
}
