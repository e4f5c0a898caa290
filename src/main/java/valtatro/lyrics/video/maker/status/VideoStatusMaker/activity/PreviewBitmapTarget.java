package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Shows the delivered bitmap in the preview activity's previewImage. A load failure is only
 * printed and then passed to the superclass.
 */
class PreviewBitmapTarget extends c.b.a.h.b.g<Bitmap> {
    final CVM_PreviewActivity previewActivity;

    PreviewBitmapTarget(CVM_PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void a(Bitmap bitmap, c.b.a.h.a.c_2 transition) {
        this.previewActivity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void a(Exception exception, Drawable errorDrawable) {
        System.out.println("fail to load++++");
        super.a(exception, errorDrawable);
    }
}
