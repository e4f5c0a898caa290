package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.graphics.effects.Effect;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.AnimatedImage;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.BitmapUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/**
 * Writes the slideshow frames of the selected template on its worker thread. Each template entry
 * renders its picture (the app's item of the entry) through the entry's Effect, FRAME_RATE frames per second of its time,
 * as JPEG files img00.jpg, img01.jpg ... in a directory of its own. Every path is appended in
 * order to the app's framePaths (played by the preview) and imagePaths (the concat list of
 * CreateVideoService), the last frame of each entry becomes its preview bitmap, and progress goes
 * to the player callback. At the end imagesReady is set and the callback registered with
 * MyApplication.setCallback is run. A cancel stops it before the next frame.
 */
public class ImageCreatorService extends IntentService {
    /**
     * Frames per second; CreateVideoService reads the frame list at "-r 15".
     */
    public static final int FRAME_RATE = 15;
    /**
     * True once every frame of the current template is written. CreateVideoService waits on it.
     */
    public static volatile boolean imagesReady = false;
    MyApplication app;

    public ImageCreatorService() {
        super(ImageCreatorService.class.getName());
    }

    /**
     * Directory in the work folder that holds the frames of template entry index.
     */
    public static File getFrameDir(int index) {
        return new File(FileUtils.workDir, "frames" + index);
    }

    /**
     * Number of frames of template entry index: its time in seconds at FRAME_RATE, e.g. 2.0 s gives
     * 30 frames.
     */
    public static int getFrameCount(int index) {
        return Math.round(MyApplication.getSelectedTheme().getImages().get(index).getTime() * FRAME_RATE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        app = MyApplication.getInstance();
        imagesReady = false;
        createImages();
    }

    private void createImages() {
        List<AnimatedImage> entries = MyApplication.getSelectedTheme().getImages();
        ArrayList<ImageItem> items = app.getItems();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        int totalFrames = 0;
        for (int i = 0; i < entries.size(); i++) {
            totalFrames += getFrameCount(i);
        }

        int written = 0;
        for (int i = 0; i < entries.size(); i++) {
            Bitmap bitmap = BitmapUtils.loadBitmap(items.get(i).imagePath, false);
            Effect effect = MyApplication.getEffects().get(i);
            int frameCount = getFrameCount(i);
            effect.prepare(bitmap, bitmap, frameCount);
            File dir = getFrameDir(i);
            dir.mkdirs();

            for (int k = 0; k < frameCount; k++) {
                if (MyApplication.isCancelled || app.exportCancelled) {
                    return;
                }
                Bitmap frame = effect.createFrame(bitmap, bitmap, k);
                File frameFile = new File(dir, String.format("img%02d.jpg", k));
                try {
                    FileOutputStream outputStream = new FileOutputStream(frameFile);
                    // Same quality rule as CVM_PreviewActivity.exportFrames, which renders an entry
                    // again when its picture changes.
                    frame.compress(Bitmap.CompressFormat.JPEG, items.get(i).duration >= 1 ? 80 : 100, outputStream);
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                app.framePaths.add(frameFile.getAbsolutePath());
                app.imagePaths.add(frameFile.getAbsolutePath());
                if (k == frameCount - 1) {
                    MyApplication.previewBitmaps.add(frame);
                }
                written++;
                mainHandler.post(new FloatProgressTask(this, written * 100.0f / totalFrames));
            }
        }

        imagesReady = true;
        if (MyApplication.callback != null) {
            MyApplication.callback.run();
        }
    }
}
