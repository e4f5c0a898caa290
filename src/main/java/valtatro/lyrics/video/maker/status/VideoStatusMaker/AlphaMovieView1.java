package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Plays the template's overlay video with its own MediaPlayer; setAlphaColor names the colour to
 * be keyed out so the slideshow shows through. Stand-in: the GL keying renderer is replaced by
 * VideoRenderer, which only gives the player this TextureView's surface, so the colour is kept
 * here but not keyed out and the video shows as it is.
 */
public class AlphaMovieView1 extends TextureView {

    enum PlaybackState {
        NOT_PREPARED, PREPARED, STARTED, PAUSED, STOPPED, RELEASE
    }

    /**
     * Told when playback has started.
     */
    public interface StartListener {
        void onStart();
    }

    /**
     * Told when the video has played to its end.
     */
    public interface VideoEndedListener {
        void onVideoEnded();
    }

    MediaPlayer mediaPlayer;
    PlaybackState state = PlaybackState.NOT_PREPARED;
    StartListener onVideoStartedListener;
    VideoEndedListener videoEndedListener;
    boolean isSurfaceCreated;
    boolean playWhenSurfaceReady;
    private int alphaColor;

    public AlphaMovieView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MovieCompletionListener(this));
        VideoRenderer renderer = new VideoRenderer();
        renderer.setOnSurfacePrepareListener(new SurfaceReadyListener(this));
        setSurfaceTextureListener(renderer);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setOnVideoStartedListener(StartListener listener) {
        this.onVideoStartedListener = listener;
    }

    public void setAlphaColor(int color) {
        this.alphaColor = color;
    }

    /**
     * Replaces the video. Playback starts at once when the surface exists, otherwise as soon as
     * it does.
     */
    public void setVideoFromFile(FileDescriptor fileDescriptor) {
        mediaPlayer.reset();
        state = PlaybackState.NOT_PREPARED;
        playWhenSurfaceReady = false;
        try {
            mediaPlayer.setDataSource(fileDescriptor);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (isSurfaceCreated) {
            prepareAsync(new ViewPreparedListener(this));
        } else {
            playWhenSurfaceReady = true;
        }
    }

    void onVideoPrepared() {
        start();
    }

    /**
     * Prepares first when not prepared; from STOPPED it prepares again and starts.
     */
    public void start() {
        switch (state) {
            case NOT_PREPARED:
                prepareAsync(new ViewPreparedListener(this));
                break;
            case PREPARED:
                mediaPlayer.start();
                state = PlaybackState.STARTED;
                if (onVideoStartedListener != null) {
                    onVideoStartedListener.onStart();
                }
                break;
            case PAUSED:
                mediaPlayer.start();
                state = PlaybackState.STARTED;
                break;
            case STOPPED:
                prepareAsync(new StartOnPreparedListener(this));
                break;
            default:
                break;
        }
    }

    private void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(new ChainedPreparedListener(this, listener));
        mediaPlayer.prepareAsync();
    }
}
