package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.ImageCreatorService;

/**
 * Runs on the image-change thread: renders the frames of one template entry again from the new
 * image, over the files ImageCreatorService wrote for that entry, then tells the handler with
 * what == 1 (done) or 0 (cancelled).
 */
class FrameSaveTask implements Runnable {
    final CVM_PreviewActivity activity;
    final int effectIndex;
    final String imagePath;
    final Handler handler;

    FrameSaveTask(CVM_PreviewActivity activity, int effectIndex, String imagePath, Handler handler) {
        this.activity = activity;
        this.effectIndex = effectIndex;
        this.imagePath = imagePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        File outputDir = ImageCreatorService.getFrameDir(this.effectIndex);
        outputDir.mkdirs();
        Bitmap lastFrame = this.activity.exportFrames(this.imagePath, this.effectIndex, outputDir, ImageCreatorService.getFrameCount(this.effectIndex));
        this.handler.sendEmptyMessage(lastFrame != null ? 1 : 0);
    }
}
