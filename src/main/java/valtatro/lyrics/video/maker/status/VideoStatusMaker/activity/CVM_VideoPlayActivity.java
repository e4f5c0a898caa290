/*
 * Plays one saved video file, whose path arrives in the Intent's EXTRA_TEXT, with a seek bar,
 * elapsed and total time labels and a fading play/pause button, and shares the file to chosen
 * apps. onCreate binds the views, loads the path into the video view, shows a native ad and only
 * then wires the listeners. When the player is prepared, the bar's maximum becomes the duration in
 * milliseconds, so bar progress and playback position share one unit. The view's play callback
 * starts ProgressRunnable on the shared handler every 100 ms. Pause, completion, a seek drag and
 * destruction remove that callback. Back presses show a rating dialog until the "isRated"
 * preference is true.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.MyVideoView;

public class CVM_VideoPlayActivity extends AppCompatActivity implements MyVideoView.OnPlayPauseListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Carries progressRunnable. Every removal passes this same handler and runnable, and
     * scheduleProgressUpdate removes before posting, so at most one tick waits in the queue.
     */
    private Handler handler = new Handler();
    private TextView elapsedLabel;
    private TextView durationLabel;
    /**
     * Set true by the completion listener and cleared when a click starts playback. While it is
     * true, ProgressRunnable stops re-posting itself, which ends the tick loop.
     */
    private boolean completed;
    private ImageView playPauseButton;
    private Runnable progressRunnable = new ProgressRunnable();
    /**
     * Last playback position in milliseconds, written on each tick and on seek release.
     */
    private int position;
    private File videoFile;
    private MyVideoView videoView;
    private String videoPath;
    private Toolbar toolbar;
    /**
     * Grows by 100 on every tick, so it counts scheduled ticks, not real playback time.
     */
    private Long elapsedMillis = 0L;
    private SeekBar seekBar;
    private SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * The ly_native container that receives the 300-height native ad in onCreate.
     */
    LinearLayout nativeAdLayout;
    boolean ready = true;
    /**
     * Copied from the EXTRA_FROM_VIDEO boolean extra, false when the extra is absent.
     */
    boolean fromVideo = false;
    MyApplication application = MyApplication.getInstance();

    /**
     * Asks PackageManager for the package's info. NameNotFoundException means the app is absent
     * and gives false; any other outcome gives true.
     */
    private boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Must run after bindViews, since it dereferences the bound views. Three ids (the button, the
     * clicker overlay and the video view itself) all fall into the same play/pause toggle in
     * onClick.
     */
    private void setListeners() {
        this.videoView.setOnPlayPauseListener(this);
        this.videoView.setOnPreparedListener(new PlaybackPreparedListener());
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        findViewById(R.id.imgTwitter).setOnClickListener(this);
        findViewById(R.id.imgMessenger).setOnClickListener(this);
        this.videoView.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.videoView.setOnCompletionListener(new PlaybackCompletionListener());
    }

    /**
     * Looks up views in cvm_activity_video_play, so it has to follow setContentView.
     */
    private void bindViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.videoView = findViewById(R.id.videoView);
        this.elapsedLabel = findViewById(R.id.tvDuration1);
        this.durationLabel = findViewById(R.id.tvDuration);
        this.playPauseButton = findViewById(R.id.ivPlayPause);
        this.seekBar = findViewById(R.id.sbVideo);
        nativeAdLayout = findViewById(R.id.ly_native);
    }

    /**
     * Besides the toolbar, it reads the video path from EXTRA_TEXT and gives it to the video view.
     * A missing extra makes new File(null) throw NullPointerException here. The custom title
     * TextView replaces the action bar's own title, which is hidden.
     */
    private void setupToolbar() {
        setSupportActionBar(this.toolbar);
        this.videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        this.videoFile = new File(this.videoPath);
        this.videoView.setVideoPath(this.videoPath);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtTitle = this.toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText(getString(R.string.my_creation1));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ViewUtils.setRobotoFont(this, txtTitle);

    }

    /**
     * Builds a rounded dialog whose two buttons get listener objects that hold this activity and
     * the dialog.
     */
    final void showRateOnGoogleDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rate_on_google_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        final Button btnrateongoogle = dialog.findViewById(R.id.btnrateongoogle);
        Button btncancel = dialog.findViewById(R.id.btncancel);
        ViewUtils.setTouchAnimation(this, btncancel);
        ViewUtils.setTouchAnimation(this, btnrateongoogle);
        btnrateongoogle.setOnClickListener(new RateNowListener(this, dialog));
        btncancel.setOnClickListener(new VideoPlayExitListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens the market: details URI for this app's own package name.
     */
    final void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * Shown from onBackPressed while the app is not rated. The stars start at zero, the home
     * button is hidden, and a 200-height native ad fills linear_ads. RatingSubmitListener reads
     * the rating bar's value when the five-star button is tapped.
     */
    private void showRateAppDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        final TextView txtRate = dialog.findViewById(R.id.ratetext);
        final Button btn5StarRate = dialog.findViewById(R.id.btn5StareRate);
        Button btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
        Button btnhome = dialog.findViewById(R.id.btnhome);
        final RatingBar simpleRatingBar = dialog.findViewById(R.id.ratingbar);
        simpleRatingBar.setNumStars(5);
        simpleRatingBar.setRating(0.0f);
        // The rating was set to 0 just above, so this branch runs every time and the description
        // always shows.
        if (simpleRatingBar.getRating() == 0.0f) {
            txtDescription.setVisibility(View.VISIBLE);
        }
        simpleRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, txtDescription, txtRate));
        btnhome.setVisibility(View.GONE);
        ViewUtils.setTouchAnimation(this, btn5StarRate);
        ViewUtils.setTouchAnimation(this, btnNoThanks);
        AdConfig.showNativeAd(this, dialog.findViewById(R.id.linear_ads), 200);
        btn5StarRate.setOnClickListener(new RatingSubmitListener(this, simpleRatingBar, dialog));
        btnNoThanks.setOnClickListener(new VideoExitListener(this, dialog));
        dialog.show();
    }

    /**
     * The submit listener gets all four reason checkboxes and the dialog. The cancel listener gets
     * a null activity and only the dialog.
     */
    final void showFeedbackDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.user_feedback);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        Button btncancel = dialog.findViewById(R.id.btncancel);
        Button btnsubmit = dialog.findViewById(R.id.btnsubmit);
        TextView txt_feedback = dialog.findViewById(R.id.txt_feedback);
        final CheckBox chk_reason1 = dialog.findViewById(R.id.chk_reason1);
        final CheckBox chk_reason2 = dialog.findViewById(R.id.chk_reason2);
        final CheckBox chk_reason3 = dialog.findViewById(R.id.chk_reason3);
        final CheckBox chk_reason4 = dialog.findViewById(R.id.chk_reason4);
        ViewUtils.setTouchAnimation(this, btncancel);
        ViewUtils.setTouchAnimation(this, btnsubmit);
        btncancel.setOnClickListener(new DialogDismissListener(null, dialog));
        btnsubmit.setOnClickListener(new RatingFeedbackListener(this, chk_reason1, chk_reason2, chk_reason3, chk_reason4, dialog));
        dialog.show();
    }

    /**
     * Cuts the duration to whole seconds before scaling, so the result is always a multiple of
     * 1000. Example: percent 50 and duration 125400 give 125400/1000 = 125, then 0.5 * 125 = 62.5,
     * cast to 62, times 1000 gives 62000.
     */
    public int computeSeekPosition(int percent, int duration) {
        return (int) ((((double) percent) / 100.0d) * ((double) (duration / 1000))) * 1000;
    }

    public void shareVideo(String packageName, String appName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.videoFile));
        share.putExtra(Intent.EXTRA_TEXT, "Download ValtaTro - Video Status Maker App : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (isPackageInstalled(packageName, this)) {
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "Share Video"));
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removing the pending tick first means repeated play callbacks never start a second parallel
     * loop. The first update lands 100 ms later.
     */
    public void scheduleProgressUpdate() {
        try {
            this.handler.removeCallbacks(this.progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.postDelayed(this.progressRunnable, 100);
    }

    @Override
    public void onBackPressed() {
        // A missing "isRated" key reads as false, so the rating dialog appears on every back press
        // until true is stored.
        if (preferences.getBoolean("isRated",false)) {
            super.onBackPressed();
        } else {
            showRateAppDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFacebook:
                shareVideo("com.facebook.katana", "Facebook");
                return;
            case R.id.imgInstagram:
                shareVideo("com.instagram.android", "Instagram");
                return;
            case R.id.imgMessenger:
                shareVideo("com.facebook.orca", "Messenger");
                return;
            case R.id.imgShare:
                // Sets no package, so the chooser offers every app that accepts video/mp4. It
                // builds a fresh File from videoPath, the same path that videoFile holds.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_TEXT, "Download ValtaTro - Video Status Maker App : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.videoPath)));
                startActivity(Intent.createChooser(intent, "Share Video"));
                return;
            case R.id.imgTwitter:
                shareVideo("com.twitter.android", "Twitter");
                return;
            case R.id.imgWhatsApp:
                shareVideo("com.whatsapp", "Whatsapp");
                return;
            case R.id.ivPlayPause:
            case R.id.list_item_video_clicker:
            case R.id.videoView:
                // Starting playback clears completed. Without that, ticks after a finished run
                // would stop at once and the bar would freeze.
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                    return;
                } else {
                    this.videoView.start();
                    this.completed = false;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags go on the window before super.onCreate and setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvm_activity_video_play);
        // Default VM policy without checks, so file:// URIs can be handed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        preferences = getSharedPreferences("Prefrences", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Read before the views are set up.
        fromVideo = getIntent().getBooleanExtra("EXTRA_FROM_VIDEO", false);
        // Order matters: views are bound, the path is loaded, then listeners are set, and
        // setListeners needs the bound views.
        bindViews();
        setupToolbar();
        AdConfig.showNativeAd(this, nativeAdLayout, 300);
        setListeners();
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    protected void onDestroy() {
        // Stops the player and drops any queued tick so that ProgressRunnable cannot touch views
        // after the activity is destroyed.
        this.videoView.stopPlayback();
        this.handler.removeCallbacks(this.progressRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it shows the rating dialog too.
        // The super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the activity leaves the foreground. onResume does not restart playback, so
        // the user must tap play again.
        this.videoView.pause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops ticks while the thumb is dragged so that setProgress does not pull it back to the
        // playing position.
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressRunnable);
        this.position = computeSeekPosition(seekBar.getProgress(), this.videoView.getDuration());
        // The progress is passed to seekTo as milliseconds, which works because onPrepared set the
        // bar maximum to the duration. For example, a thumb at 30000 on a 60000 bar seeks to 30 s.
        this.videoView.seekTo(seekBar.getProgress());
        // Ticks restart only if the video is still playing. A paused video keeps the dragged thumb
        // until play is pressed.
        if (this.videoView.isPlaying()) {
            scheduleProgressUpdate();
        }
    }

    /**
     * Stops ticks and fades the button from transparent to opaque over 500 ms. fillAfter keeps it
     * opaque, and the listener makes it VISIBLE when the fade starts.
     */
    @Override
    public void onVideoPause() {
        if (!(this.handler == null || this.progressRunnable == null)) {
            this.handler.removeCallbacks(this.progressRunnable);
        }
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        this.playPauseButton.startAnimation(animation);
        animation.setAnimationListener(new ShowViewAnimationListener());
    }

    @Override
    public void onVideoPlay() {
        scheduleProgressUpdate();
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        this.playPauseButton.startAnimation(animation);
        animation.setAnimationListener(new ToggleVisibilityAnimationListener());
    }

    class ToggleVisibilityAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            CVM_VideoPlayActivity.this.playPauseButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            CVM_VideoPlayActivity.this.playPauseButton.setVisibility(View.VISIBLE);
        }
    }

    class ShowViewAnimationListener implements Animation.AnimationListener {
        ShowViewAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            CVM_VideoPlayActivity.this.playPauseButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * On completion it marks the video completed, stops ticks, shows the full duration in both
     * labels and fades the play button back in, so a tap restarts playback.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        PlaybackCompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            CVM_VideoPlayActivity.this.completed = true;
            CVM_VideoPlayActivity.this.handler.removeCallbacks(CVM_VideoPlayActivity.this.progressRunnable);
            CVM_VideoPlayActivity.this.elapsedLabel.setText(FileUtils.formatTime(mp.getDuration()));
            CVM_VideoPlayActivity.this.durationLabel.setText(FileUtils.formatTime(mp.getDuration()));
            if (!(CVM_VideoPlayActivity.this.handler == null || CVM_VideoPlayActivity.this.progressRunnable == null)) {
                CVM_VideoPlayActivity.this.handler.removeCallbacks(CVM_VideoPlayActivity.this.progressRunnable);
            }
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            CVM_VideoPlayActivity.this.playPauseButton.startAnimation(animation);
            animation.setAnimationListener(new FadeInAnimationListener());
        }

        class FadeInAnimationListener implements Animation.AnimationListener {
            FadeInAnimationListener() {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                CVM_VideoPlayActivity.this.playPauseButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }
    }

    class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
        PlaybackPreparedListener() {
        }

        /**
         * Seeks to 100 ms, then sets the bar maximum to the duration in milliseconds and fills
         * both labels. An IllegalStateException from the player is printed, leaving the bar and
         * labels as they were.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {
            try {
                mp.seekTo(100);
                CVM_VideoPlayActivity.this.seekBar.setMax(mp.getDuration());
                CVM_VideoPlayActivity.this.computeSeekPosition(mp.getDuration(), mp.getDuration());
                CVM_VideoPlayActivity.this.elapsedLabel.setText(FileUtils.formatTime(mp.getCurrentPosition()));
                CVM_VideoPlayActivity.this.durationLabel.setText(FileUtils.formatTime(CVM_VideoPlayActivity.this.videoView.getDuration()));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tick reads the current position, sets both labels and the bar, and re-posts itself
     * after 100 ms. Once completed is true, it returns without re-posting, which ends the loop.
     */
    class ProgressRunnable implements Runnable {
        ProgressRunnable() {
        }

        @Override
        public void run() {
            if (!CVM_VideoPlayActivity.this.completed) {
                CVM_VideoPlayActivity.this.position = CVM_VideoPlayActivity.this.videoView.getCurrentPosition();
                CVM_VideoPlayActivity.this.elapsedMillis = Long.valueOf(CVM_VideoPlayActivity.this.elapsedMillis.longValue() + 100);
                CVM_VideoPlayActivity.this.elapsedLabel.setText(FileUtils.formatTime(CVM_VideoPlayActivity.this.videoView.getCurrentPosition()));
                CVM_VideoPlayActivity.this.durationLabel.setText(FileUtils.formatTime(CVM_VideoPlayActivity.this.videoView.getDuration()));
                CVM_VideoPlayActivity.this.seekBar.setProgress(CVM_VideoPlayActivity.this.position);
                CVM_VideoPlayActivity.this.handler.postDelayed(this, 100);
            }
        }
    }
}
