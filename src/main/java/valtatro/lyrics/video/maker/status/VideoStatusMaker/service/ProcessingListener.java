package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import VideoHandle.OnEditorListener;

import android.os.Build;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/**
 * Listener for the first encoding pass. Its progress fills 0 to 50 percent, and on success it
 * starts the overlay pass on the same path unless the task was cancelled.
 */
class ProcessingListener implements OnEditorListener {
    final CreateVideoService service;
    final String path;

    ProcessingListener(CreateVideoService createVideoService, String path) {
        service = createVideoService;
        this.path = path;
    }

    @Override 
    public void onFailure() {
        System.out.println("fail +++");
        FileUtils.onTaskFinished();
        // On API 26 and above the service only leaves the foreground and drops its notification.
        // Below that it stops itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.stopForeground(true);
        } else {
            service.stopSelf();
        }
    }

    // The first pass covers the lower half of the overall progress.
    @Override 
    public void onProgress(float progress) {
        // Maps progress in 0..1 to 0..50, so 0.5 gives 25.
        int percent = (int) (progress * 50.0f);
        if (percent <= 100) {
            service.updateProgress(percent);
            service.progressBuilder.setContentText(percent + "%");
            service.progressBuilder.setProgress(100, percent, false);
            service.notificationManager.notify(1001, service.progressBuilder.build());
        }
    }

    @Override 
    public void onSuccess() {
        try {
            // An exception while starting the overlay pass ends the task as a failed pass does.
            if (!service.app.isCancelled) {
                service.encodeWithOverlay(path);
            }
        } catch (Exception ex) {
            onFailure();
        }
    }
}
