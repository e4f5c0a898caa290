package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target for the preview image. A loaded bitmap is set straight into previewImage.
 */
class PreviewBitmapTarget extends SimpleTarget<Bitmap> {
    final CVM_PreviewActivity previewActivity;

    PreviewBitmapTarget(CVM_PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        this.previewActivity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
        // On a failed load, only a line is printed to standard output before SimpleTarget's
        // default handling runs. previewImage keeps whatever it showed before.
        System.out.println("fail to load++++");
        super.onLoadFailed(exception, errorDrawable);
    }
}
