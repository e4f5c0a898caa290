package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.media.MediaPlayer;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.MediaItem;

/**
 * Reads a media file's length. When the MediaPlayer finishes preparing, its duration in
 * milliseconds is stored in the MediaItem and the player is stopped at once, so nothing plays.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final PreviewAudioThread playerHolder;
    final MediaItem mediaInfo;

    PlayerPreparedListener(PreviewAudioThread previewAudioThread, MediaItem mediaItem) {
        this.playerHolder = previewAudioThread;
        this.mediaInfo = mediaItem;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaInfo.duration = mediaPlayer.getDuration();
        mediaPlayer.stop();
    }
}
