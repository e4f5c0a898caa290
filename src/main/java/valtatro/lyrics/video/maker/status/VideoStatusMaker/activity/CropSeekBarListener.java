package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.widget.SeekBar;

/**
 * Uses the seek bar to fade filterImage while the bar is dragged. When the drag ends, it takes a
 * snapshot of bitmapView and asks the activity to apply adjustments to it.
 */
class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CropActivity cropActivity;

    CropSeekBarListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.cropActivity.filterImage.setAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The old drawing cache is destroyed first so that getDrawingCache captures bitmapView
        // with the alpha it has now, not an earlier snapshot.
        this.cropActivity.bitmapView.destroyDrawingCache();
        this.cropActivity.bitmapView.setDrawingCacheEnabled(true);
        this.cropActivity.filteredBitmap = this.cropActivity.bitmapView.getDrawingCache();
        this.cropActivity.applyAdjustments();
    }
}
