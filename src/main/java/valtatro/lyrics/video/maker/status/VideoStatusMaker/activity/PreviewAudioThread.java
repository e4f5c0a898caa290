package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Prepares the music and the overlay off the main thread the first time the slideshow starts,
 * marks them ready, then starts playback.
 */
class PreviewAudioThread extends Thread {
    final CVM_PreviewActivity activity;

    PreviewAudioThread(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.prepareMusic();
        this.activity.app.ready = true;
        this.activity.playback.resume();
    }
}
