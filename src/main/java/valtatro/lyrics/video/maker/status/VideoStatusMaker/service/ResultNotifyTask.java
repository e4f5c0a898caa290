/*
 * Reports a finished save to the app's player callback when run, and does nothing if no callback
 * is registered.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.PlayerCallback;

class ResultNotifyTask implements Runnable {
    final VideoSaveListener owner;
    final String path;

    ResultNotifyTask(VideoSaveListener videoSaveListener, String path) {
        owner = videoSaveListener;
        this.path = path;
    }

    @Override 
    public void run() {
        PlayerCallback playerCallback = owner.service.app.getPlayerCallback();
        if (playerCallback != null) {
            // 100 is sent before the path, so the callback sees completion first.
            playerCallback.onVolumeChanged(100.0f);
            playerCallback.onPathChanged(path);
        }
    }
}
