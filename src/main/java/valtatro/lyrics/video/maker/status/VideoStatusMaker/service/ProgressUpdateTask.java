/*
 * Hands a progress value to the app's player callback when run. It passes the value to
 * onVolumeChanged, and does nothing when no callback is registered.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.PlayerCallback;

class ProgressUpdateTask implements Runnable {
    final CreateVideoService service;
    final double progress;

    ProgressUpdateTask(CreateVideoService videoService, double progress) {
        service = videoService;
        this.progress = progress;
    }

    @Override 
    public void run() {
        PlayerCallback playerCallback = service.app.getPlayerCallback();
        if (playerCallback != null) {
            // The double is narrowed to float for the callback.
            playerCallback.onVolumeChanged((float) progress);
        }
    }
}
