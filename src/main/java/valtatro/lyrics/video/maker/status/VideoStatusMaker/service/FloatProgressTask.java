package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.PlayerCallback;

/**
 * Forwards progress to onTimeChanged of imageService's callback, and does nothing when no callback
 * is registered.
 */
class FloatProgressTask implements Runnable {
    final ImageCreatorService service;
    final float progress;

    FloatProgressTask(ImageCreatorService imageService2, float f) {
        service = imageService2;
        progress = f;
    }

    @Override
    public void run() {
        PlayerCallback playerCallback = service.imageService.getPlayerCallback();
        if (playerCallback != null) {
            playerCallback.onTimeChanged(progress);
        }
    }
}
