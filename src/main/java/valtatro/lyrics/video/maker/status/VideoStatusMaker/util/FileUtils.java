package valtatro.lyrics.video.maker.status.VideoStatusMaker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the video maker: the app's folders, unpacking template archives, time labels
 * and scaled decoding of pictures.
 */
public class FileUtils {
    /**
     * Hidden folder for everything temporary; hidden, so the gallery does not list its pictures.
     */
    private static final File appDir = new File(Environment.getExternalStorageDirectory(), ".VideoStatusMaker");
    /**
     * Work folder of a video being made: frame images, video.txt and audio.txt.
     */
    public static final File workDir = new File(appDir, "work");
    /**
     * Finished videos; "My Video" lists what MediaStore holds under this folder.
     */
    public static final File outputDir = new File(Environment.getExternalStorageDirectory(), "VideoStatusMaker");
    /**
     * Downloaded template previews.
     */
    public static final File videoDir = new File(appDir, "download");
    /**
     * Cropped and edited pictures.
     */
    public static final File outputFolder = new File(appDir, "crop");

    /**
     * Creates the app's folders that do not exist yet.
     */
    public static void createFolders() {
        workDir.mkdirs();
        outputDir.mkdirs();
        videoDir.mkdirs();
        outputFolder.mkdirs();
    }

    /**
     * Unpacks the archive into a folder named after it inside destDir and returns the folder that
     * directly holds the files: when the archive wraps them in a single folder, that folder.
     */
    public static String unzip(String zipPath, String destDir) throws IOException {
        String name = new File(zipPath).getName();
        if (name.endsWith(".zip")) {
            name = name.substring(0, name.length() - 4);
        }
        File targetDir = new File(destDir, name);
        targetDir.mkdirs();
        ZipInputStream zipInput = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            while ((entry = zipInput.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream output = new FileOutputStream(file);
                try {
                    int count;
                    while ((count = zipInput.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                } finally {
                    output.close();
                }
            }
        } finally {
            zipInput.close();
        }
        File dir = targetDir;
        File[] children = dir.listFiles();
        while (children != null && children.length == 1 && children[0].isDirectory()) {
            dir = children[0];
            children = dir.listFiles();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Milliseconds as "mm:ss", e.g. 75000 gives "01:15".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds as a spoken duration, e.g. 75000 gives "1 min 15 sec" and 9000 "9 sec".
     */
    public static String formatElapsedTime(long millis) {
        long seconds = millis / 1000;
        if (seconds < 60) {
            return seconds + " sec";
        }
        return (seconds / 60) + " min " + (seconds % 60) + " sec";
    }

    /**
     * Drops the temporary files of an abandoned video: the work folder and the edited pictures.
     */
    public static void clear() {
        deleteContents(workDir);
        deleteContents(outputFolder);
    }

    /**
     * Drops the work files once making a video has ended, whether it succeeded or not.
     */
    public static void onTaskFinished() {
        deleteContents(workDir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Decodes the picture at uri, subsampled by the largest power of two that keeps it at least
     * reqWidth × reqHeight.
     */
    public static Bitmap decodeScaled(Context context, Uri uri, float reqWidth, float reqHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        closeQuietly(input);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        closeQuietly(input);
        return bitmap;
    }

    private static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the bitmap to cover newWidth × newHeight and cuts off what overhangs, keeping the
     * centre.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float scale = Math.max(((float) newWidth) / ((float) sourceWidth), ((float) newHeight) / ((float) sourceHeight));
        float scaledWidth = scale * ((float) sourceWidth);
        float scaledHeight = scale * ((float) sourceHeight);
        float left = (((float) newWidth) - scaledWidth) / 2.0f;
        float top = (((float) newHeight) - scaledHeight) / 2.0f;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(dest).drawBitmap(source, null, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }
}
