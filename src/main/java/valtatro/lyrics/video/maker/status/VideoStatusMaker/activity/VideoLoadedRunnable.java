package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.net.Uri;
import android.view.View;

/**
 * Posted through runOnUiThread by ImageLoadHandler once its counts match. It touches views, so it
 * has to run on the main thread.
 */
class VideoLoadedRunnable implements Runnable {
    final ImageLoadHandler holder;

    VideoLoadedRunnable(ImageLoadHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.previewActivity.setControlsEnabled(true);
        this.holder.previewActivity.imageChangeLoader.setVisibility(View.GONE);
        // The new image path for selectedImageIndex is stored before the thumbnail is refreshed and the
        // preview restarts, so both read the updated image.
        this.holder.previewActivity.app.updateImage(this.holder.previewActivity.selectedImageIndex, Uri.parse(this.holder.path));
        this.holder.previewActivity.refreshThumbnailAt();
        this.holder.previewActivity.imageChangeLoader.setVisibility(View.GONE);
        this.holder.previewActivity.restartPreview();
    }
}
