/*
 * Calls a listener on each start or pause after the VideoView itself has handled the call; with no
 * listener set, it only plays or pauses.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that tells a listener whenever playback is started or paused.
 */
public class MyVideoView extends VideoView {
    private OnPlayPauseListener listener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Runs on every start call, including calls made while the video is already playing.
        if (listener != null) {
            listener.onVideoPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public interface OnPlayPauseListener {
        void onVideoPlay();

        void onVideoPause();
    }
}
