/*
 * Checks FullScreenVideoPlayActivity, the template screen, against the local server started in
 * setUp and the JSON catalogue under stubs/server. Each test builds the screen from a catalogue
 * item serialised with Gson, then drives it with clicks, back presses and the seek listener.
 * idleUntil waits for the player, the related list or a download to reach a state. Statics in
 * MyApplication, AdConfig and DashBoardActivity carry the selected template, audio and ad helper
 * across screens, so setUp resets the ad side every time. Downloads and template zips land in the
 * app cache and FileUtils folders, where the tests check which files remain.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.HostDevice;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.ads.InterstitialAdHelper;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/** The template screen against the stand-in server: preview, related templates, download and share, make video. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoPlayActivityTest {
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        app = MyApplication.getInstance();
        // Clears ExoPlayer's decoder lookup cache so results from an earlier test do not carry
        // over.
        MediaCodecUtil.clearDecoderInfoCache();
        // AdMob is the configured interstitial; no ad loads here, so every action goes on at once.
        AdConfig.interstitialRate = 1;
        AdConfig.interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
        // Replaces the static helper so no ad state from an earlier test is reused.
        DashBoardActivity.adManager = new InterstitialAdHelper(app);
    }

    /** The catalogue's video of that id, as the lists get it from the server. */
    static VideoItem item(int id) throws Exception {
        // Reads the catalogue relative to the working directory on each call. It returns null when
        // no video has the id, and open then fails with a NullPointerException.
        for (JsonElement v : JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject().getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsInt() == id) return new Gson().fromJson(v, VideoItem.class);
        }
        return null;
    }

    /** Opens the screen as a tapped list thumbnail does. */
    FullScreenVideoPlayActivity open(VideoItem item) {
        // The item travels as JSON under VIDEO_ITEM_KEY, and its video name goes under the
        // transition key.
        Intent intent = new Intent(app, FullScreenVideoPlayActivity.class)
                .putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, new Gson().toJson(item))
                .putExtra(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY, item.getVideoName());
        return Robolectric.buildActivity(FullScreenVideoPlayActivity.class, intent).setup().get();
    }

    /** The ids in the related list once it has loaded. */
    static List<Integer> related(FullScreenVideoPlayActivity a) throws Exception {
        // Waits up to 15 s for the progress view to hide, which marks the list as loaded.
        assertTrue(AppTestSupport.idleUntil(() -> a.relatedProgress.getVisibility() == View.GONE, 15000));
        List<Integer> ids = new ArrayList<>();
        for (Object o : a.relatedItems) ids.add(((VideoItem) o).getId());
        // Showing the progress again resets the marker, so the next call waits for the next load
        // instead of passing on this one.
        a.relatedProgress.setVisibility(View.VISIBLE);
        return ids;
    }

    /**
     * findViewByPosition returns null for rows that are not laid out, so only positions on screen
     * can be tapped.
     */
    static void tapRelated(FullScreenVideoPlayActivity a, int position) {
        ((RecyclerView) a.findViewById(R.id.recyclerViewRelated)).getLayoutManager().findViewByPosition(position).performClick();
    }

    static void tap(FullScreenVideoPlayActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The music's length as the retriever reports it for the template unpacked from zip into the cache. */
    void music(String folder, String ms) {
        // The retriever reports this duration only for this exact path, so the folder must match
        // where the screen unpacks the zip: cacheDir/name/name/audio.mp3.
        ShadowMediaMetadataRetriever.addMetadata(new File(app.getCacheDir(), folder + "/audio.mp3").getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
    }

    void cache(String zip) throws Exception {
        // Puts a template zip into the cache as a download would, so the screen finds it on open.
        Files.copy(new File("stubs/server/media/storage/" + zip).toPath(), new File(app.getCacheDir(), zip).toPath());
    }

    static int resId(android.widget.ImageView v) {
        // Gives the resource id a drawable was created from, used to tell the play, pause and
        // share icons apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void previewPlaysPausesSeeksAndGoesFullScreen() throws Exception {
        FullScreenVideoPlayActivity a = open(item(1));
        // The title and player url both come from item 1.
        assertEquals("Tum Hi Ho", a.titleText.getText().toString());
        assertTrue(app.getVideoUrl().endsWith("/videos/t01.mp4"));
        // STATE_READY shows the video was prepared from the server; after that, the thumbnail is
        // swapped for the player view.
        assertTrue(AppTestSupport.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_READY, 15000));
        assertTrue(a.thumbImage.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals(View.VISIBLE, a.playerView.getVisibility());
        assertEquals(View.GONE, a.thumbContainer.getVisibility());
        // The seek bar's max is the player duration in ms, and the 2 s clip shows as 00:02.
        assertEquals(a.player.getDuration(), a.seekBar.getMax());
        assertEquals("00:02", a.endText.getText().toString());

        // The option button pauses playback and switches to the play icon.
        tap(a, R.id.imgPlayPauseOption);
        assertFalse(a.player.getPlayWhenReady());
        assertEquals(R.drawable.exo_icon_play, resId(a.playPauseOption));
        // The listener is called by hand with fromUser true, as a drag would; the bar then follows
        // the player to 1500 ms, shown as 00:01.
        a.seekListener.onProgressChanged(a.seekBar, 1500, true);
        assertTrue(AppTestSupport.idleUntil(() -> a.seekBar.getProgress() == 1500, 5000));
        assertEquals("00:01", a.startText.getText().toString());
        tap(a, R.id.ivPlayPause);
        assertTrue(a.player.getPlayWhenReady());
        // At the end, the thumbnail returns and the large play icon is shown.
        assertTrue(AppTestSupport.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_ENDED, 15000));
        assertEquals(View.VISIBLE, a.thumbContainer.getVisibility());
        assertEquals(R.drawable.ic_sb_play_circle, resId(a.playPauseButton));
        // play after the end prepares the video again from the start
        tap(a, R.id.ivPlayPause);
        assertTrue(AppTestSupport.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_READY, 15000));
        // A position under 1500 shows that playback restarted from the start rather than from the
        // old seek point.
        assertTrue(a.player.getCurrentPosition() < 1500);

        // Full screen runs twice, left once by the exit button and once by back (0 marks that
        // case). Both must hand the player back to the inline view without finishing the screen.
        for (int exit : new int[] {R.id.iv_fullscreen_exit, 0}) {
            tap(a, R.id.imgFullScreenOption);
            assertEquals(View.VISIBLE, a.fullVideoContainer.getVisibility());
            // The same player instance moves between views, and only one view holds it at a time.
            assertSame(a.player, a.portraitPlayerView.getPlayer());
            assertNull(a.playerView.getPlayer());
            if (exit == 0) a.onBackPressed(); else tap(a, exit);
            assertEquals(View.GONE, a.fullVideoContainer.getVisibility());
            assertSame(a.player, a.playerView.getPlayer());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void relatedTemplateOpensInPlaceAndBackReturns() throws Exception {
        FullScreenVideoPlayActivity a = open(item(1));
        // Item 1's related templates as served; tapping position 0 loads item 2 into this same
        // screen.
        assertEquals(List.of(2, 5, 8, 11), related(a));
        tapRelated(a, 0);
        assertEquals("Perfect Day", a.titleText.getText().toString());
        assertTrue(app.getVideoUrl().endsWith("/videos/t02.mp4"));
        // Item 2's related list takes 1 in place of its own id.
        assertEquals(List.of(1, 5, 8, 11), related(a));
        assertTrue(AppTestSupport.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_READY, 15000));

        // Back walks the history one step, restoring the first item, its url and its related list;
        // back on the first item finishes the screen.
        a.onBackPressed();
        assertEquals("Tum Hi Ho", a.titleText.getText().toString());
        assertTrue(app.getVideoUrl().endsWith("/videos/t01.mp4"));
        assertEquals(List.of(2, 5, 8, 11), related(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void historyWalkRestoresEachItemsFilesAndDropsAPartialZip() throws Exception {
        // green3.zip in the cache with a 6 s audio length makes item 1 ready as soon as it opens.
        cache("green3.zip");
        music("green3/green3", "6000");
        FullScreenVideoPlayActivity a = open(item(1));
        assertTrue(a.cacheReady);
        related(a);
        tapRelated(a, 0); // Perfect Day, green4.zip, not cached
        assertFalse(a.cacheReady);
        related(a);
        tapRelated(a, 1); // Ishq Wala Love, black3.zip
        assertEquals("black3.zip", a.cacheFile.getName());
        // historyPosition counts from 0, so items 1, 2 and 5 sit at 0, 1 and 2.
        assertEquals(2, a.historyPosition);

        // Going back must restore each item's zip, output video file and ready flag, not only its
        // title.
        a.onBackPressed();
        assertEquals("Perfect Day", a.videoItem.getVideoName());
        assertEquals("green4.zip", a.cacheFile.getName());
        assertEquals("Perfect Day.mp4", a.videoFile.getName());
        assertFalse(a.cacheReady);
        a.onBackPressed();
        assertEquals("green3.zip", a.cacheFile.getName());
        assertEquals("Tum Hi Ho.mp4", a.videoFile.getName());
        assertTrue(a.cacheReady);
        // Returning to the cached green3 template reloads its theme with three images, which the
        // picker receives as maxlimit.
        assertEquals(3, MyApplication.getSelectedTheme().getImages().size());
        tap(a, R.id.cl_make_video);
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("maxlimit", 0));

        // a zip left by a download that did not finish is dropped when the screen is left
        FullScreenVideoPlayActivity b = open(item(2));
        // An empty file at the zip path plays a partly downloaded zip, which leaving the screen
        // must delete.
        new FileOutputStream(b.cacheFile).close();
        b.onBackPressed();
        assertFalse(b.cacheFile.exists());
        assertTrue(b.isFinishing());
    }

    @Test
    public void downloadSavesThePreviewThenShares() throws Exception {
        // The file is deleted first so the download starts from nothing; the video is saved under
        // its template name.
        File saved = new File(FileUtils.videoDir, "Tum Hi Ho.mp4");
        saved.delete();
        HostDevice.install(0); // a device's file uri rule
        FullScreenVideoPlayActivity a = open(item(1));
        assertEquals(R.drawable.download, resId(a.downloadIcon));
        tap(a, R.id.clDownlaod);
        // The share chooser starting marks the end of the download.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 15000));
        // The progress view's private progress field is read by reflection and must reach 100.
        assertEquals(100f, (float) ReflectionHelpers.getField(a.downloadProgress, "progress"), 0);
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/videos/t01.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(R.drawable.share_video_selecter, resId(a.downloadIcon));
        for (int i = 0; i < 2; i++) {
            // Each pass reads one chooser: the first comes from the download, the second from the
            // tap at the end of the previous pass.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("video/mp4", share.getType());
            // The share carries the saved file as a plain file uri.
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // the file is there now: the next tap shares at once
            tap(a, R.id.clDownlaod);
        }
    }

    @Test
    public void aCutDownloadLeavesNoFileAndAMissingConfigIsPassedOver() throws Exception {
        FullScreenVideoPlayActivity a = open(item(2));
        a.videoFile.delete();
        // The server here answers without a content length; the download of the video is cut, and
        // each cut shows a toast.
        AppTestSupport.withServerWithoutLength(true, () -> {
            // videoUrl is private, so reflection points it at this server.
            ReflectionHelpers.setField(a, "videoUrl", app.getBaseUrl() + a.videoItem.getVideo()); // from that server
            tap(a, R.id.clDownlaod);
            // The first toast is for the video download, the second for the template download
            // started by make video.
            assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 1, 15000));
            tap(a, R.id.cl_make_video);
            assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2, 15000));
            assertEquals("Download Cancelled!!", ShadowToast.getTextOfLatestToast());
            // Neither the video nor the template zip is kept after a cut download.
            assertFalse(a.videoFile.exists() || a.cacheFile.exists());
            // A config path that does not exist leaves cacheReady false instead of throwing.
            a.parseConfig(new File(app.getCacheDir(), "none.json").getPath());
            assertFalse(a.cacheReady);
            return null;
        });
    }

    @Test
    public void makeVideoDownloadsTheTemplateThenOpensThePicker() throws Exception {
        // The duration is registered before opening, so when the zip is unpacked the audio reads
        // 8000 ms and becomes audioDuration 8.
        music("green4/green4", "8000");
        FullScreenVideoPlayActivity a = open(item(2));
        assertFalse(a.cacheReady);
        // Item 2 is not cached, so make video downloads green4.zip and shows its progress in a
        // snackbar.
        tap(a, R.id.cl_make_video);
        View bar = a.snackbar.getView();
        TextView action = bar.findViewById(R.id.tv_msg);
        // The action text turning to Use Now marks the download and unpacking as done.
        assertTrue(AppTestSupport.idleUntil(() -> action.getText().toString().equals("Use Now"), 20000));
        assertEquals(100, ((SeekBar) bar.findViewById(R.id.progress_download)).getProgress());
        assertEquals("Download Complete", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(a.cacheReady && a.cacheFile.exists());
        assertEquals(4, MyApplication.getSelectedTheme().getImages().size());
        assertEquals(8f, MyApplication.audioDuration, 0);

        // Use Now opens the image picker with maxlimit equal to the template's image count and
        // pauses the screen.
        action.performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(4, picker.getIntExtra("maxlimit", 0));
        assertTrue(a.paused);
    }

    @Test
    public void cachedTemplateIsParsedByFileName() throws Exception {
        VideoItem mine = item(1);
        mine.setFile("mine.zip");
        // Builds a template zip by hand with every entry under mine/. Only config.json has real
        // content; the others hold one byte.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(app.getCacheDir(), "mine.zip")))) {
            for (String name : new String[] {"intro.mp4", "cover.png", "overlay.mp4", "config.json", "audio.mp3"}) {
                zip.putNextEntry(new ZipEntry("mine/" + name));
                zip.write(name.equals("config.json") ? CONFIG.getBytes() : new byte[] {1});
            }
        }
        // 15500 ms becomes audioDuration 15.5.
        music("mine/mine", "15500");
        FullScreenVideoPlayActivity a = open(mine);
        File dir = new File(app.getCacheDir(), "mine/mine");
        assertTrue(a.cacheReady);
        // Files are picked by name: audio.mp3 as the selected audio, config.json as configPath,
        // .mp4 files as video paths but not the png, and overlay.mp4, matching the config's
        // overlay name, as selectedVideoPath.
        assertEquals(new File(dir, "audio.mp3").getPath(), app.getSelectedAudio().path);
        assertEquals("audio", app.getSelectedAudio().type);
        assertEquals(15.5f, MyApplication.audioDuration, 0);
        assertEquals(new File(dir, "config.json").getPath(), MyApplication.configPath);
        assertTrue(MyApplication.videoPaths.contains(new File(dir, "intro.mp4").getPath()));
        assertFalse(MyApplication.videoPaths.contains(new File(dir, "cover.png").getPath()));
        assertEquals(new File(dir, "overlay.mp4").getPath(), MyApplication.selectedVideoPath);
        // The two image entries in CONFIG give two theme images, and its width 400 goes to
        // videoWidth.
        assertEquals(2, MyApplication.getSelectedTheme().getImages().size());
        assertEquals(400, MyApplication.videoWidth);
        tap(a, R.id.cl_make_video);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("maxlimit", 0));
    }

    /**
     * Two images of 2.0 s each add up to total_time 4.0, at 400x640.
     */
    static final String CONFIG = "{\"audio\":\"audio.mp3\",\"images\":[{\"time\":2.0,\"image\":0,\"anim\":0},{\"time\":2.0,\"image\":1,"
            + "\"anim\":1}],\"overlay\":\"overlay\",\"color_mask1\":\"FFFFFF\",\"color_mask2\":\"000000\",\"mask_color\":\"27CF4B\","
            + "\"total_time\":4.0,\"width\":400,\"height\":640}";

    @Test
    public void pushOpensTheNotifiedItemAndBackGoesHome() throws Exception {
        // The notified item reaches the screen through the application, while the intent carries
        // only the isfromnotification flag.
        app.setNotificationItem(item(3));
        FullScreenVideoPlayActivity a = Robolectric.buildActivity(FullScreenVideoPlayActivity.class,
                new Intent(app, FullScreenVideoPlayActivity.class).putExtra("isfromnotification", true)).setup().get();
        assertEquals("Channa Mereya", a.titleText.getText().toString());
        assertTrue(app.getVideoUrl().endsWith("/videos/t03.mp4"));
        assertEquals(List.of(6, 9, 12), related(a));
        // Back from a screen opened by a push starts the dashboard with from_notification set,
        // then finishes.
        a.onBackPressed();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("from_notification", false));
        assertTrue(a.isFinishing());
    }
}
