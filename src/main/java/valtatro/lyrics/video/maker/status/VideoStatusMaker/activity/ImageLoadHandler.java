package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts messages that have what equal to 1. When the count reaches the preview activity's
 * doneCount, it posts VideoLoadedRunnable, which applies this handler's image path on the UI
 * thread.
 */
class ImageLoadHandler extends Handler {
    final CVM_PreviewActivity previewActivity;
    final String path;

    ImageLoadHandler(CVM_PreviewActivity previewActivity, Looper looper, String path) {
        super(looper);
        this.previewActivity = previewActivity;
        this.path = path;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.previewActivity.totalCount++;
            // The test is equality, so the runnable is posted only once. For example, with
            // doneCount 3, the third message posts it and a fourth makes totalCount 4, which posts
            // nothing.
            if (this.previewActivity.doneCount == this.previewActivity.totalCount) {
                this.previewActivity.runOnUiThread(new VideoLoadedRunnable(this));
            }
        }
    }
}
