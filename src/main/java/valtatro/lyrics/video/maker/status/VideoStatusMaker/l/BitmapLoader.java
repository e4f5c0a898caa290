/*
 * Turns an image URI string into a bitmap no larger than 540x960. The URI is resolved to a file
 * path through the content resolver of the shared MyApplication instance. The file's bounds are
 * read first to choose a target size and a subsampling factor. The subsampled decode is then
 * drawn, scaled, into a bitmap of the target size, and the EXIF orientation decides any 90, 180 or
 * 270 degree rotation.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

public class BitmapLoader {
    /**
     * Read once when the class initialises, so the MyApplication instance must exist before any
     * method here runs.
     */
    static MyApplication app = MyApplication.getInstance();

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        // When the source is larger than the request, the start value is the smaller of the
        // rounded height and width ratios; either way the factor then grows until the subsampled
        // pixel count is at most twice the requested count. For 1080x1920 requested as 540x960,
        // both ratios are 2, and 1080*1920/4 = 518400 is not above 1036800, so 2 is returned.
        if (height > reqHeight || width > reqWidth) {
            int sampleSize = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (sampleSize >= widthRatio) {
                sampleSize = widthRatio;
            }
            while ((((float) (width * height)) / ((float) (sampleSize * sampleSize))) > ((float) ((reqWidth * reqHeight) * 2))) {
                sampleSize++;
            }
            return sampleSize;
        }
        // The source already fits here; when the request equals the source size, as
        // loadScaledBitmap passes for small images, the loop never runs and 1 is returned.
        int sampleSize = 1;
        while ((((float) (width * height)) / ((float) (sampleSize * sampleSize))) > ((float) ((reqWidth * reqHeight) * 2))) {
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Decodes the image at uriString, fits it into 540x960 keeping the aspect ratio, then applies
     * the EXIF rotation. Returns null when no path resolves or the image cannot be decoded.
     */
    public static Bitmap loadScaledBitmap(String uriString) {
        int orientation;
        Bitmap bitmap;
        String filePath = resolveFilePath(uriString);
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int targetHeight = options.outHeight;
        int targetWidth = options.outWidth;
        float ratio = ((float) targetWidth) / ((float) targetHeight);
        // Fit the image into a 540x960 frame
        if (((float) targetHeight) > 960.0f || ((float) targetWidth) > 540.0f) {
            // 0.5625 is 540/960. A narrower image is pinned to 960 high, so 1000x3000 becomes
            // 320x960; a wider one is pinned to 540 wide, so 4000x3000 becomes 540x405.
            if (ratio < 0.5625f) {
                targetWidth = (int) (960.0f / ((float) targetHeight) * targetWidth);
                targetHeight = 960;
            } else if (ratio > 0.5625f) {
                targetHeight = (int) (540.0f / targetWidth * ((float) targetHeight));
                targetWidth = 540;
            } else {
                targetWidth = 540;
                targetHeight = 960;
            }
        }
        // options still holds the source bounds at this point, and calculateInSampleSize reads
        // them.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
        }
        // After the real decode, outWidth and outHeight hold the subsampled size, so these scales
        // map the decoded bitmap exactly onto the target size.
        float scaleX = ((float) targetWidth) / ((float) options.outWidth);
        float scaleY = ((float) targetHeight) / ((float) options.outHeight);
        float centerX = ((float) targetWidth) / 2.0f;
        float centerY = ((float) targetHeight) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centered on the target's center, and the matrix scales about that
        // same center, so the scaled image covers the target from corner to corner.
        canvas.drawBitmap(bitmap, centerX - ((float) (bitmap.getWidth() / 2)), centerY - ((float) (bitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            String attribute = new ExifInterface(filePath).getAttribute(ExifInterface.TAG_ORIENTATION);
            Log.d("EXIF", "Exif: " + attribute);
            Matrix rotationMatrix = new Matrix();
            // A missing tag counts as undefined, which leads to no rotation.
            if (TextUtils.isEmpty(attribute)) {
                orientation = ExifInterface.ORIENTATION_UNDEFINED;
            } else {
                orientation = Integer.parseInt(attribute);
            }
            // Other values, including mirrored ones, leave the image unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationMatrix.postRotate(90.0f);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationMatrix.postRotate(180.0f);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationMatrix.postRotate(270.0f);
            }
            try {
                // For 90 and 270 degrees, the new bitmap has its width and height swapped.
                return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotationMatrix, true);
            } catch (OutOfMemoryError e) {
                return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotationMatrix, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return scaledBitmap;
        }
    }

    /**
     * Resolves a content URI through its _data column. URIs that get no cursor, such as file URIs,
     * or no _data row fall back to the URI's path.
     */
    public static String resolveFilePath(String uriString) {
        Uri uri = Uri.parse(uriString);
        // A null projection asks for every column, so _data is found whenever the provider exposes
        // it.
        Cursor cursor = app.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column = cursor.getColumnIndex("_data");
        String path = column != -1 && cursor.moveToFirst() ? cursor.getString(column) : uri.getPath();
        cursor.close();
        return path;
    }
}
