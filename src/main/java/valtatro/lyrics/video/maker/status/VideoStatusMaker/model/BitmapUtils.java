/*
 * Turns a loaded picture into a frame of MyApplication.videoWidth × videoHeight. loadBitmap picks
 * one of two layouts. The cover layout (createFilledBitmap) scales the image to fill the frame and
 * adds the gradient overlay. The fit-width layout (createFitWidthBitmap) places the image at full
 * frame width, centred vertically, over that same cover background. Every method reads
 * MyApplication's static size, colours and overlayAlpha at call time, so those must be set first.
 * Each frame allocation tries ARGB_8888 and falls back to RGB_565 on OutOfMemoryError.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;
import android.util.Log;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.BitmapBlur;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.BitmapLoader;

public class BitmapUtils {
    static MyApplication application = MyApplication.getInstance();
    private static String externalDir;

    static {
        // Captured once, when the class is first loaded.
        externalDir = Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Draws the cover-scaled image with its gradient overlay onto a new frame-sized bitmap, so the
     * result is never the argument itself.
     */
    public static Bitmap createFilledBitmap(Bitmap bitmap, int radius) {
        Bitmap resultBitmap;
        try {
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
            resultBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        } catch  (OutOfMemoryError e) {
            resultBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(resultBitmap);
        Bitmap originalBlur = scaleToFill(bitmap, MyApplication.videoWidth, MyApplication.videoHeight);
        canvas.drawBitmap(applyGradientOverlay(originalBlur, MyApplication.topColor, MyApplication.bottomColor), 0.0f, 0.0f, null);
        return resultBitmap;
    }

    // Scales the source to cover the target size, centred; blurs it when it had to be enlarged
    public static Bitmap scaleToFill(Bitmap source, int dstWidth, int dstHeight) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        if (srcWidth == dstWidth && srcHeight == dstHeight) {
            // Returns the same instance, not a copy. A caller that recycles the source also
            // recycles this result.
            return source;
        }
        // Example: a 720×1280 source into 1080×1080 gives scale = max(1.5, 0.84375) = 1.5. That
        // yields 1080×1920 with left 0 and top -420, so 420 px are cropped from the top and from
        // the bottom.
        float scale = Math.max(((float) dstWidth) / ((float) srcWidth), ((float) dstHeight) / ((float) srcHeight));
        float scaledWidth = ((float) srcWidth) * scale;
        float scaledHeight = scale * ((float) srcHeight);
        float left = (((float) dstWidth) - scaledWidth) / 2.0f;
        float top = (((float) dstHeight) - scaledHeight) / 2.0f;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest;
        try {
            dest = Bitmap.createBitmap(dstWidth, dstHeight, source.getConfig());
        } catch  (OutOfMemoryError e) {
            dest = Bitmap.createBitmap(dstWidth, dstHeight, source.getConfig());
        }
        new Canvas(dest).drawBitmap(source, null, targetRect, null);
        // An axis smaller than the target means the image was enlarged, as 720 < 1080 in the
        // example. Such results are blurred with radius 25.
        if (srcWidth < dstWidth || srcHeight < dstHeight) {
            return BitmapBlur.blurLegacy(dest, 25, true);
        }
        return dest;
    }

    /**
     * Copies the bitmap unscaled at the origin into a new frame. It then paints a vertical
     * gradient over the frame at overlayAlpha. color1 fades to transparent over the top 20% of
     * videoHeight, and transparent fades to color2 over the bottom 20%. With a height of 1920, the
     * bands are 0–384 and 1536–1920. Color.parseColor throws IllegalArgumentException on an
     * unparseable colour string.
     */
    public static Bitmap applyGradientOverlay(Bitmap bitmap, String color1, String color2) {
        Bitmap resultBitmap;
        try {
            resultBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        } catch  (OutOfMemoryError e) {
            resultBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Paint paintBitmap = new Paint();
        paintBitmap.setAlpha(MyApplication.overlayAlpha);
        Log.w("ColorCode", "Color1: " + color1 + "\tColor2: " + color2);
        Paint paintGradient = new Paint();
        paintGradient.setAlpha(MyApplication.overlayAlpha);
        paintGradient.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) MyApplication.videoHeight, new int[]{Color.parseColor(color1), Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor(color2)}, new float[]{0.0f, 0.2f, 0.8f, 1.0f}, Shader.TileMode.REPEAT));
        canvas.drawPaint(paintGradient);
        canvas.save();
        canvas.restore();
        return resultBitmap;
    }

    /**
     * true selects the cover layout and false the fit-width layout. Both results are new bitmaps,
     * so recycling the loaded source afterwards leaves the result intact.
     */
    public static Bitmap loadBitmap(String path, boolean isFilterApply) {
        Bitmap bitmap = BitmapLoader.loadScaledBitmap(path);
        Bitmap result;
        if (isFilterApply) {
            result = createFilledBitmap(bitmap, 0);
            bitmap.recycle();
            System.gc();
        } else {
            result = createFitWidthBitmap(bitmap, 0);
            bitmap.recycle();
            System.gc();
        }
        return result;
    }

    /**
     * Width is forced to videoWidth and height keeps the aspect ratio, with integer division
     * truncating. Example: 800×600 at a video width of 1080 gives 1080×810. A width of 0 throws
     * ArithmeticException.
     */
    private static int[] calculateFitWidthSize(int width, int height) {
        int[] size = new int[2];
        int newWidth = MyApplication.videoWidth;
        int newHeight = (newWidth * height) / width;
        size[0] = newWidth;
        size[1] = newHeight;
        Log.w("BitmapSize", "bitmapWidth: " + width + "\tbitmapHeight: " + height);
        Log.e("BitmapSize", "newWidth: " + size[0] + "\tnewHeight: " + size[1] + "\n-----");
        return size;
    }

    /**
     * First draws the image at fit-width size, centred vertically, into resultBitmap. A second
     * bitmap then receives the blurred, overlaid cover background with resultBitmap composited on
     * top.
     */
    private static Bitmap createFitWidthBitmap(Bitmap bitmap, int color) {
        Bitmap resultBitmap;
        try {
            resultBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        } catch  (OutOfMemoryError e) {
            resultBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(resultBitmap);
        int[] bitmapSize = calculateFitWidthSize(bitmap.getWidth(), bitmap.getHeight());
        int newWidth = bitmapSize[0];
        int newHeight = bitmapSize[1];
        boolean isFixSize = false;
        if (bitmap.getWidth() == MyApplication.videoWidth && bitmap.getHeight() == MyApplication.videoHeight) {
            isFixSize = true;
            resultBitmap = bitmap;
        } else {
            // Example: 800×600 into 1080×1920 gives the destination rect (0,555)-(1080,1365). If
            // newHeight exceeds the frame, top goes negative and the image is cropped equally at
            // both ends.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, (resultBitmap.getHeight() - newHeight) / 2, newWidth, (resultBitmap.getHeight() + newHeight) / 2), null);
            canvas.save();
            canvas.restore();
        }
        Bitmap squareBitmap;
        try {
            squareBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } catch  (OutOfMemoryError e) {
            squareBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas squareCanvas = new Canvas(squareBitmap);
        Bitmap bmScaled;
        // For a frame-sized source only the background is drawn. scaleToFill returns the source
        // itself here, so the result is the source plus the gradient overlay.
        if (isFixSize) {
             bmScaled = scaleToFill(bitmap, MyApplication.videoWidth, MyApplication.videoHeight);
            squareCanvas.drawBitmap(applyGradientOverlay(bmScaled, MyApplication.topColor, MyApplication.bottomColor), 0.0f, 0.0f, null);
        } else {
            Paint roundedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SRC_ATOP keeps the background's alpha and paints the fit-width layer over it. The
            // transparent margins above and below the centred image let the blurred background
            // show through.
            roundedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            bmScaled = scaleToFill(bitmap, MyApplication.videoWidth, MyApplication.videoHeight);
            squareCanvas.drawBitmap(applyGradientOverlay(bmScaled, MyApplication.topColor, MyApplication.bottomColor), 0.0f, 0.0f, null);
            Log.w("BitmapSquare", "Size : " + bitmap.getWidth() + " * " + bitmap.getHeight() + "\tisFixSize: " + false);
            squareCanvas.drawBitmap(resultBitmap, 0.0f, 0.0f, roundedPaint);
            roundedPaint.setXfermode(null);
        }
        return squareBitmap;
    }
}
