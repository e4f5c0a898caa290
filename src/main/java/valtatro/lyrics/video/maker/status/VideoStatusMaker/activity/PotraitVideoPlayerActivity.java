/*
 * Plays the video URL held by MyApplication in portrait with ExoPlayer, loops it by preparing the
 * same source again when playback ends, and keeps a seek bar and time labels in step. onCreate
 * only finds the views; the first onResume builds the player through initPlayer and prepares the
 * source through loadVideo, and later resumes restore the play flag that pausePlayer saved in
 * onPause. As the player's listener, the activity reacts to state changes by toggling the loader
 * and thumbnail and by calling updateProgress, which keeps progressUpdater queued on handler while
 * the player is neither idle nor ended. onDestroy releases the player and clears the field.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

public class PotraitVideoPlayerActivity extends AppCompatActivity implements Player.EventListener {
    private static final String TAG = "PotraitVideoActivity";
    private SimpleExoPlayer player;
    ProgressBar loader;
    PlayerView playerView;
    private String videoUrl;
    TextView startTimeText;
    TextView endTimeText;
    ImageView thumbView;
    private boolean ended = false;
    MyApplication app = MyApplication.getInstance();
    private Handler handler;
    /**
     * Posted by updateProgress with a delay; at most one copy is kept in the queue.
     */
    private final Runnable progressUpdater = new PortraitPlaybackRunnable(this);
    /**
     * While true, updateProgress leaves the seek bar's thumb where it is.
     */
    private boolean userSeeking = false;
    /**
     * Play flag given to every source that loadVideo prepares.
     */
    private boolean playWhenReady = true;
    /**
     * Play flag saved by pausePlayer for resumePlayer; starting as true makes a resume before any
     * pause play.
     */
    private boolean resumePlayWhenReady = true;
    SeekBar seekBar;

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    public void onLoadingChanged(boolean isLoading) {

    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public void onRepeatModeChanged(int repeatMode) {

    }

    /**
     * Each call builds a new source and prepares it again, so the first resume and every loop load
     * the video.
     */
    private void loadVideo(Uri uri) {
        // The bandwidth meter feeds the data source factory, and the user agent is built from the
        // app name.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                getString(R.string.app_name)), bandwidthMeter);

        MediaSource mediaSource = new ProgressiveMediaSource
                .Factory(defaultDataSourceFactory)
                .createMediaSource(uri);

        // Preparing replaces any earlier source, so the loop branch in onPlayerStateChanged starts
        // over from the beginning.
        player.prepare(mediaSource);
        player.setPlayWhenReady(playWhenReady);
        player.addListener(this);
        playerView.setKeepScreenOn(true);

    }

    private void startPlayback() {
        initPlayer();
        // With a null URL the player exists but gets no source, so it stays idle.
        if (videoUrl == null)
            return;
        loadVideo(Uri.parse(videoUrl));
    }

    private void initPlayer() {
        // The player is built once; the call in the ended branch reuses the existing instance.
        if (player == null) {
            // Buffer durations are minimum 3000 ms and maximum 3000 ms, with 1000 ms needed to
            // start and 3000 ms after a rebuffer. A target of -1 bytes lets the size come from the
            // selected tracks, and time thresholds win over size. The allocator trims on reset and
            // hands out 16-byte segments.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, 16))
                    .setBufferDurationsMs(3000,
                    3000,
                    1000,
                    3000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true).build();
            final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(player);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // With the field null, updateProgress falls back to zeros, and onResume builds a new
            // player through startPlayback.
            player = null;
        }
    }

    final void updateProgress() {
        // The thumbnail goes away as soon as a player exists, whatever its state.
        if (player != null && thumbView.getVisibility() == View.VISIBLE) {
            thumbView.setVisibility(View.GONE);
        }
        // Without a player, duration, position and buffered position all read 0.
        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        seekBar.setMax((int)duration);
        startTimeText.setText(FileUtils.formatTime(position));

        if (!userSeeking) {
            seekBar.setProgress((int)position);
        }
        long bufferedPosition = player != null ? player.getBufferedPosition() : 0;
        seekBar.setSecondaryProgress((int)bufferedPosition);
        endTimeText.setText(FileUtils.formatTime(duration));

        // Clearing pending posts first keeps only one progressUpdater queued, however often state
        // changes call this.
        handler.removeCallbacks(progressUpdater);
        int playbackState = player == null ? ExoPlayer.STATE_IDLE : player.getPlaybackState();
        // Idle and ended schedule nothing; the next state change calls this again and restarts the
        // cycle.
        if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == ExoPlayer.STATE_READY) {
                // align the next update with the next whole second of playback
                delayMs = 1000 - (position % 1000);
                // For example, at position 3300 the delay is 700 ms. At 3850 it is 150, which is
                // below 200, so it becomes 1150 and the update lands at 5000 rather than almost at
                // once.
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                // When paused or buffering, the labels refresh once a second.
                delayMs = 1000;
            }
            handler.postDelayed(progressUpdater, delayMs);
        }
    }

    public void pausePlayer() {
        if (player != null) {
            // The flag is saved before it is cleared, so a video the user had paused stays paused
            // after resume.
            resumePlayWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(resumePlayWhenReady);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potrait_video_player);
        // Created on the main thread, so progress updates run there.
        handler = new Handler();
        // The URL comes from the application object, not from the intent, and may be null.
        videoUrl = app.getVideoUrl();
        startTimeText = findViewById(R.id.tv_start);
        endTimeText = findViewById(R.id.tv_end);
        thumbView = findViewById(R.id.imgVideoThumb);
        seekBar = findViewById(R.id.seekCurrantProgress);
        loader = findViewById(R.id.videoLoader);

        playerView = findViewById(R.id.videoplayerPotraitDetails);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Runs on every state change, so the progress loop restarts whenever the player leaves
        // idle.
        updateProgress();
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING: {
                loader.setVisibility(View.VISIBLE);
                break;
            }

            case ExoPlayer.STATE_READY: {
                loader.setVisibility(View.GONE);
                thumbView.setVisibility(View.GONE);
                break;
            }

            case ExoPlayer.STATE_ENDED: {
                // Ending leads straight back into preparing the same URL, which makes playback
                // loop.
                ended = true;
                initPlayer();
                if (videoUrl == null)
                    return;
                loadVideo(Uri.parse(videoUrl));
                break;
            }

            case ExoPlayer.STATE_IDLE: {
                // Idle is only logged; the loader is left as it is.
                Log.e(TAG, "onPlayerStateChanged: state ideal");
                break;
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // playerView is only non-null after onCreate has found it; the player is created and the
        // source prepared on the first resume, later ones keep its position.
        if (playerView != null) {
            if (player == null)
                startPlayback();
            resumePlayer();

            // A new listener is set on each resume and replaces the previous one.
            findViewById(R.id.iv_fullscreen_exit).setOnClickListener(new PortraitCloseListener(this));
        }
    }

}
