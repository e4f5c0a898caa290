/*
 * Robolectric tests run the preview, progress and video-play screens against the green3.zip stub
 * package, and check frames, playback, export, sharing and the rating dialogs. setUp sets both ad
 * rates to zero, makes every shadow MediaPlayer report a 6000 ms length, and records each player
 * created. pickTemplate and runService stand in for the earlier screens and for the OS:
 * pickTemplate rebuilds the app's selection from the unpacked package, and runService runs a
 * queued IntentService inside the test. The export test starts the ffmpeg and ffprobe command-line
 * tools through ProcessBuilder, so both must be findable on the PATH.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.HostDevice;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LoopPagerAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.MediaItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.StatusTemplate;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.CreateVideoService;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.ImageCreatorService;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.MyVideoView;

/** Preview, making the video, watching and sharing it, rating: from photos picked for green3.zip (3 slots, 9 s). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostDevice.Blur.class)
public class MakeVideoTest {
    MyApplication app;
    /**
     * Holds every MediaPlayer the app creates, including ones later released, so checks filter it
     * by data source and by state.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = MyApplication.getInstance();
        // Both rates are static fields, so they are reset before each test builds any screen.
        AdConfig.interstitialRate = 0;
        AdConfig.nativeRate = 0;
        // Each data source reports 6000 ms with no preparation delay, so players prepare at once
        // without decoding real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** What the template screen and the picker leave: the template unpacked and parsed, one photo picked per colour. */
    public static File pickTemplate(String zip, int... colours) throws Exception {
        MyApplication app = MyApplication.getInstance();
        // The returned path is the unpacked template folder, which holds overlay.mp4, audio.mp3
        // and config.json.
        File dir = new File(FileUtils.unzip("stubs/server/media/storage/" + zip, app.getCacheDir().getPath()));
        // After this, videoPaths holds only the template's overlay clip.
        MyApplication.videoPaths.clear();
        MyApplication.videoPaths.add(new File(dir, "overlay.mp4").getPath());
        // State is reset first and then rebuilt below from the unpacked folder: music, template,
        // photos, theme.
        app.resetState();
        MyApplication.setCallback(null);
        // The flag is static and outlives a test, so it is cleared here rather than inherited from
        // an earlier run.
        ImageCreatorService.imagesReady = false;
        MediaItem music = new MediaItem();
        music.path = new File(dir, "audio.mp3").getPath();
        app.addMediaItem(music);
        // config.json is read straight into a StatusTemplate with Gson, the same type
        // PhotoFixtures.template builds.
        MyApplication.setTemplate(new Gson().fromJson(new FileReader(new File(dir, "config.json")), StatusTemplate.class));
        MyApplication.getSelectedImages().clear();
        // Photos are added in argument order, one per slot; with green3 the tests pass three
        // colours.
        for (int colour : colours) {
            ImageItem item = new ImageItem();
            item.imagePath = photo(colour);
            app.addSelectedImage(item);
        }
        MyApplication.setSelectedTheme(MyApplication.getSelectedTheme(), false);
        return dir;
    }

    /** A photo of the frame's size (360x640). */
    static String photo(int colour) throws Exception {
        // 360x640 matches the export's probed frame size, so an upright photo fills its slot.
        return photo(colour, 360, 640);
    }

    static String photo(int colour, int width, int height) throws Exception {
        // createTempFile gives each call a new name, so photos of the same colour never overwrite
        // one another.
        File file = File.createTempFile("photo", ".jpg", MyApplication.getInstance().getCacheDir());
        return PhotoFixtures.jpeg(file, PhotoFixtures.bitmap(width, height, colour, colour)).getPath();
    }

    /** The OS's part: runs the service the app started last. */
    public static void runService(Class<? extends IntentService> cls) {
        // The assert fails if the queued start is for a different service than the one expected.
        Intent started = shadowOf(MyApplication.getInstance()).getNextStartedService();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // The service is built with the app's own intent and started with flags 0 and start id 1,
        // so its work runs inside the test instead of waiting for the OS.
        Robolectric.buildIntentService(cls, started).create().startCommand(0, 1);
    }

    static int centre(String frame) {
        Bitmap bitmap = BitmapFactory.decodeFile(frame);
        // The mask drops alpha and the low five bits of each channel, so small JPEG error does not
        // matter: pure green 0xFF00FF00 gives 0x00e000, and a decoded 0xFF03FC02 gives 0x00e000
        // too.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xe0e0e0;
    }

    boolean music(MediaPlayer p) {
        // A player counts as the music player when its data source is the selected audio path;
        // this tells it apart from the overlay's player.
        return DataSource.toDataSource(app.getSelectedAudio().path).equals(shadowOf(p).getDataSource());
    }

    boolean musicPlaying() {
        // True when any recorded player is both playing and set to the music file.
        return players.stream().anyMatch(p -> p.isPlaying() && music(p));
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void previewPlaysTheFramesAndRedoesAChangedPhoto() throws Exception {
        pickTemplate("green3.zip", Color.RED, Color.GREEN, Color.BLUE);
        // Write access is granted before the screen is built.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        CVM_PreviewActivity preview = Robolectric.buildActivity(CVM_PreviewActivity.class).setup().get();
        runService(ImageCreatorService.class);
        // 9 s at 15 frames a second gives 135 frames, 45 for each of the three slots.
        assertEquals(135, app.imagePaths.size());
        assertEquals(45, ImageCreatorService.getFrameDir(1).list().length);
        // Frames 0–44 belong to slot 0, 45–89 to slot 1 and 90–134 to slot 2, so frame 59 shows
        // the green photo.
        assertEquals(Color.GREEN & 0xe0e0e0, centre(app.imagePaths.get(59)));
        SeekBar seekBar = preview.findViewById(R.id.sbPlayTime);
        // The seek bar counts frames, so its maximum is 135, and 135 / 15 gives the end time
        // 00:09.
        assertEquals(135, seekBar.getMax());
        assertEquals("00:09", text(preview.findViewById(R.id.tvEndTime)));
        // Waits, with a limit of 20000, until playback has passed 40 frames.
        assertTrue(AppTestSupport.idleUntil(() -> seekBar.getProgress() >= 40, 20000));
        // Elapsed time is progress divided by 15: progress 47, for example, shows "00:03".
        assertEquals(String.format("00:%02d", seekBar.getProgress() / 15), text(preview.findViewById(R.id.tvTime)));
        assertTrue(musicPlaying());
        assertTrue(preview.overlayView.getMediaPlayer().isPlaying());

        // The first idle lets the pause take hold; the second shows the progress no longer moves.
        preview.findViewById(R.id.video_clicker).performClick();
        AppTestSupport.idleUntil(() -> false, 200);
        int paused = seekBar.getProgress();
        AppTestSupport.idleUntil(() -> false, 500);
        assertEquals(paused, seekBar.getProgress());
        assertFalse(musicPlaying());

        RecyclerView thumbs = preview.findViewById(R.id.rvimage);
        // Row 1 is the green photo's slot; its dialog's edit button starts the crop screen for a
        // result.
        thumbs.getChildAt(1).findViewById(R.id.ivThumb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_editImage).performClick();
        Intent crop = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        String yellow = photo(Color.YELLOW);
        // -1 is Activity.RESULT_OK, returned with the yellow photo's file URI as the cropped
        // image.
        shadowOf(preview).receiveResult(crop, -1, new Intent().setData(Uri.fromFile(new File(yellow))));
        assertTrue(AppTestSupport.idleUntil(() -> yellow.equals(app.getItems().get(1).imagePath), 20000));
        // Frame 59, in slot 1, is redrawn yellow, while frame 120, in slot 2, is still blue.
        assertEquals(Color.YELLOW & 0xe0e0e0, centre(app.imagePaths.get(59)));
        assertEquals(Color.BLUE & 0xe0e0e0, centre(app.imagePaths.get(120)));
        // the restart made a new music player and released the one it replaced
        assertEquals(1, players.stream().filter(p -> music(p) && shadowOf(p).getState() != ShadowMediaPlayer.State.END).count());

        // The activity manager is made to list ImageCreatorService as running before back is
        // pressed.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ImageCreatorService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Back does not finish the screen but opens an exit dialog; its exit button finishes it,
        // sets isCancelled and stops the image service.
        preview.onBackPressed();
        assertFalse(preview.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnexit).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(MyApplication.isCancelled);
        assertEquals(ImageCreatorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void previewFetchesAPackageWithoutALengthAndDropsACutOne() throws Exception {
        File dir = pickTemplate("green3.zip", Color.RED, Color.GREEN, Color.BLUE);
        // currentVideo names green3.zip, the file downloadPreviewZip fetches into the cache
        // folder.
        app.currentVideo = new VideoItem();
        app.currentVideo.setFile("green3.zip");
        File zip = new File(app.getCacheDir(), "green3.zip"), music = new File(dir, "audio.mp3");
        CVM_PreviewActivity preview = Robolectric.buildActivity(CVM_PreviewActivity.class).setup().get();
        // After this first run no zip is left in the cache folder.
        AppTestSupport.withServerWithoutLength(true, () -> {
            preview.downloadPreviewZip();
            return null;
        });
        assertFalse(zip.exists());
        // audio.mp3 is deleted so that its return shows the second download was unpacked over the
        // template folder.
        music.delete();
        AppTestSupport.withServerWithoutLength(false, () -> {
            preview.downloadPreviewZip();
            return null;
        });
        // The second run keeps the whole file: its size equals the stub package's size.
        assertEquals(new File("stubs/server/media/storage/green3.zip").length(), zip.length());
        assertTrue(music.exists());
    }

    @Test
    public void exportMakesTheVideoAndOpensTheVideoScreen() throws Exception {
        pickTemplate("green3.zip", Color.RED, Color.GREEN, Color.BLUE);
        // Slot 2 gets a 640x360 landscape blue photo in place of the upright one.
        app.getItems().get(2).imagePath = photo(Color.BLUE, 640, 360); // a landscape photo, on a blurred fill
        CVM_PreviewActivity preview = Robolectric.buildActivity(CVM_PreviewActivity.class).setup().get();
        runService(ImageCreatorService.class);
        // Export starts the progress screen, which is then built from that same intent.
        preview.findViewById(R.id.tv_export).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CVM_ProgressActivity.class.getName(), next.getComponent().getClassName());
        CVM_ProgressActivity progress = Robolectric.buildActivity(CVM_ProgressActivity.class, next).setup().get();
        // The MediaStore provider is registered under the "media" authority before
        // CreateVideoService runs, so the row it inserts can be queried below.
        Robolectric.setupContentProvider(HostDevice.MediaStoreProvider.class, "media");
        runService(CreateVideoService.class);
        // Idling the main looper runs the progress updates and the start of the video screen that
        // were posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(progress.findViewById(R.id.tv_progress)).endsWith(" 100%"));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(CVM_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        File video = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.outputDir, video.getParentFile());
        // The name is valtaTro_, then a four-digit group, a capitalised three-letter word and four
        // two-digit groups joined by underscores, then .mp4.
        assertTrue(video.getName(), video.getName().matches("valtaTro_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        assertTrue(video.length() > 10000);
        String[] probe = probe(video);
        // probe gives the video stream with its width and height, then the audio stream, then the
        // length, here about 9 s.
        assertEquals("video,360,640 audio", probe[0] + " " + probe[1]);
        assertEquals(9.0, Double.parseDouble(probe[2]), 0.1);
        // 7.5 s falls in slot 2 (6–9 s at 3 s a slot); one frame is cropped to 2x2 pixels at the
        // 360x640 centre and written as raw RGB bytes.
        Process frame = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "7.5", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:180:320", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = frame.getInputStream().readAllBytes();
        // rgb[0] and rgb[2] are the red and blue of the first pixel, so low red with high blue
        // means the blue photo shows there.
        assertTrue("the landscape photo's slot shows it", (rgb[0] & 0xff) < 80 && (rgb[2] & 0xff) > 150);
        // The export adds exactly one MediaStore row, with the file's path and the video/mp4 type.
        try (Cursor row = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "mime_type"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(video.getPath() + " video/mp4", row.getString(0) + " " + row.getString(1));
            assertEquals(1, row.getCount());
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1001 carries "Video Created" as its sub text.
        assertEquals("Video Created", shadowOf(notifications).getNotification(1001).extras.getCharSequence(NotificationCompat.EXTRA_SUB_TEXT).toString());
    }

    @Test
    public void progressAdPagerMakesASingleAdOnce() {
        // made records the position of each page the inner adapter builds.
        List<Integer> made = new ArrayList<>();
        PagerAdapter ads = new PagerAdapter() {
            public int getCount() { return 1; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                made.add(position);
                View page = new View(app);
                container.addView(page);
                return page;
            }
        };
        Activity screen = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(screen);
        // The one-page adapter is wrapped in LoopPagerAdapter, and after layout it must have built
        // only page 0, once.
        pager.setAdapter(new LoopPagerAdapter(ads, pager));
        screen.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0]", made.toString());
    }

    /** ffprobe's streams (type, width, height) and duration, one a line. */
    public static String[] probe(File video) throws Exception {
        // csv=p=0 prints values without section names, one line a stream and then the length:
        // "video,360,640", "audio", "9.01" split into three entries.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height",
                "-of", "csv=p=0", video.getPath()).start();
        return new String(probe.getInputStream().readAllBytes()).trim().split("\\s+");
    }

    CVM_VideoPlayActivity videoScreen() throws Exception {
        File dir = new File(FileUtils.unzip("stubs/server/media/storage/green3.zip", app.getCacheDir().getPath()));
        // The screen plays the template's overlay clip, opened with EXTRA_FROM_VIDEO set to true.
        Intent intent = new Intent(app, CVM_VideoPlayActivity.class).putExtra(Intent.EXTRA_TEXT, new File(dir, "overlay.mp4").getPath())
                .putExtra("EXTRA_FROM_VIDEO", true);
        return Robolectric.buildActivity(CVM_VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void videoScreenPlaysAndShares() throws Exception {
        CVM_VideoPlayActivity screen = videoScreen();
        MyVideoView videoView = screen.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(videoView);
        String path = screen.getIntent().getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(path, shadow.getVideoPath());
        // The shadow gets a 6000 ms length, and the test then calls the prepared listener itself
        // with a player set to the same path.
        shadow.setDuration(6000);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadow.getOnPreparedListener().onPrepared(player);
        SeekBar seekBar = screen.findViewById(R.id.sbVideo);
        // The seek bar counts milliseconds, so its maximum is 6000 and the length shows as
        // "00:06".
        assertEquals(6000, seekBar.getMax());
        assertEquals("00:06", text(screen.findViewById(R.id.tvDuration)));
        screen.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(videoView.isPlaying());
        // After a seek to 3000 ms and a 300 idle, the bar shows 3000 and the time "00:03".
        videoView.seekTo(3000);
        AppTestSupport.idleUntil(() -> false, 300);
        assertEquals(3000, seekBar.getProgress());
        assertEquals("00:03", text(screen.findViewById(R.id.tvDuration1)));
        // Tapping the playing video pauses it.
        screen.findViewById(R.id.videoView).performClick();
        assertFalse(videoView.isPlaying());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // WhatsApp is installed, so its share intent, wrapped in a chooser's EXTRA_INTENT, is
        // bound to that package.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        screen.findViewById(R.id.imgWhatsApp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Facebook is not installed, so no activity starts and a toast is shown.
        screen.findViewById(R.id.imgFacebook).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        // The generic share names no package but sends the same file URI.
        screen.findViewById(R.id.imgShare).performClick();
        share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(share.getPackage());
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static Dialog rate(float stars) {
        // Sets the stars on the newest dialog and taps its rate button; the dialog is returned so
        // the caller can check whether it closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.btn5StareRate).performClick();
        return dialog;
    }

    @Test
    public void backAsksForARatingUntilRated() throws Exception {
        CVM_VideoPlayActivity screen = videoScreen();
        // With no rating stored, back opens the rating dialog instead of finishing.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Five stars close it and open a dialog whose store button opens the app's market page and
        // stores isRated as true.
        Dialog rating = rate(5);
        assertFalse(rating.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnrateongoogle).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.getSharedPreferences("Prefrences", 0).getBoolean("isRated", false));
        // Once isRated is stored, back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingBranches() throws Exception {
        CVM_VideoPlayActivity screen = videoScreen();
        screen.onBackPressed();
        // Zero stars keep the dialog open and show a toast.
        assertTrue(rate(0).isShowing());
        assertEquals("Please select star to give rate", ShadowToast.getTextOfLatestToast());
        // Four stars open a feedback dialog; submit is refused until a reason box is checked.
        Dialog rating = rate(4);
        assertFalse(rating.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btnsubmit).performClick();
        assertTrue(feedback.isShowing());
        ((CheckBox) feedback.findViewById(R.id.chk_reason3)).setChecked(true);
        feedback.findViewById(R.id.btnsubmit).performClick();
        assertFalse(feedback.isShowing());
        // A sent feedback stores isRated but leaves the screen open.
        assertTrue(screen.getSharedPreferences("Prefrences", 0).getBoolean("isRated", false));
        assertFalse(screen.isFinishing());

        // The preferences are cleared so a new screen asks again; No thanks then finishes it and
        // asks the app to finish, without storing a rating.
        screen.getSharedPreferences("Prefrences", 0).edit().clear().commit();
        CVM_VideoPlayActivity again = videoScreen();
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNoThanks).performClick();
        assertTrue(again.isFinishing());
        assertTrue(app.isFinishRequested());
        assertFalse(again.getSharedPreferences("Prefrences", 0).getBoolean("isRated", false));
    }
}
