/*
 * Streams a template's preview video with ExoPlayer, lists related items, and lets the user save
 * or share the preview or fetch the template zip to start making a video. onCreate reads the item
 * either from a Gson JSON extra or from MyApplication's notification item. loadItemFiles then
 * resolves the local preview file and the cached zip, loadVideo starts playback through initPlayer
 * and startPlayback, and a Volley request fills the related list. Player state changes drive
 * updateProgress, which keeps rescheduling itself on progressHandler to refresh both seek bars and
 * time labels. The fields videoItem, videoFile, cacheFile and cacheReady tie the item on screen to
 * the two download tasks, while history and historyPosition let back presses step through earlier
 * items.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.RelatedVideoAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.MediaItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.StatusTemplate;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.CircularProgressBar;

/**
 * Registers itself as the player's event listener in startPlayback; of the callbacks, only
 * onPlayerStateChanged does any work.
 */
public class FullScreenVideoPlayActivity extends AppCompatActivity implements Player.EventListener {
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    View listItemClicker;
    private View clickableArea;
    RelativeLayout portraitOptions;
    /**
     * playerView is the inline surface. portraitPlayerView sits inside fullVideoContainer, and
     * onBackPressed moves the player from it back to playerView with PlayerView.switchTargetView.
     */
    PlayerView playerView,portraitPlayerView;
    TextView startText,startTextPortrait,endText,endTextPortrait;
    SeekBar seekBar,seekBarPortrait;
    TextView titleText,titleTextView;
    /**
     * One listener is shared by both seek bars and is attached again on every updateProgress call.
     */
    SeekBar.OnSeekBarChangeListener seekListener;
    View thumbContainer,clickerView,fullVideoContainer;
    ImageView thumbImage,backButton;
    ImageView playPauseButton;
    ImageView fullScreenOption,fullScreenExit,playPauseOption;
    ImageView makeVideoIcon;
    TextView makeVideoText;
    CircularProgressBar downloadProgress;
    /**
     * Built lazily by initPlayer and set to null by releasePlayer, so callers check for null
     * before using it.
     */
    SimpleExoPlayer player;
    VideoItem videoItem;
    /**
     * Base URL joined with the item's video path; both streaming and VideoDownloadTask read it.
     */
    private String videoUrl;
    /**
     * Number of image slots in the parsed template, passed as "maxlimit" to
     * ImageSelectionActivity. It stays 0 until parseConfig succeeds.
     */
    private int maxLimit;
    ProgressBar progressBar;
    /**
     * Selects the branch in performAction and is matched against R.id.clDownlaod and
     * R.id.cl_make_video.
     */
    int clickedViewId;
    Dialog adLoaderDialog;
    View downloadLayout,makeVideoLayout;
    TextView downloadCount;
    /**
     * Where the preview is saved; when it exists, the download button becomes a share button.
     */
    File videoFile;
    /**
     * Cache location of the current item's template zip, keyed by the leaf name of the item's file
     * path.
     */
    File cacheFile;
    MyApplication app;
    Snackbar snackbar;
    ImageView cancelDownload;
    VideoDownloadTask downloadTask;
    ZipDownloadTask zipTask;
    Handler handler;
    Runnable pendingRunnable;
    /**
     * Runs progressRunnable; updateProgress removes any pending post before adding a new one, so
     * at most one tick is queued.
     */
    Handler progressHandler;
    final float playbackSpeed = 1.0f;
    /**
     * Becomes false on STATE_ENDED so that the next play() builds and prepares the media again
     * instead of only resuming.
     */
    boolean playWhenReady = true;
    /**
     * Set by pausePlayer and on playback end; it stops STATE_READY from switching the icons back
     * to pause.
     */
    boolean paused = false;
    private boolean pendingFinish = false;
    RecyclerView relatedRecycler;
    /**
     * Backing list handed to relatedAdapter; it is cleared and refilled when back navigation moves
     * to an earlier item.
     */
    ArrayList<Object> relatedItems = new ArrayList<>();
    RelatedVideoAdapter relatedAdapter;
    ProgressBar relatedProgress;
    boolean downloading = false;
    boolean isDownloaded = false;
    /**
     * Items opened in this screen, with the first one added in onCreate; historyPosition indexes
     * into it on back presses.
     */
    ArrayList<VideoItem> history = new ArrayList<>();
    int historyPosition = 0;
    /**
     * While true, updateProgress leaves the bar positions alone so a drag in progress is not
     * pulled back to the playback position.
     */
    private boolean userSeeking = false;
    private boolean controlsEnabled = true;
    /**
     * True once the template zip is in the cache. On the final back press, a zip that exists while
     * this is false is deleted.
     */
    boolean cacheReady = false;
    /**
     * Picked in showAdForMode when the interstitial rate is 100: 1 means setGoogleAdListener, 2
     * means setFbAdListener. showAdAndAction reads it back.
     */
    private int adMode;
    boolean showControls = true;
    /**
     * collapseThreshold and expandedHeight hold defaults until LayoutMeasureListener replaces them
     * on the first measured layout.
     */
    private int collapseThreshold = 150;
    private boolean layoutMeasured = false;
    private int expandedHeight = 500;
    /**
     * When true, leaving this screen opens DashBoardActivity with "from_notification" instead of
     * simply finishing.
     */
    private boolean fromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window flags are set before setContentView, so the layout is inflated
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen_video_play_activity);
        // Default VM policy without checks, so file:// URIs can be handed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Postpones the shared-element enter transition that thumbImage's transition name takes
        // part in; it stays held until the activity starts it again.
        supportPostponeEnterTransition();

        Log.e("FullScreenPlayActivity", "onCreate: ");
        app = MyApplication.getInstance();
        // Non-cancelable dialog that showAdAndAction shows for one second before an interstitial
        // is displayed.
        adLoaderDialog = new Dialog(this,R.style.MyDialogActivity);
        adLoaderDialog.setContentView(R.layout.ad_loader_dialog);
        adLoaderDialog.setCancelable(false);
        progressHandler = new Handler();
        handler = new Handler();

        thumbImage = findViewById(R.id.imgVideoThumb);
        Log.e("FullScreenPlayActivity", "isfromnotification: "+getIntent().hasExtra("isfromnotification") );
        // Opened from a notification: the item comes from MyApplication rather than the extras,
        // and a missing boolean value defaults to true.
        if (getIntent().hasExtra("isfromnotification")) {
            fromNotification = getIntent().getBooleanExtra("isfromnotification", true);
            videoItem = MyApplication.getNotificationItem();
        } else {
            // On this path the extras must be present; the item arrives as Gson JSON under
            // VIDEO_ITEM_KEY.
            Bundle bundle = getIntent().getExtras();
            String itemJson = bundle.getString(ResultVideoListActivity.VIDEO_ITEM_KEY);
            videoItem = new Gson().fromJson(itemJson, VideoItem.class);
            // setTransitionName only exists from Lollipop on, so older devices skip the
            // shared-element name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String imageTransitionName = bundle.getString(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY);
                thumbImage.setTransitionName(imageTransitionName);
            }
        }


        String thumbUrl =app.getBaseUrl() + videoItem.getThumb();
        appBarLayout = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar_video_details);
        collapsingToolbar = findViewById(R.id.htab_collapse_toolbar);
        titleTextView = findViewById(R.id.txtTitle1);
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener());
        seekListener = new SeekBarListener(this);
        listItemClicker = findViewById(R.id.list_item_video_clicker);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener());

        clickableArea = findViewById(R.id.clickble_area);
        playerView = findViewById(R.id.videoplayerDetails);
        portraitPlayerView = findViewById(R.id.videoplayerPotraitDetails);
        portraitOptions = findViewById(R.id.rlPotrateOption);
        startText =findViewById(R.id.tv_start);
        startTextPortrait =findViewById(R.id.tv_start_potrait);
        endText =findViewById(R.id.tv_end);
        endTextPortrait =findViewById(R.id.tv_end_potrait);
        seekBar =findViewById(R.id.seekCurrantProgress);
        seekBarPortrait =findViewById(R.id.seekCurrantProgress_potrait);
        thumbContainer = findViewById(R.id.ct_thumb);
        fullVideoContainer = findViewById(R.id.full_video_container);


        // The opened item becomes history entry 0, which matches the starting historyPosition of
        // 0.
        history.add(videoItem);

        loadThumbnail(thumbUrl);
        clickerView = findViewById(R.id.view_clicker);
        playPauseButton = findViewById(R.id.ivPlayPause);
        makeVideoIcon = findViewById(R.id.imgmakevideo);
        makeVideoText = findViewById(R.id.txtmakevideo);
        downloadProgress =findViewById(R.id.download_progress);

         // downloadIcon and makeVideoIcon must be found before loadItemFiles runs, because it sets
         // the images on both.
         downloadIcon = findViewById(R.id.imgDownload);
         downloadCount = findViewById(R.id.txtDownloadCount);
         loadItemFiles(videoItem);

         cancelDownload = findViewById(R.id.imgCancelDownload);
         progressBar =findViewById(R.id.progressVideo);
         playPauseOption = findViewById(R.id.imgPlayPauseOption);
        playPauseOption.setOnClickListener(new PlayToggleListener(this));
        listItemClicker.setOnClickListener(new ListItemPlayToggleListener(this));
        playPauseButton.setOnClickListener(new PlayButtonToggleListener(this));
        titleText = findViewById(R.id.txtTitle);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new FullScreenBackListener(this));
        titleText.setText(videoItem.getVideoName());
        titleTextView.setText(videoItem.getVideoName());

        loadVideo(videoItem);

        fullScreenOption = findViewById(R.id.imgFullScreenOption);
        fullScreenOption.setOnClickListener(new FullScreenEnterListener(this));

        fullScreenExit = findViewById(R.id.iv_fullscreen_exit);
        fullScreenExit.setOnClickListener(new FullScreenExitListener(this));
        relatedRecycler = findViewById(R.id.recyclerViewRelated);
        // Nested scrolling is turned off so the related list moves with the surrounding scrolling
        // layout rather than scrolling by itself.
        relatedRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        relatedRecycler.setLayoutManager(layoutManager);
        relatedAdapter = new RelatedVideoAdapter(this, relatedItems);
        relatedAdapter.setOnItemClickListener(new FullScreenItemClickListener(this));
        relatedRecycler.setAdapter(relatedAdapter);
        relatedProgress = findViewById(R.id.progressBarRelated);
        loadRelatedVideos();
        clickerView.setOnTouchListener(new FullScreenTouchListener(this));
        downloadLayout = findViewById(R.id.clDownlaod);
        downloadLayout.setOnClickListener(new FullScreenDownloadClickListener(this));
        makeVideoLayout = findViewById(R.id.cl_make_video);
        makeVideoLayout.setOnClickListener(new FullScreenMakeVideoClickListener(this));
    }

    /**
     * Lets File split off any directory part; a name with no separators comes back unchanged.
     */
    static String leafName(String name) {
        return new File(name).getName();
    }

    /**
     * Points the download and make-video buttons at item's files, for the opened item and for each
     * item shown after it: the saved preview video and the cached template zip.
     */
    void loadItemFiles(VideoItem item) {
        // Only the leaf name is kept, so the file always lands directly in FileUtils.videoDir; for
        // example, "a/b/clip" becomes "clip".
        videoFile = new File(FileUtils.videoDir, leafName(item.getVideoName() + ".mp4"));
        // A saved preview shows the share icon; otherwise the download icon is shown.
        downloadIcon.setImageResource(videoFile.exists() ? R.drawable.share_video_selecter : R.drawable.download);
        cacheFile = new File(getCacheDir(), leafName(item.getFile()));
        cacheReady = cacheFile.exists();
        makeVideoIcon.setImageResource(cacheReady ? R.drawable.use_now_selecter : R.drawable.make_video_selecter);
        // An already cached zip is unzipped and parsed at once, so the template is ready without a
        // new download.
        if (cacheReady) {
            loadUnzipped(cacheFile);
        }
    }

    /**
     * Starts ZipDownloadTask when cacheFile is missing, otherwise unzips the cached copy straight
     * away. It relies on loadItemFiles having set cacheFile for the current videoItem.
     */
    public void downloadConfig(String zipPath) {
        File file = new File(getCacheDir(),leafName(videoItem.getFile()));
        String destinationFilePath = file.getAbsolutePath();
        System.out.println("exist++"+cacheFile.exists());

        if (!cacheFile.exists()) {
            zipTask = new ZipDownloadTask(this,cacheFile);
            // executeOnExecutor with the thread pool lets this task run beside other AsyncTasks
            // instead of queueing behind them on the serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                zipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
                zipTask.execute();
        }
        else {
            loadUnzipped(file);
        }
    }
    /**
     * Hooks PostponedTransitionListener to v's next pre-draw pass.
     */
    void onPreviewReady(View v) {
        ViewTreeObserver observer = v.getViewTreeObserver();
        observer.addOnPreDrawListener(new PostponedTransitionListener(this, v));
    }

    /**
     * Takes one of two paths. While playWhenReady is still true it only resumes the existing
     * player and swaps the icons to pause. After playback ended it sets the flag again, makes sure
     * a player exists and prepares the media from the start.
     */
    final void play(){
        paused = false;
        if(playWhenReady) {
            playPauseOption.setImageResource(R.drawable.exo_icon_pause);
            playPauseButton.setImageResource(R.drawable.btn_pause);
            if(player != null){
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            }
        }
        else{
            playWhenReady = true;
            initPlayer();
            // Nothing is prepared when no URL has been set yet.
            if (videoUrl == null) return;
            startPlayback(Uri.parse(videoUrl));
        }
    }

    /**
     * Marks the pause first, so a later STATE_READY callback does not turn the icons back to
     * pause.
     */
    final void pausePlayer(){
        paused = true;
        playPauseOption.setImageResource(R.drawable.exo_icon_play);
        playPauseButton.setImageResource(R.drawable.ic_sb_play_circle);
        if(player != null){
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    /**
     * Builds an empty-text Snackbar, inserts the custom snackbar_layout at index 0 of its layout,
     * widens it to the parent with 15 px side and bottom margins, and shows it.
     */
    void showSnackbar(RelativeLayout view, int duration) {
        snackbar = Snackbar.make(view, "", duration);
        View customView = getLayoutInflater().inflate(R.layout.snackbar_layout, null);
        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(getResources().getColor(R.color.snack_bg));
        snackbarView.setPadding(0, 0, 0, 0);
        snackbarView.setBackground(getResources().getDrawable(R.drawable.round_edges));

        // A Snackbar's view is a SnackbarLayout, which is a FrameLayout, so its params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        layoutParams.setMargins(15, 0, 15, 15);
        layoutParams.width = FrameLayout.LayoutParams.FILL_PARENT;
        snackbarLayout.setLayoutParams(layoutParams);
        snackbarLayout.addView(customView, 0);

        TextView tvMessage = snackbarView.findViewById(R.id.tv_msg);
        SeekBar seekBar = snackbarView.findViewById(R.id.progress_download);
        // mutate() gives this seek bar its own thumb drawable, so hiding it does not change other
        // seek bars that share the same drawable.
        seekBar.getThumb().mutate().setAlpha(0);
        snackbar.show();
    }

    /**
     * Clears the selected images, unzips the file into the cache dir, and sorts the top-level
     * entries by substrings of their path. Images are skipped, "audio" paths become MediaItems
     * with a stored duration, ".mp4" paths go to videoPaths, and a "config" path becomes
     * configPath. Finally the config is parsed.
     */
    void loadUnzipped(File file) {

        try {
            MyApplication.getSelectedImages().clear();
           String unZippedPath = FileUtils.unzip(file.getAbsolutePath(),getCacheDir().getAbsolutePath());

           File mainDir = new File(unZippedPath);
           File[] listFiles = mainDir.listFiles();

            Log.d("Files", "Size: " + listFiles.length);
            for(File f : listFiles)
            {
                String filePath = f.getAbsolutePath();
                if (!filePath.contains(".jpg")&&!filePath.contains(".png")) {
                  // The branches are checked in this order, so a path containing both "audio" and
                  // ".mp4" is treated as audio.
                  if (filePath.contains("audio")){
                       MediaItem mediaItem = new MediaItem();
                       mediaItem.path = filePath;
                       mediaItem.type = "audio";
                       MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                       retriever.setDataSource(filePath);
                       String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                       System.out.println("duration++"+durationStr);
                       // The metadata duration is in milliseconds; for example "15300" becomes
                       // 15.3 seconds.
                       float durationSeconds = Float.parseFloat(durationStr)/1000;
                       // A single global value, so when several audio entries exist the last one
                       // read wins.
                       MyApplication.audioDuration = durationSeconds;
                       retriever.release();
                       app.addMediaItem(mediaItem);

                   } else if (filePath.contains(".mp4")){
                      MyApplication.videoPaths.add(filePath);

                  }else if (filePath.contains("config")){
                      MyApplication.configPath = filePath;

                  }
                }
            }
            parseConfig(MyApplication.configPath);
        } catch (IOException e) {
            System.out.println("error unzip++"+e);
            e.printStackTrace();
        }

    }

    /**
     * Stores the URL in the application as well, then makes sure a player exists and prepares it.
     */
    void loadVideo(VideoItem item) {
        videoUrl =app.getBaseUrl() + item.getVideo();
        app.setVideoUrl(videoUrl);
        initPlayer();
        if (videoUrl == null) return;
        startPlayback(Uri.parse(videoUrl));
    }

    /**
     * Wraps the URL in a single-file progressive source, read through a DefaultDataSourceFactory
     * whose user agent carries the app name. It then prepares the player, applies playWhenReady
     * and listens to it. The shutter is transparent, so whatever lies behind shows through until
     * the first frame.
     */
    private void startPlayback(Uri videoUri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        player.prepare(mediaSource);
        player.setPlayWhenReady(playWhenReady);
        player.addListener(this);
        playerView.setKeepScreenOn(true);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Builds the player only when none exists. The buffer settings in milliseconds are: minimum
     * 3000, maximum 3000, 1000 before playback starts and 3000 after a rebuffer. The allocator
     * hands out 16-byte segments. A byte target of -1 leaves it unset, and with time thresholds
     * prioritized the time limits govern.
     */
    private void initPlayer(){
        if (player == null){
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 16)).setBufferDurationsMs(
                    3000,
                    3000,
                    1000,
                    3000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(player);
        }

    }

    /**
     * Glide shows thumb_land until the image arrives. dontAnimate skips the crossfade, so the
     * view's content is final when the shared-element transition measures it.
     */
    void loadThumbnail(String thumbUrl) {
        DrawableTypeRequest<String> thumbLoader = Glide.with(this).load(thumbUrl);
        thumbLoader.placeholder(R.drawable.thumb_land);
        thumbLoader.dontAnimate();
        thumbLoader.listener(new FullScreenGlideListener(this));
        thumbLoader.into(thumbImage);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * updateProgress runs on every change, which also restarts or stops the one-second tick. The
     * parameter playWhenReady shadows the field, so the field is written as this.playWhenReady.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateProgress();
        switch(playbackState) {
            case Player.STATE_IDLE:
                Log.e("FullScreenPlayActivity", "onPlayerStateChanged: state ideal");
                break;
            case Player.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            // Ready: the spinner and thumbnail are hidden, the video is shown and the tap overlay
            // fades out.
            case Player.STATE_READY:
                progressBar.setVisibility(View.GONE);
                thumbContainer.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                hideClicker();
                // Icons switch to pause only when playback is wanted and the user has not paused.
                if (this.playWhenReady && !paused){
                    playPauseOption.setImageResource(R.drawable.exo_icon_pause);
                    playPauseButton.setImageResource(R.drawable.btn_pause);
                }
                break;
            // Ended: the thumbnail comes back and playWhenReady is cleared, so the next play()
            // prepares the media again from the start.
            case Player.STATE_ENDED:
                paused = true;
                this.playWhenReady = false;
                thumbContainer.setVisibility(View.VISIBLE);
                playPauseOption.setImageResource(R.drawable.exo_icon_play);
                playPauseButton.setImageResource(R.drawable.ic_sb_play_circle);
                playerView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Copies duration, playback position and buffered position, all in milliseconds, into both
     * seek bars and both time labels. While the state is neither IDLE nor ENDED it schedules
     * itself again through progressRunnable.
     */
    final void updateProgress() {
        // Once a player exists and playback is wanted, the thumbnail overlay is taken away.
        if(player != null && thumbContainer.getVisibility() == View.VISIBLE){
            if(playWhenReady)
                thumbContainer.setVisibility(View.GONE);
        }
        long duration = player == null ? 0 : player.getDuration();
        seekBar.setMax((int) duration);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBarPortrait.setMax((int) duration);
        seekBarPortrait.setOnSeekBarChangeListener(seekListener);
        long position = player == null ? 0 : player.getCurrentPosition();
        startText.setText(FileUtils.formatTime(position));
        startTextPortrait.setText(FileUtils.formatTime(position));

        if (!userSeeking) {
            seekBar.setProgress((int)position);
            seekBarPortrait.setProgress((int)position);
        }
        long bufferedPosition = player == null ? 0 : player.getBufferedPosition();

        seekBar.setSecondaryProgress((int)bufferedPosition);
        seekBarPortrait.setSecondaryProgress((int)bufferedPosition);
        endText.setText(FileUtils.formatTime(duration));
        endTextPortrait.setText(FileUtils.formatTime(duration));
        // Remove scheduled updates.
        progressHandler.removeCallbacks(progressRunnable);
        // Schedule an update if necessary.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;

            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // Aims the next tick at the next whole second. At position 4300 the delay is 700
                // ms. At 4850 the delay would be 150 ms, which is under 200, so it becomes 1150
                // and the tick lands at 6000.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                // Buffering or paused: the labels are refreshed once a second without alignment.
                delayMs = 1000;
            }
            progressHandler.postDelayed(progressRunnable, delayMs);
        }
    }

    /**
     * Chooses which interstitial gets this screen's listener from AdConfig.interstitialRate: 0
     * none, 1 setGoogleAdListener, 2 setFbAdListener. Any other value attaches nothing.
     */
    public void showAdForMode(){

        switch (AdConfig.interstitialRate){
            case 0:
                break;
            case 1:
                setGoogleAdListener();
                break;
            case 2:
                setFbAdListener();
                break;
            case 100:
                // Mixed mode draws 1 to 100: an even draw picks adMode 1, and an odd draw or a
                // missing adManager picks adMode 2. For example, 37 gives mode 2.
                if (DashBoardActivity.adManager == null || DashBoardActivity.adManager.randomInt(1,100)%2 != 0){
                    adMode = 2;
                    setFbAdListener();
                } else {
                    adMode = 1;
                    setGoogleAdListener();
                }
                break;
        }
    }
    /**
     * Attaches the listener only when the manager and its interstitial both exist.
     */
    private void setFbAdListener() {
        if (DashBoardActivity.adManager != null&&
                DashBoardActivity.adManager.getFbInterstitial() != null){
            DashBoardActivity.adManager.getFbInterstitial().setAdListener(new FullScreenFbAdListener(this));
        }
    }

    /**
     * Attaches the listener only when the manager and its interstitial both exist.
     */
    private void setGoogleAdListener() {
        if (DashBoardActivity.adManager != null&&
                DashBoardActivity.adManager.getAdmobInterstitial() != null){
            DashBoardActivity.adManager.getAdmobInterstitial().setAdListener(new FullScreenAdmobAdListener(this));
        }
    }
    /**
     * Fades the tap overlay from opaque to transparent over 500 ms and keeps the end state.
     * HideAnimationListener makes clickerView INVISIBLE when the fade finishes.
     */
    final void hideClicker(){
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        runOnUiThread(new ClickerFadeOutTask(this,fadeOut));
        fadeOut.setAnimationListener(new HideAnimationListener());
    }
    /**
     * Fades the tap overlay in over 500 ms and keeps it opaque. ShowAnimationListener makes
     * clickerView VISIBLE as the animation starts.
     */
    final void showClicker(){
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        runOnUiThread(new ClickerFadeInTask(this,fadeIn));
        fadeIn.setAnimationListener(new ShowAnimationListener());
    }

    /**
     * Copies videoUrl into videoFile in 1 KB chunks and posts each percentage to the UI thread.
     * Cancellation is checked before every write; on cancellation the partial file is closed and
     * deleted.
     */
    class VideoDownloadTask extends AsyncTask<Void, Void, Boolean> {
        Context context;
        final FullScreenVideoPlayActivity fullScreenActivity = FullScreenVideoPlayActivity.this;

        public VideoDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Sets the downloading flag and shows the close icon on the download button while the
            // copy runs.
            downloading = true;
            downloadIcon.setImageResource(R.drawable.ic_close);
            downloadCount.setVisibility(View.VISIBLE);
            downloadCount.setText("0%");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean success = false;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(videoUrl).openConnection();
                conn.connect();
                FileOutputStream fos = new FileOutputStream(videoFile.getAbsolutePath());
                int fileLength = conn.getContentLength();
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int count = 0;
                long total = 0;
                while ((count = is.read(buffer)) > 0) {
                    if (isCancelled()) {
                        fos.close();
                        videoFile.delete();
                        return false;
                    }
                    total += count;
                    // 100 * total is computed in long, so large files do not overflow. For
                    // example, 500,000 of 2,000,000 bytes gives 25. An unknown length (-1) reports
                    // 0 throughout.
                    int progress = fileLength > 0 ? (int) ((100 * total) / fileLength) : 0;
                    runOnUiThread(new DownloadProgressTask(this,progress));
                    fos.write(buffer, 0, count);
                }
                fos.close();
                success = true;
            } catch (IOException e) {
                // A partial file would count as downloaded, so it is deleted.
                videoFile.delete();
                Log.d("Error....", e.toString());
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // AsyncTask calls onCancelled rather than this method after cancel(), so the failure
            // toast here follows an IOException.
            downloading = false;
            if (success) {
                runOnUiThread(new DownloadResetTask(this));
                runOnUiThread(new DownloadCheckTask(this));
            } else {
                Toast.makeText(context, "Download Cancelled!!", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(success);
        }
    }

    /**
     * Downloads "storage/" plus the item's file path from the base URL into file in 4 KB chunks,
     * reporting progress through SnackbarProgressTask. Any exception deletes the partial file and
     * returns false; the finally block closes both streams and disconnects.
     */
    class ZipDownloadTask extends AsyncTask<Void, Void, Boolean>{
        Context context;
        File file;
        final FullScreenVideoPlayActivity fullScreenActivity = FullScreenVideoPlayActivity.this;

        public ZipDownloadTask(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            System.out.println("exist++"+file.exists());
            String destinationFilePath = file.getAbsolutePath();
            // videoItem is read when the task runs, not when it is created.
            String serverURI = app.getBaseUrl() +"storage/"+ videoItem.getFile();
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                final URL url = new URL(serverURI);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                // An error code is only logged here. For error statuses HttpURLConnection's
                // getInputStream throws, and the catch then deletes the file and returns false.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.d("downloadZipFile", "Server ResponseCode=" + urlConnection.getResponseCode() + " ResponseMessage=" + urlConnection.getResponseMessage());
                }
                int fileLength = urlConnection.getContentLength();
                inputStream = urlConnection.getInputStream();
                Log.d("downloadZipFile", "destinationFilePath=" + destinationFilePath);
                fileOutputStream = new FileOutputStream(destinationFilePath);
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    int progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                    runOnUiThread(new SnackbarProgressTask(this,progress));
                    fileOutputStream.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                return false;
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            File f = new File(destinationFilePath);
            // The flag is set on the worker thread, before onPostExecute unzips the file.
            cacheReady = true;
            Log.d("downloadZipFile", "f.getParentFile().getPath()=" + f.getParentFile().getPath());
            Log.d("downloadZipFile", "f.getName()=" + f.getName().replace(".zip", ""));
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            downloading = false;
            // On success, the unzip step also parses the config and fills the template.
            if(success){
                loadUnzipped(file);
            }
            else {
                Toast.makeText(context,"Download Cancelled!!",Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            downloading = false;
            super.onPreExecute();
        }
    }

    /**
     * Assigned in onCreate before loadItemFiles, which sets its image.
     */
    ImageView downloadIcon;
    /**
     * Creates a task on every call but only runs it when no saved file exists; otherwise the saved
     * file is shared.
     */
    final void startDownload(){
        downloadTask = new VideoDownloadTask(this);
        if (!videoFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
                downloadTask.execute();
        } else {
            runOnUiThread(new FullScreenShareRunnable(this));
        }
    }
    /**
     * POSTs through VideoDetailRequest with a new request queue each time. The retry policy starts
     * with a 5000 ms timeout and allows 2 retries; a backoff of 1.0 doubles the timeout on each
     * retry, giving 5 s, 10 s, then 20 s.
     */
    final void loadRelatedVideos(){
        Request<String> request = new VideoDetailRequest(this,Request.Method.POST,app.getBaseUrl()+MyApplication.relatedVideosPath, new RelatedVideosListener(this), new FullScreenErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000,2,1.0f));
        Volley.newRequestQueue(this).add(request);
    }
    final void shareVideo(){

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri;
                if(videoFile.exists()) {
                    uri = Uri.fromFile(videoFile);
                    share.putExtra(Intent.EXTRA_TEXT, "Download ValtaTro - Video Status Maker App : "+ Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Video"));
                }

                play();
    }

    /**
     * Preloads the interstitial for the current rate. Mixed mode loads each kind only when the
     * manager does not already hold one.
     */
    private void prepareAd(){
        switch (AdConfig.interstitialRate){
            case 0:
                break;
            case 1:
                if (DashBoardActivity.adManager != null){
                    DashBoardActivity.adManager.loadAdmobInterstitial();
                }
                break;
            case 2:
                if (DashBoardActivity.adManager != null){
                    DashBoardActivity.adManager.loadFbInterstitial();
                }
                break;
            case 100:
                if (DashBoardActivity.adManager == null)return;
                if (DashBoardActivity.adManager.getAdmobInterstitial() == null)DashBoardActivity.adManager.loadAdmobInterstitial();
                if (DashBoardActivity.adManager.getFbInterstitial() != null)return;
                DashBoardActivity.adManager.loadFbInterstitial();
                break;
        }
    }

    /**
     * Playback resumes when the activity returns to the foreground; onPause pauses it.
     */
    @Override
    protected void onRestart() {
        play();
        super.onRestart();
    }
    @Override
    protected void onPause() {
        pausePlayer();
        super.onPause();
    }
    /**
     * Handles three layers in order: leave full-screen video first, then finish on the first
     * history entry, otherwise step back one entry and reload that item's files, thumbnail, player
     * and related list.
     */
    @Override
    public void onBackPressed() {
        if (fullVideoContainer.getVisibility() == View.VISIBLE){
            playerView.setVisibility(View.VISIBLE);
            fullScreenOption.setVisibility(View.VISIBLE);
            fullVideoContainer.setVisibility(View.GONE);
            PlayerView.switchTargetView(player,portraitPlayerView,playerView);
        } else {
            if (historyPosition>=0){

                if (historyPosition == 0) {
                    // A zip that exists while cacheReady is false appeared after loadItemFiles
                    // without completing, so it is removed rather than left partial.
                    if (!cacheReady &&cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    history.clear();

                    if (!fromNotification) {
                        supportFinishAfterTransition();
                    } else {
                        Intent intent = new Intent(this, DashBoardActivity.class).putExtra("from_notification", true);
                        startActivity(intent);
                        finish();
                    }
                }  else {
                    historyPosition -= 1;
                    playerView.setVisibility(View.INVISIBLE);
                    VideoItem item = history.get(historyPosition);
                    progressBar.setVisibility(View.VISIBLE);
                    thumbContainer.setVisibility(View.VISIBLE);
                    videoItem = item;
                    loadItemFiles(videoItem);
                    titleText.setText(videoItem.getVideoName());
                    titleTextView.setText(videoItem.getVideoName());
                    loadThumbnail(app.getBaseUrl() + videoItem.getThumb());
                    // The old player is released so loadVideo's initPlayer builds a fresh one, and
                    // playWhenReady is reset so the earlier item plays at once.
                    releasePlayer();
                    playWhenReady = true;
                    loadVideo(videoItem);
                    if(relatedItems != null && relatedItems.size() != 0){
                        relatedItems.clear();
                        relatedAdapter.notifyDataSetChanged();
                    }
                    relatedProgress.setVisibility(View.VISIBLE);
                    loadRelatedVideos();
                }

            } else {
                // Negative positions fall back to default back handling, or to the dashboard when
                // the screen was opened from a notification.
                if (fromNotification){
                    startActivity(new Intent(this, DashBoardActivity.class).putExtra("from_notification", true));
                    finish();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Setting player to null is what lets initPlayer build a new one later.
     */
    final void releasePlayer(){
        if(player != null){
            player.release();
            player = null;
        }
    }

    /**
     * Runs the action recorded in clickedViewId, first preloading the next interstitial; any other
     * id does nothing.
     */
    final void performAction(){
        switch (clickedViewId){
            case R.id.clDownlaod:
                prepareAd();
                shareVideo();
                break;
            case R.id.cl_make_video:
                prepareAd();
                openImageSelection();
                break;
            default:
                break;
        }
    }

    /**
     * When an interstitial for the current rate is loaded, shows adLoaderDialog and posts the
     * matching show runnable one second later. In every other case performAction runs at once; the
     * default branch covers rate 0 and unknown rates.
     */
    void showAdAndAction(){
        switch (AdConfig.interstitialRate){
            default:
                performAction();
                break;
            case 1:
                if (DashBoardActivity.adManager != null &&
                        DashBoardActivity.adManager.getAdmobInterstitial() != null &&
                        DashBoardActivity.adManager.getAdmobInterstitial().isLoaded()){
                    adLoaderDialog.show();
                    new Handler().postDelayed(new FullScreenShowAdmobAdRunnable(this),1000);
                } else {
                    performAction();
                }
                break;
            case 2:
                if (DashBoardActivity.adManager != null &&
                        DashBoardActivity.adManager.getFbInterstitial() != null &&
                        DashBoardActivity.adManager.getFbInterstitial().isAdLoaded()){
                    adLoaderDialog.show();
                    new Handler().postDelayed(new FullScreenShowFbAdRunnable(this),1000);
                } else {
                    performAction();
                }
                break;
            case 100:
                // adMode comes from showAdForMode; any value other than 1, including the initial
                // 0, takes the setFbAdListener branch.
                if (adMode == 1){
                    if (DashBoardActivity.adManager != null&&
                            DashBoardActivity.adManager.getAdmobInterstitial()!= null &&
                            DashBoardActivity.adManager.getAdmobInterstitial().isLoaded()){
                        adLoaderDialog.show();
                        new Handler().postDelayed(new FullScreenShowMixedAdmobAdRunnable(this),1000);
                    }else performAction();
                } else {
                    if (DashBoardActivity.adManager != null&&
                            DashBoardActivity.adManager.getFbInterstitial()!= null &&
                            DashBoardActivity.adManager.getFbInterstitial().isAdLoaded()){
                        adLoaderDialog.show();
                        new Handler().postDelayed(new FullScreenShowMixedFbAdRunnable(this),1000);
                    }else performAction();
                }
        }
    }

    /**
     * Starts image selection with an empty selection and the template's slot count as "maxlimit".
     */
    private void openImageSelection() {
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(this,ImageSelectionActivity.class);
        intent.putExtra("maxlimit",maxLimit);
        if (fromNotification) {
            intent.putExtra("from_notification",true);
        }
        startActivity(intent);
    }

    /**
     * Reads the config JSON into a StatusTemplate, stores it in MyApplication and sets maxLimit to
     * its image count. It then posts the download-complete snackbar to the UI thread. A missing
     * file returns quietly, leaving the earlier template and maxLimit in place.
     */
    public void parseConfig(String configPath) {

        Collections.sort(MyApplication.getSelectedImages(),new VideoDurationComparator(this));
        final String absolutePath = new File(configPath).getAbsolutePath();
        Gson gson = new Gson();
        StatusTemplate statusTemplate = null;
        try {
            statusTemplate = gson.fromJson(new FileReader(absolutePath), StatusTemplate.class);
            maxLimit = statusTemplate.getImages().size();
            MyApplication.setTemplate(statusTemplate);
        } catch (FileNotFoundException e) {
            return;
        }
        runOnUiThread(new DownloadCompleteSnackbarTask(this));
        Log.i("MSG", statusTemplate.toString());
        System.out.println("gson data++"+statusTemplate.toString());
    }

    /**
     * Computes the layout thresholds once. For example, a 56 px toolbar gives a threshold of 168,
     * and a 600 px app bar then gives an expanded height of 432. The flag ensures one computation
     * even when several listeners are registered.
     */
    class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener{

        @Override
        public void onGlobalLayout() {
            if(!layoutMeasured){
                collapseThreshold = toolbar.getMeasuredHeight() * 3;
                expandedHeight = appBarLayout.getMeasuredHeight() - collapseThreshold;
                layoutMeasured = true;
            }
        }
    }

    /**
     * Posted by updateProgress, which removes it before each new post.
     */
    private final Runnable progressRunnable = new ProgressRunnable(this);

    private class HideAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            clickerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            clickerView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private class ShowAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            clickerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
    /**
     * A pending finish request is cleared first and then closes this activity. Otherwise, a
     * non-zero interstitial rate attaches an ad listener each time the screen resumes.
     */
    @Override
    protected void onResume() {
        if (app.isFinishRequested()){
            app.setFinishRequested(false);
            finish();
        } else if (AdConfig.interstitialRate != 0){
            showAdForMode();
        }
        Log.e("FullScreenPlayActivity", "onResume: ");
        super.onResume();
    }



}
