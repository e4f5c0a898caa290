/*
 * Drives the preview screen for a generated slideshow video. onCreate starts ImageCreatorService
 * with the selected theme, which fills app.framePaths with frame images. A PlaybackController
 * tick, posted every 50 ms on the main handler, shows the frame at frameIndex through Glide while
 * a music MediaPlayer and an AlphaMovieView1 overlay video play alongside. The seek bar's
 * secondary progress tracks how many frames exist, and both players are repositioned from
 * frameIndex at 2/30 second per frame. Replacing a picture goes through camera or picker,
 * CropActivity and refreshPreview. Export pauses playback, may show an interstitial chosen by
 * AdConfig.interstitialRate, then opens CVM_ProgressActivity.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AlphaMovieView1;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.PreviewImageAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.AnimatedImage;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.BitmapUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.graphics.effects.Effect;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.MediaItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.ImageCreatorService;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.PermissionHelper;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;

public class CVM_PreviewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static boolean isPreviewing = false;
    ImageView backButton;
    Dialog loadingDialog;
    TextView endTimeText;
    /**
     * Registered through MyApplication.setCallback in onCreate, so the application object can
     * notify this screen.
     */
    valtatro.lyrics.video.maker.status.VideoStatusMaker.i.VoidCallback stateListener;
    /**
     * Fetched again in onCreate and loadPreviewData, so every later use reads the same singleton.
     */
    MyApplication app = MyApplication.getInstance();
    /**
     * Set by refreshPreview to the number of animated images whose id matches selectedImageIndex,
     * that is, how many re-render tasks were queued.
     */
    int doneCount = 0;
    private RequestManager imageLoader;
    private RecyclerView thumbnailList;
    private PreviewImageAdapter thumbnailAdapter;
    /**
     * Index of the next frame to show; the seek bar's progress mirrors it, and the media seek
     * positions are derived from it.
     */
    int frameIndex = 0;
    /**
     * True only while the user drags the seek bar, between onStartTrackingTouch and
     * onStopTrackingTouch; it decides whether onProgressChanged re-seeks and whether advanceFrame
     * moves the thumb.
     */
    boolean seeking = false;
    ArrayList<ImageItem> unusedList = new ArrayList<>();
    MediaItem selectedItem;
    private MediaPlayer player;
    private String tag = "CVM_PreviewActivity";
    /**
     * Request code for CropActivity. onActivityResult matches it to feed the cropped picture into
     * refreshPreview.
     */
    int cropRequestCode = 2;
    LinearLayout adLayout;
    /**
     * The application's item list; exportFrames reads each item's duration from it to choose the
     * JPEG quality.
     */
    ArrayList<ImageItem> items;
    boolean enabled = true;
    boolean exporting = false;
    private TextView exportButton;
    private View clickerView;
    private View loaderView;
    View playPauseView;

    private TextView timeText;
    View imageChangeLoader;
    private TextView titleText;
    ImageView previewImage;
    /**
     * Set to 3 by the export button; proceedToProgress does nothing unless it holds that value.
     */
    int pendingAction = 0;
    /**
     * One shared Runnable instance, so handler.removeCallbacks(playback) can cancel any pending
     * tick.
     */
    PlaybackController playback = new PlaybackController();
    AlphaMovieView1 overlayView;
    /**
     * Created on the UI thread during construction, so it is bound to the main looper and every
     * tick runs there.
     */
    Handler handler = new Handler();
    /**
     * Only set for interstitialRate 100: 1 for the AdMob path and 2 for the Facebook path. Any
     * other value, including the default 0, takes the Facebook branch in showAdThenNext.
     */
    private int adMode;

    /**
     * Needs findViews to have run first, because it loads into previewImage and fills
     * thumbnailList. The first item's image is shown as a poster until frames arrive, so
     * app.getItems() must not be empty.
     */
    private void loadPreviewData() {
        layoutInflater = LayoutInflater.from(this);
        imageLoader = Glide.with(this);
        app = MyApplication.getInstance();
        items = app.getItems();

        setupThumbnailList();

        imageLoader.load(app.getItems().get(0).imagePath).into(previewImage);
        startSlideshow();
    }

    /**
     * Leaves only when at least one frame exists. It detaches the player callback and cancels the
     * pending tick so nothing updates this screen after it finishes.
     */
    private void startProgressActivity() {
        if (app.framePaths.size() > 0) {
            app.setPlayerCallback(null);
            handler.removeCallbacks(playback);
            startActivity(new Intent(app, CVM_ProgressActivity.class));
            finish();
        }
    }

    /**
     * Both this method and the AdMob variant return quietly when the ad manager or its
     * interstitial is absent.
     */
    private void attachFbAdListener() {
        if (DashBoardActivity.adManager == null || DashBoardActivity.adManager.getFbInterstitial() == null) {
            return;
        }

        DashBoardActivity.adManager.getFbInterstitial().setAdListener(new PreviewFbAdListener(this));
    }

    private void attachAdmobAdListener() {
        if (DashBoardActivity.adManager == null || DashBoardActivity.adManager.getAdmobInterstitial() == null) {
            return;
        }

        DashBoardActivity.adManager.getAdmobInterstitial().setAdListener(new PreviewAdmobAdListener(this));
    }

    /**
     * Built as a non-cancelable dialog, so it closes only through its two buttons. The ids and
     * labels are crossed: the view btnexit reads "Go Back" and gets PreviewExitListener, while
     * btncancel reads "Stay here" and only dismisses.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        TextView message = dialog.findViewById(R.id.txtdesc);
        TextView title = dialog.findViewById(R.id.txttitle);

        Button ctaButton = dialog.findViewById(R.id.btnexit);
        Button exitButton = dialog.findViewById(R.id.btncancel);

        title.setText(getResources().getString(R.string.app_name));
        message.setText("Are you sure ? \nYour video is not prepared yet!");
        ctaButton.setText("Go Back");
        AdConfig.showNativeAd(this, dialog.findViewById(R.id.linear_ads), 200);


        exitButton.setText("Stay here");

        ctaButton.setOnClickListener(new PreviewExitListener(this, dialog));
        exitButton.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Each player is paused only when it is playing, and the overlay only when its view exists.
     */
    private void pausePlayers() {
        if (player != null && player.isPlaying())
            player.pause();

        if (overlayView != null && overlayView.getMediaPlayer().isPlaying())
            overlayView.getMediaPlayer().pause();
    }

    /**
     * Preloads the next interstitial for the configured network, then leaves for the progress
     * screen if frames exist.
     */
    final void proceedToProgress() {
        if (pendingAction != 3) return;

        loadAdsForMode();
        startProgressActivity();
    }

    /**
     * While the loader is still visible, neither player is started; advanceFrame starts them when
     * it hides the loader at the first frame past 0. This keeps sound from running ahead of the
     * pictures.
     */
    private void resumePlayers() {
        if (loaderView.getVisibility() != View.VISIBLE)
            if (player != null && !player.isPlaying()) {
                player.start();
            }

        if (loaderView.getVisibility() != View.VISIBLE)
            if (overlayView != null && !overlayView.getMediaPlayer().isPlaying()) {
                overlayView.getMediaPlayer().start();
            }
    }

    /**
     * Does nothing until extractArchive or another step has set app.selectedVideoPath. Any
     * failure, such as a missing file or a bad colour string, is only logged.
     */
    private void setupOverlayVideo() {
        if (app.selectedVideoPath == null) {
            return;
        }

        File videoFile = new File(app.selectedVideoPath);

        try {
            // The stream is opened only to hand its FileDescriptor to the view, and is closed
            // right after setVideoFromFile returns.
            FileInputStream descriptor = new FileInputStream(videoFile.getAbsolutePath());
            overlayView.setVideoFromFile(descriptor.getFD());
            descriptor.close();
            overlayView.setOnVideoStartedListener(new PreviewPauseListener(this));
            // overlayColor is stored without the leading "#"; for example "00FF00" becomes
            // "#00FF00", and that colour is made transparent in the overlay.
            overlayView.setAlphaColor(Color.parseColor("#" + app.overlayColor));
        } catch (Exception e) {
            System.out.println("overlay error++" + e);
            e.printStackTrace();
        }
    }

    /**
     * Recreates the music player from the selected audio path; nothing happens when no audio is
     * selected.
     */
    final void prepareMusic() {
        selectedItem = app.getSelectedAudio();

        if (selectedItem != null) {
            // The player this one replaces is released first.
            if (this.player != null) {
                this.player.release();
            }
            // MediaPlayer.create returns null when the source cannot be opened, so the null check
            // below is needed before use.
            this.player = MediaPlayer.create(this, Uri.parse(selectedItem.path));

            if (this.player != null) {
                try {
                    player.setLooping(false);
                    this.player.prepare();
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached only when create returned null or prepare() threw; returning early inside
            // the try skips this call.
            setupOverlayVideo();
        }
    }

    private void seekMusic() {
        if (player != null) {
            // Example: frameIndex 45 gives 45 / 30 × 2 × 1000 = 3000 ms; with a 2500 ms track the
            // modulo wraps this to 500 ms, so seeks past the end loop back into the audio.
            try {
                // each frame lasts 2/30 of a second
                player.seekTo((int) ((((float) frameIndex) / 30.0f) * 2.0f * 1000.0f) % player.getDuration());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same frame-to-millisecond mapping as seekMusic, so audio and overlay land on the
     * same moment.
     */
    private void seekOverlay() {
        if (overlayView != null) {
            try {
                overlayView.getMediaPlayer().seekTo((int) ((((float) frameIndex) / 30.0f) * 2.0f * 1000.0f) % overlayView.getMediaPlayer().getDuration());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders only frame 0 of the effect at that index, passing the loaded bitmap as both inputs
     * to prepare and createFrame.
     */
    private Bitmap renderFrame(int index, int imageId, String imagePath) {
        Effect effect = MyApplication.getEffects().get(index);
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath, false);
        effect.prepare(bitmap, bitmap, imageId);
        return effect.createFrame(bitmap, bitmap, 0);
    }

    /**
     * Writes totalFrames JPEG frames for one effect into outputDir, appends each path to
     * app.framePaths in order, and returns the last frame. It returns null at once when
     * app.exportCancelled is set between frames, and also when totalFrames is 0 or less.
     */
    Bitmap exportFrames(String imagePath, int index, File outputDir, int totalFrames) {
        Effect effect = MyApplication.getEffects().get(index);
        System.out.println("effect+pos+" + effect.name() + "," + index);
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath, false);
        effect.prepare(bitmap, bitmap, totalFrames);

        Bitmap finalFrame = null;
        // The cancel flag is checked before each frame, so cancelProcessing stops the loop at the
        // next frame boundary.
        for (int i = 0; ((float) i) < ((float) totalFrames); i++) {
            if (app.exportCancelled)
                return null;

            Bitmap frame = effect.createFrame(bitmap, bitmap, i);
            // Two-digit zero padding: i = 7 gives img07.jpg and i = 123 gives img123.jpg. An
            // existing file of that name is deleted and rewritten.
            File frameFile = new File(outputDir, String.format("img%02d.jpg", i));

            try {
                if (frameFile.exists()) {
                    frameFile.delete();
                }
                FileOutputStream outputStream = new FileOutputStream(frameFile);
                // Items lasting at least 1 are saved at quality 80; shorter ones are saved at 100.
                if (items.get(index).duration >= 1) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                } else {
                    frame.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
                outputStream.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The path is added even if writing failed, since IO errors are only logged.
            app.framePaths.add(frameFile.getAbsolutePath());

            // The last frame replaces the stored preview bitmap at the same index, through a
            // remove followed by an add at that position.
            if (i == totalFrames - 1) {
                MyApplication.previewBitmaps.remove(index);
                MyApplication.previewBitmaps.add(index, frame);
                finalFrame = frame;
            }
        }


        return finalFrame;
    }

    /**
     * Unzips into the cache directory and registers what it finds: non-image files with "audio" in
     * the path become audio media items, and .mp4 files join app.videoPaths. Afterwards the
     * slideshow is started again.
     */
    private void extractArchive(File archiveFile) {
        try {

            String extractedPath = FileUtils.unzip(archiveFile.getAbsolutePath(), this.getCacheDir().getAbsolutePath());

            File directory = new File(extractedPath);
            File[] extractedFiles = directory.listFiles();
            Log.d("Files", "Size: " + extractedFiles.length);

            for (File file : extractedFiles) {
                String filePath = file.getAbsolutePath();

                // Matching is by substring of the whole path, not by extension alone, so "audio"
                // anywhere in a directory name also counts.
                if (!filePath.contains(".jpg") && !filePath.contains(".png")) {
                    if (filePath.contains("audio")) {
                        MediaItem item = new MediaItem();
                        item.path = filePath;
                        item.type = "audio";
                        app.addMediaItem(item);
                    } else if (filePath.contains(".mp4")) {
                        app.videoPaths.add(filePath);
                        // The whole list is rescanned after each .mp4 is added, and the last path
                        // containing the theme's overlay name wins. For example, overlay "rain"
                        // selects ".../rain.mp4".
                        for (String path : app.videoPaths) {
                            if (path.contains(MyApplication.getSelectedTheme().getOverlay())) {
                                app.selectedVideoPath = path;
                            }
                        }
                    }
                }
            }

            startSlideshow();
        } catch (IOException e) {
            System.out.println("error unzip++" + e);
            e.printStackTrace();
        }
    }

    /**
     * Replaces the picture for every animated image whose id equals selectedImageIndex. Work is posted to one
     * new HandlerThread, so images are rendered one at a time off the UI thread while the controls
     * stay disabled. doneCount ends up holding the number of matches.
     */
    private void refreshPreview(String imagePath) {
        // Controls stay disabled while the replacement is rendered.
        setControlsEnabled(false);
        List<AnimatedImage> animatedImages = MyApplication.getSelectedTheme().getImages();
        doneCount = 0;
        // totalCount is reset together with doneCount, so both count from zero for this batch.
        totalCount = 0;

        // All tasks of this batch share the single looper of this thread, so they run in posting
        // order and never overlap.
        HandlerThread thread = new HandlerThread("MyHandlerThread");
        thread.start();
        Looper looper = thread.getLooper();
        ImageLoadHandler imageHandler = new ImageLoadHandler(this, looper, imagePath);

        for (int i = 0; i < animatedImages.size(); i++) {
            if (animatedImages.get(i).getImage() == selectedImageIndex) {
                doneCount = doneCount + 1;
                System.out.println("++chnage preview++" + selectedImageIndex);
                // The animated image's list index i is passed as the effect index, so it must line
                // up with MyApplication.getEffects().
                applyEffect(i, imagePath, imageHandler);
            }
        }
    }

    /**
     * Id of the picture being replaced. refreshPreview compares it with AnimatedImage.getImage(),
     * and refreshThumbnailAt passes it to the adapter.
     */
    int selectedImageIndex;

    /**
     * Each option listener receives the clicked position and the dialog, so the listener can close
     * the dialog itself.
     */
    final void showImageEditDialog(final int position) {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.image_edit_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        final ImageView btncancel = dialog.findViewById(R.id.btn_cancel);
        View ly_changeImage = dialog.findViewById(R.id.ly_changeImage);
        final View ly_editImage = dialog.findViewById(R.id.ly_editImage);
        View btnTakePicture = dialog.findViewById(R.id.btnTakePicture);
        ViewUtils.setTouchAnimation(this, ly_changeImage);
        ViewUtils.setTouchAnimation(this, ly_editImage);
        ViewUtils.setTouchAnimation(this, btnTakePicture);
        btnTakePicture.setOnClickListener(new CameraClickListener(this, position, dialog));
        ly_changeImage.setOnClickListener(new GalleryPickListener(this, ly_editImage, position, dialog));
        ly_editImage.setOnClickListener(new FilePickListener(this, ly_changeImage, position, dialog));
        btncancel.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Posts a FrameSaveTask to the given handler and passes that handler along, so work stays on
     * the same thread.
     */
    void applyEffect(final int effectIndex, String imagePath, Handler handler) {
        handler.post(new FrameSaveTask(this, effectIndex, imagePath, handler));
    }

    /**
     * While disabled, the tap area turns trans_blue and stops taking clicks, so play and pause
     * cannot be toggled, and export is blocked as well.
     */
    void setControlsEnabled(boolean enable) {
        this.clickerView.setBackgroundColor(getResources().getColor(enable ? R.color.transparent : R.color.trans_blue));
        this.exportButton.setEnabled(enable);
        this.exportButton.setClickable(enable);
        this.clickerView.setClickable(enable);
    }

    /**
     * Clears the launcher badge and the collected frame paths, sets the flag that exportFrames
     * polls, and cancels notification 1001.
     */
    protected void cancelProcessing() {
        ShortcutBadger.removeCount(this);
        app.framePaths.clear();
        app.exportCancelled = true;
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
    }

    /**
     * Rate 1 preloads AdMob and rate 2 preloads Facebook. Rate 100 loads AdMob when its
     * interstitial is absent and Facebook when its interstitial is absent. Any other rate, or a
     * missing ad manager, does nothing.
     */
    private void loadAdsForMode() {
        switch (AdConfig.interstitialRate) {
            case 1:
                if (DashBoardActivity.adManager != null) {
                    DashBoardActivity.adManager.loadAdmobInterstitial();
                    return;
                }
                return;
            case 2:
                if (DashBoardActivity.adManager != null) {
                    DashBoardActivity.adManager.loadFbInterstitial();
                    return;
                }
                return;
            case 100:
                if (DashBoardActivity.adManager == null) {
                    return;
                }
                if (DashBoardActivity.adManager.getAdmobInterstitial() == null) {
                    DashBoardActivity.adManager.loadAdmobInterstitial();
                }

                if (DashBoardActivity.adManager.getFbInterstitial() != null) {
                    return;
                }

                DashBoardActivity.adManager.loadFbInterstitial();
                return;
            default:
                return;
        }
    }

    /**
     * Must run after findViews, which assigns seekBar.
     */
    private void bindClickListeners() {
        this.clickerView = findViewById(R.id.video_clicker);
        this.clickerView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Looks up every view before loadPreviewData, bindClickListeners and setupOverlayVideo use
     * them.
     */
    private void findViews() {
        this.loaderView = findViewById(R.id.flLoader);
        this.imageChangeLoader = findViewById(R.id.imagechangeloder);
        this.overlayView = findViewById(R.id.new_overlay);
        this.previewImage = findViewById(R.id.previewImageView1);
        this.seekBar = findViewById(R.id.sbPlayTime);
        this.endTimeText = findViewById(R.id.tvEndTime);
        this.timeText = findViewById(R.id.tvTime);
        this.playPauseView = findViewById(R.id.ivPlayPause);
        this.adLayout = findViewById(R.id.linear_ad);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        this.titleText = findViewById(R.id.tv_title);
        this.exportButton = findViewById(R.id.tv_export);
        this.exportButton.setOnClickListener(this);
        thumbnailList = findViewById(R.id.rvimage);
        ViewUtils.setRobotoFont(this, this.titleText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri imageUri;
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode" + requestCode);
        System.out.println("resultCode" + resultCode);
        // Cleared on every result, whether OK or cancelled.
        app.pickingImage = false;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    imageUri = data.getData();
                }
            } else if (requestCode == this.cropRequestCode) {
                // For a crop result the image path is taken from the returned Uri. A null Uri just
                // hides the image-change loader.
                imageUri = data.getData();
                if (imageUri != null) {
                    refreshPreview(imageUri.getPath());
                } else {
                    imageChangeLoader.setVisibility(View.GONE);
                }
            }


            // Request 905 is the camera capture written to tempImageFile.
            if (requestCode == 905) {
                try {
                    // The capture is decoded scaled to the screen size, then center-cropped to a
                    // square whose side is the screen width. It is then rotated by the angle
                    // MyApplication.getRotation reports for the file, and placed in app.cropBitmap
                    // for CropActivity.
                    Bitmap capture = FileUtils.scaleCenterCrop(FileUtils.decodeScaled(this, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempImageFile), screenWidth, screenHeight), (int) screenWidth, (int) screenWidth);
                    int degree = MyApplication.getRotation(tempImageFile.getPath());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    try {
                        app.cropBitmap = Bitmap.createBitmap(capture, 0, 0, capture.getWidth(), capture.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e) {
                        app.cropBitmap = Bitmap.createBitmap(capture, 0, 0, capture.getWidth(), capture.getHeight(), matrix, true);
                    }

                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("value", "image");
                    startActivityForResult(intent, cropRequestCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == this.cropRequestCode || requestCode == 905) {
            // A cancelled crop or camera step hides the loader and resumes playback. Results that
            // are not OK for other request codes are ignored.
            imageChangeLoader.setVisibility(View.GONE);
            playback.resume();
        }
    }

    @Override
    public void onBackPressed() {
        this.showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tv_export:
                playback.pause();
                pendingAction = 3;
                // pendingAction is set before the ad step, so proceedToProgress accepts the
                // handoff afterwards.
                this.showAdThenNext();
                break;
            case R.id.video_clicker:
                // A tap resumes when paused and pauses when playing.
                if (playback.isPaused())
                    playback.resume();
                else
                    playback.pause();

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        app = MyApplication.getInstance();
        // Shared state is reset before the service starts, so it begins with no frame paths and
        // with the cancel flag cleared.
        app.framePaths.clear();
        app.resetState();
        app.exportCancelled = false;
        this.stateListener = new PreviewCompletionListener(this);
        MyApplication.setCallback(this.stateListener);
        app.exportCancelled = false;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 15, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
        executor.setMaximumPoolSize(15);
        // The selected theme is passed to ImageCreatorService as an extra.
        Intent serviceArgs = new Intent(getApplicationContext(), ImageCreatorService.class);
        serviceArgs.putExtra("selected_theme", app.getSelectedTheme());
        startService(serviceArgs);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvm_activity_preview);
        ShortcutBadger.removeCount(this);
        // Keeps the display awake during the preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadingDialog = new Dialog(this, R.style.MyDialogActivity);
        loadingDialog.setContentView(R.layout.ad_loader_dialog);
        loadingDialog.setCancelable(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen size is kept for scaling camera captures in onActivityResult.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        this.findViews();
        this.loadPreviewData();
        this.bindClickListeners();
        // The screen starts with controls disabled.
        setControlsEnabled(false);
        AdConfig.showNativeAd(this, adLayout, 100);
        // Runs after findViews so that overlayView is assigned.
        setupOverlayVideo();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback after pause also drops a tick that was already queued.
        playback.pause();
        this.handler.removeCallbacks(playback);
    }

    @Override
    protected void onDestroy() {
        // The music player is released with the screen.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress calls too, so frameIndex always follows the bar.
        frameIndex = progress;
        if (seeking) {
            // The thumb is clamped to the secondary progress, so a drag cannot pass the frames
            // already generated.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            advanceFrame();
            seekMusic();
            seekOverlay();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdConfig.interstitialRate != 0) {
            attachAdListeners();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
    }

    public boolean needsStoragePermission() {
        // Before API 23 permissions are granted at install, so this is false there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CVM_PreviewActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Forwards selectedImageIndex to the adapter's setImageCount.
     */
    public void refreshThumbnailAt() {
        this.thumbnailAdapter.setImageCount(this.selectedImageIndex);
    }

    /**
     * Requires app.getSelectedAudio() and app.selectedVideoPath to be non-null, since new File(null) throws
     * NullPointerException. When both files exist locally, playback restarts at once; otherwise
     * the archive is downloaded and extracted first, on a thread of its own.
     */
    public void restartPreview() {
        app.exportCancelled = false;
        handler.removeCallbacks(playback);
        playback.stop();
        // Glide's memory cache is cleared here on the UI thread. The disk cache is cleared on a
        // separate thread, since Glide's disk clearing must not run on the main thread.
        Glide.get(CVM_PreviewActivity.this).clearMemory();
        new DiskCacheClearThread(CVM_PreviewActivity.this).start();
        imageLoader = Glide.with(this);
        // The loader stays visible until advanceFrame reaches a frame past 0.
        loaderView.setVisibility(View.VISIBLE);
        File musicFile = new File(app.getSelectedAudio().path);
        File videoFile = new File(app.selectedVideoPath);
        if (musicFile.exists() && videoFile.exists()) {
            startSlideshow();
        } else {
            // The download does network and file IO, so it runs on its own thread instead of the
            // UI thread.
            new Thread(this::downloadPreviewZip).start();
        }
    }

    /**
     * Reuses a cached zip in the cache directory when present. Otherwise it downloads from the
     * base URL plus "storage/" plus the file name, then extracts the archive.
     */
    public void downloadPreviewZip() {
        VideoItem currentVideo = app.currentVideo;
        String url = app.getBaseUrl() + "storage/" + currentVideo.getFile();

        File zipFile = new File(getCacheDir(), currentVideo.getFile());


        boolean isExist = zipFile.exists();
        System.out.println("exist++" + isExist);

        String destinationFilePath = zipFile.getAbsolutePath();
        if (isExist) {
            extractArchive(zipFile);
        } else {

            FileOutputStream fileOutput = null;
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.connect();
                // A non-200 status is only logged. For error codes getInputStream throws, which
                // lands in the catch and deletes the file.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.d("downloadZipFile", "Server ResponseCode=" + urlConnection.getResponseCode() +
                            " ResponseMessage=" + urlConnection.getResponseMessage());
                }
                inputStream = urlConnection.getInputStream();

                Log.d("downloadZipFile", "destinationFilePath=" + destinationFilePath);
                new File(destinationFilePath).createNewFile();

                fileOutput = new FileOutputStream(destinationFilePath);
                // Copies in 4 KB chunks until read returns -1.
                byte[] buffer = new byte[1024 * 4];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the partial file is deleted and nothing is extracted.
                zipFile.delete();
                return;
            } finally {
                try {
                    if (fileOutput != null) {
                        fileOutput.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // After a successful download the file is extracted just like a cached one.
            File finalFile = new File(destinationFilePath);
            Log.d("downloadZipFile", "f.getParentFile().getPath()=" + finalFile.getParentFile().getPath());
            Log.d("downloadZipFile", "f.getName()=" + finalFile.getName().replace(".zip", ""));
            extractArchive(zipFile);
        }
    }

    /**
     * Rate 1 attaches the AdMob listener and rate 2 the Facebook one. Rate 100 picks one of them
     * at random each time the screen resumes.
     */
    public void attachAdListeners() {
        switch (AdConfig.interstitialRate) {
            case 1:
                attachAdmobAdListener();
                return;
            case 2:
                attachFbAdListener();
                return;
            case 100:
                if (DashBoardActivity.adManager == null) {
                    return;
                }
                // An odd draw, such as 37, selects Facebook (adMode 2); an even draw selects AdMob
                // (adMode 1).
                if (DashBoardActivity.adManager.randomInt(1, 100) % 2 != 0) {
                    adMode = 2;
                    attachFbAdListener();
                    return;
                }
                adMode = 1;
                attachAdmobAdListener();
                return;
            default:
                return;
        }
    }

    /**
     * When app.ready is set, playback resumes. Otherwise PreviewAudioThread is started.
     */
    public void startSlideshow() {
        if (app.ready) {
            playback.resume();
        } else {
            new PreviewAudioThread(this).start();
        }
    }

    SeekBar seekBar;
    LayoutInflater layoutInflater;
    float screenHeight;
    float screenWidth;

    /**
     * Does one tick: shows the next generated frame, moves the seek bar unless the user is
     * dragging, and updates the time label. It stops playback when it catches up with the
     * generated frames or passes the bar's maximum, and all exceptions are swallowed.
     */
    private synchronized void advanceFrame() {
        try {
            if (frameIndex < seekBar.getMax()) {
                // Frame 0 never hides the loader; the first later frame hides it and starts both
                // players once.
                if (frameIndex > 0) {
                    if (this.loaderView.getVisibility() == View.VISIBLE) {
                        this.loaderView.setVisibility(View.GONE);
                        if (this.player != null && !this.player.isPlaying()) {
                            this.player.start();
                        }

                        if (overlayView != null && !overlayView.getMediaPlayer().isPlaying()) {
                            overlayView.getMediaPlayer().start();
                        }
                    }
                }

                // The secondary progress counts the frames written so far, and drives the catch-up
                // check below and the seek clamp.
                seekBar.setSecondaryProgress(app.framePaths.size());
                if (seekBar.getProgress() < seekBar.getSecondaryProgress()) {
                    // Here framePaths is non-empty, since the progress is below its size. The
                    // modulo keeps the index inside the list.
                    frameIndex = frameIndex % app.framePaths.size();
                    BitmapTypeRequest<String> load = imageLoader.load(app.framePaths.get(frameIndex)).asBitmap();
                    // A signature based on the current time makes each request a new cache key, so
                    // a frame rewritten at the same path is read again.
                    load.signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0));
                    load.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    load.into(new PreviewBitmapTarget(this));

                    frameIndex++;
                    if (!seeking) {
                        seekBar.setProgress(frameIndex);
                    }

                    // Example: frameIndex 95 gives 95 / 30 × 2 = 6.33, which truncates to 6 and
                    // shows "00:06"; frameIndex 1000 gives 66 and shows "01:06".
                    int totalTime = (int) (((float) frameIndex / 30.0f) * 2.0f);
                    int minutes = totalTime / 60;
                    int seconds = totalTime % 60;
                    timeText.setText(String.format("%02d:%02d", minutes, seconds));
                } else {
                    // Playback has reached the last generated frame. The time reached is copied
                    // into the end label, and playback stops and rewinds.
                    if (frameIndex != 0) {
                        endTimeText.setText(timeText.getText());
                        frameIndex = 0;
                        playback.stop();
                    }
                }
            } else {
                // Past the bar's maximum, stopping waits until the overlay video has finished
                // playing.
                if (overlayView.getMediaPlayer().isPlaying()) {
                    return;
                } else {
                    System.out.println("i value++" + frameIndex);
                    frameIndex = 0;
                    playback.stop();
                }
            }
        } catch (Exception e) {


        }
    }

    /**
     * A one-row horizontal grid of the selected images, with PreviewItemClickListener handling
     * taps.
     */
    public void setupThumbnailList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        ArrayList<ImageItem> imageItems = MyApplication.getSelectedImages();
        thumbnailAdapter = new PreviewImageAdapter(this, imageItems);
        thumbnailAdapter.setOnImageClickListener(new PreviewItemClickListener(this));
        thumbnailList.setLayoutManager(layoutManager);
        thumbnailList.setItemAnimator(new DefaultItemAnimator());
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * A self-reposting tick that advances one preview frame per run while paused is false.
     */
    class PlaybackController implements Runnable {
        ArrayList<ImageItem> images = new ArrayList<>();
        /**
         * False while playing; run() reposts itself only while this is false.
         */
        boolean paused = false;
        final CVM_PreviewActivity activity = CVM_PreviewActivity.this;

        PlaybackController() {
        }

        public boolean isPaused() {
            return this.paused;
        }

        public void pause() {
            // run() reposts itself only while paused is false, so this stops the loop after the
            // current tick.
            paused = true;
            pausePlayers();
            // The play/pause icon fades in over 500 ms, and fillAfter keeps it visible afterwards.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            CVM_PreviewActivity.this.playPauseView.startAnimation(anim);
            anim.setAnimationListener(new FadeInListener(this));
        }


        public void resume() {
            paused = false;
            resumePlayers();
            // Re-arms the tick after 50 ms, so at most about 20 frames per second. A tick still
            // pending is dropped first, so a resume while playing does not start a second loop.
            handler.removeCallbacks(playback);
            handler.postDelayed(playback, 50);
            // The reverse fade hides the icon once playback resumes.
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            anim.setAnimationListener(new PreviewAnimationListener(this));
            // runOnUiThread starts the animation at once on the UI thread and posts it from any
            // other thread.
            runOnUiThread(new StartAnimationTask(this, anim));
        }

        /**
         * A stopped MediaPlayer cannot be started again without preparing it, so both players are
         * rebuilt here after stopping. Setting progress to 0 also returns the seek bar to the
         * start.
         */
        public void stop() {
            pause();
            frameIndex = 0;
            if (player != null) {
                player.stop();
            }
            if (overlayView != null) {
                overlayView.getMediaPlayer().stop();
            }
            prepareMusic();
            setupOverlayVideo();
            seekBar.setProgress(frameIndex);
        }


        @Override
        public void run() {
            advanceFrame();
            if (!this.paused) {
                handler.postDelayed(playback, 50);
            }
        }
    }

    /**
     * Reset to zero by refreshPreview at the start of each batch.
     */
    int totalCount = 0;
    /**
     * Camera output file; onActivityResult reads it for request 905.
     */
    File tempImageFile;

    /**
     * For rates 1 and 2, a loaded interstitial shows the loading dialog and posts the matching
     * show runnable after 1000 ms; otherwise control goes straight to proceedToProgress. Rate 100
     * uses adMode to pick the network, and an unknown rate always skips the ad.
     */
    void showAdThenNext() {
        switch (AdConfig.interstitialRate) {
            case 1:
                if (DashBoardActivity.adManager == null || DashBoardActivity.adManager.getAdmobInterstitial() == null || !DashBoardActivity.adManager.getAdmobInterstitial().isLoaded()) {
                    proceedToProgress();
                    return;
                } else {
                    loadingDialog.show();
                    new Handler().postDelayed(new PreviewShowAdmobAdRunnable(this), 1000);
                    return;
                }
            case 2:
                if (DashBoardActivity.adManager == null || DashBoardActivity.adManager.getFbInterstitial() == null || !DashBoardActivity.adManager.getFbInterstitial().isAdLoaded()) {
                    proceedToProgress();
                    return;
                } else {
                    loadingDialog.show();
                    new Handler().postDelayed(new PreviewShowFbAdRunnable(this), 1000);
                    return;
                }
            case 100:
                // For rate 100, either network falls through to proceedToProgress when its ad is
                // absent or not loaded.
                if (this.adMode == 1) {
                    if (!(DashBoardActivity.adManager == null || DashBoardActivity.adManager.getAdmobInterstitial() == null)) {
                        if (DashBoardActivity.adManager.getAdmobInterstitial().isLoaded()) {
                            loadingDialog.show();
                            new Handler().postDelayed(new PreviewShowAdmobAdRunnable(this), 1000);
                            return;
                        }
                    }
                } else if (!(DashBoardActivity.adManager == null || DashBoardActivity.adManager.getFbInterstitial() == null)) {
                    if (DashBoardActivity.adManager.getFbInterstitial().isAdLoaded()) {
                        loadingDialog.show();
                        new Handler().postDelayed(new PreviewShowMixedFbAdRunnable(this), 1000);
                        return;
                    }
                }
                proceedToProgress();
                return;
            default:
                proceedToProgress();
                return;
        }
    }

    /**
     * Uses request code 1. The result goes to onRequestPermissionsResult, which only calls the
     * superclass.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PermissionHelper.permissions, 1);
        }
    }
}
