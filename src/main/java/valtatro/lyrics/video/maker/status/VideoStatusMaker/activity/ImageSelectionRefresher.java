package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Calls notifyDataSetChanged() on the album adapter first and then on the image adapter of the selection activity.
 */
class ImageSelectionRefresher implements Runnable {
    final ImageSelectionActivity imageSelectionActivity;

    ImageSelectionRefresher(ImageSelectionActivity imageSelectionActivity) {
        this.imageSelectionActivity = imageSelectionActivity;
    }

    @Override
    public void run() {
        this.imageSelectionActivity.albumAdapter.notifyDataSetChanged();
        this.imageSelectionActivity.imageGridAdapter.notifyDataSetChanged();
    }
}
