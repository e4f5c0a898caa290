/*
 * Shows video-creation progress while CreateVideoService runs, with native ads in an
 * auto-scrolling pager. onCreate restarts the service, requests ads for the network chosen by
 * AdConfig.nativeRate, and sets up the bar and label. onResume registers this activity as the
 * app's PlayerCallback. Through it, onTimeChanged moves the bar, onVolumeChanged posts a
 * ProgressUpdateTask to the UI thread, and onPathChanged keeps the finished video path and opens
 * CVM_VideoPlayActivity. Ad listener classes in this package work on the activity's
 * package-private fields, such as adFailCount.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import app.anim.AnimTransitions;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.PlayerCallback;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LoopPagerAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.NativeAdPagerAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.CreateVideoService;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.AutoScrollViewPager;

public class CVM_ProgressActivity extends AppCompatActivity implements PlayerCallback {
    private NativeAdPagerAdapter adapter;
    private LoopPagerAdapter loopAdapter;
    SeekBar progressBar;
    /**
     * Object-typed list handed to NativeAdPagerAdapter in setupAdPager.
     */
    ArrayList<Object> adItems = new ArrayList<>();
    TextView progressText;
    private MyApplication app;
    private String videoPath;

    AutoScrollViewPager viewPager;

    /**
     * Raised by AdFailureListener each time an AdMob native load fails.
     */
    int adFailCount = 0;
    int loadedAdCount = 0;

    /**
     * Wraps adItems in a NativeAdPagerAdapter of the given adType and puts a LoopPagerAdapter
     * around it for endless paging. Auto-scroll moves one page every 10000 ms (10 s), cycles, and
     * pauses while the pager is touched. viewPager must already be found, which onCreate does
     * before loadAds.
     */
    final void setupAdPager(int adType) {
        adapter = new NativeAdPagerAdapter(this, adItems, adType);
        loopAdapter = new LoopPagerAdapter(adapter, viewPager);
        viewPager.setAdapter(loopAdapter);
        viewPager.setCurrentItem(0);
        viewPager.startAutoScroll();
        viewPager.setInterval(10000L);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setOnTouchListener(touchListener);
    }


    /**
     * Requests three native ads: nativeRate 1 uses AdMob, 2 uses a Facebook NativeAdsManager, and
     * 100 picks one of them at random. Any other value, 0 included, requests nothing. Results
     * arrive later through the listener objects given here.
     */
    private void loadAds() {
        switch (AdConfig.nativeRate) {
            case 1:
                AdLoader adLoader = new AdLoader.Builder(CVM_ProgressActivity.this, getString(R.string.KEY_GOOGLE_NATIVE))
                        .forUnifiedNativeAd(new NativeAdLoadedListener(CVM_ProgressActivity.this))
                        .withAdListener(new AdFailureListener(this))
                        .build();
                adLoader.loadAds(new AdRequest.Builder().build(), 3);

                break;
            case 2:
                // Kept in a field so the manager stays referenced while its load is in flight.
                adsManager = new NativeAdsManager(getApplicationContext(),
                        getString(R.string.KEY_FACEBOOK_NATIVE), 3);
                adsManager.setListener(new FbAdsManagerListener(CVM_ProgressActivity.this));
                adsManager.loadAds();
                break;
            case 100:
                // An odd number picks Facebook and an even one picks AdMob, so 37 goes to Facebook
                // and 38 to AdMob; these branches use listener classes different from those in
                // cases 1 and 2.
                int rand = AdConfig.randomInt(1, 100);
                if (rand % 2 != 0) {
                    adsManager = new NativeAdsManager(getApplicationContext(),
                            getString(R.string.KEY_FACEBOOK_NATIVE), 3);
                    adsManager.setListener(new FbNativeAdsListener(this));
                    adsManager.loadAds();
                } else {
                    AdLoader adLoader1 = new AdLoader.Builder(CVM_ProgressActivity.this, getString(R.string.KEY_GOOGLE_NATIVE))
                            .forUnifiedNativeAd(new GoogleUnifiedAdListener(CVM_ProgressActivity.this))
                            .withAdListener(new GoogleAdLoadListener(this))
                            .build();
                    adLoader1.loadAds(new AdRequest.Builder().build(), 3);

                }
                break;
        }
    }


    /**
     * Created with the activity and attached to the pager in setupAdPager.
     */
    private View.OnTouchListener touchListener = new ProgressTouchListener(this);

    private void setupExtras() {

    }


    private void bindViews() {

        progressBar = findViewById(R.id.horiProgress);
        progressText = findViewById(R.id.tv_progress);

        // progress_text must take one integer format argument; the percent sign is appended after
        // formatting.
        progressText.setText(String.format(getResources().getString(R.string.progress_text), 0) + "%");

        progressBar.setMax(100);

    }


    private void openVideoPlay() {
        Intent intent = new Intent(this, CVM_VideoPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The video path travels in EXTRA_TEXT, alongside a true EXTRA_FROM_VIDEO flag.
        intent.putExtra(Intent.EXTRA_TEXT, videoPath);
        intent.putExtra("EXTRA_FROM_VIDEO", true);
        startActivity(intent);
        // Removes this screen, so Back from the player cannot return to a finished progress view.
        finish();
    }


    @Override
    public void onTimeChanged(float percent) {
        // The cast truncates, so 42.9 shows as 42; with the bar's max at 100, percent is read as 0
        // to 100.
        int progress = (int) percent;
        progressBar.setProgress(progress);
        progressText.setText(String.format(getResources().getString(R.string.progress_text), progress) + "%");

    }


    @Override
    public void onPathChanged(String path) {
        progressBar.setMax(100);
        // Must be stored before openVideoPlay, which copies videoPath into the intent.
        videoPath = path;
        openVideoPlay();
    }

    @Override
    public void onVolumeChanged(float progress) {
        // runOnUiThread runs the task at once on the UI thread or queues it from any other thread,
        // since views may only change on the UI thread.
        runOnUiThread(new ProgressUpdateTask(this, progress));
    }

    /**
     * Empty and without a super call, so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {


    }

    NativeAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AnimTransitions.applyZoomTransition(this);
        app = MyApplication.getInstance();

        // Any running instance of the service is stopped and all app notifications are cleared, so
        // the start below begins a fresh run.
        if (MyApplication.isServiceRunning(CVM_ProgressActivity.this, CreateVideoService.class)) {
            stopService(new Intent(getApplicationContext(), CreateVideoService.class));
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        }
        // From Android 8.0, a service started in the background must use startForegroundService
        // and then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, CreateVideoService.class));
        } else {
            startService(new Intent(this, CreateVideoService.class));
        }
        MyApplication.onCreateServiceStarted();
        // Looked up before loadAds so viewPager is set before any ad load starts.
        viewPager = findViewById(R.id.auto_viewPager);

        loadAds();

        bindViews();
        setupExtras();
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
        System.out.println("on destroy++");
        super.onDestroy();
        // Set after super.onDestroy as an app-wide flag that this screen has gone.
        MyApplication.progressDestroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so the app's callbacks reach the current instance.
        app.setCurrentActivity(this);
        app.setPlayerCallback(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
