/*
 * Resizes the image container so that it fills heightLayout's height and keeps the bitmap's
 * width-to-height ratio.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.graphics.Bitmap;

class CropLayoutRunnable implements Runnable {
    final CropActivity cropActivity;
    final Bitmap bitmap;

    CropLayoutRunnable(CropActivity cropActivity, Bitmap bitmap) {
        this.cropActivity = cropActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.cropActivity.containerParams.height = this.cropActivity.heightLayout.getHeight();
        // Integer arithmetic truncates the result. For example, a height of 1000 and a 1080x1920
        // bitmap give 1000*1080/1920 = 562. heightLayout reports a height of 0 until it has been
        // laid out.
        this.cropActivity.containerParams.width = (this.cropActivity.heightLayout.getHeight() * this.bitmap.getWidth()) / this.bitmap.getHeight();
        this.cropActivity.container.setLayoutParams(this.cropActivity.containerParams);
    }
}
