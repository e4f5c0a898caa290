package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.PlayerCallback;

/**
 * Forwards progress to onTimeChanged of the service's callback, and does nothing when no callback
 * is registered.
 */
class FloatProgressTask implements Runnable {
    final ImageCreatorService service;
    final float progress;

    FloatProgressTask(ImageCreatorService imageService, float progress) {
        service = imageService;
        this.progress = progress;
    }

    @Override
    public void run() {
        PlayerCallback playerCallback = service.app.getPlayerCallback();
        if (playerCallback != null) {
            playerCallback.onTimeChanged(progress);
        }
    }
}
