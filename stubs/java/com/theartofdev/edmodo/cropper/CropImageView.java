package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the Android-Image-Cropper library's view (not served). It shows the image turned by
 * the set rotation and crops the largest centred rectangle of the set aspect ratio (the whole
 * turned image when the ratio is not fixed); there is no draggable crop window.
 */
public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap bitmap;
    private int degrees;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(rotated());
    }

    public void setRotatedDegrees(int degrees) {
        this.degrees = degrees;
        if (bitmap != null) {
            imageView.setImageBitmap(rotated());
        }
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** Sets the ratio of width to height and fixes it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Bitmap source = rotated();
        if (!fixedAspectRatio) {
            return source;
        }
        int width = source.getWidth();
        int height = width * aspectRatioY / aspectRatioX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectRatioX / aspectRatioY;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }

    private Bitmap rotated() {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
