/*
 * Robolectric tests of the video pipeline's numeric rules, using the shared MyApplication
 * singleton and templates chosen by MakeVideoTest.pickTemplate. ImageCreatorService runs whole and
 * is judged by the frame files it writes. CreateVideoService comes from service() with its fields
 * set by hand, and its steps are called one at a time. listen() must run before any step whose
 * progress is checked.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.PlayerCallback;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.MakeVideoTest;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.StatusTemplate;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/** The rules the video rests on: frames per slot, the overlay pass per mask colour and music, progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoRulesTest {
    final MyApplication app = MyApplication.getInstance();
    final List<String> progress = new ArrayList<>();

    /**
     * Volume changes are recorded as "encode" and time changes as "frames", so both kinds of
     * progress share one ordered list.
     */
    void listen() {
        app.setPlayerCallback(new PlayerCallback() {
            public void onVolumeChanged(float volume) { progress.add("encode " + volume); }
            public void onTimeChanged(float time) { progress.add("frames " + time); }
            public void onPathChanged(String path) { progress.add(path); }
        });
    }

    @Test
    public void framesPerSlotAtFifteenASecondWithEvenSides() throws Exception {
        MakeVideoTest.pickTemplate("green3.zip", Color.RED, Color.GREEN);
        // Slot times 1.0, 0.5 and 0.2 s at 15 frames a second give 15, 7.5 and 3 frames. The half
        // is expected to round up to 8, making 26 in all, and the odd 361x641 size must come out
        // even.
        StatusTemplate odd = new Gson().fromJson("{images:[{time:1.0,image:0,anim:0},{time:0.5,image:1,anim:1},{time:0.2,image:0,anim:2}],"
                + "overlay:overlay,color_mask1:FFFFFF,color_mask2:'000000',mask_color:'27CF4B',total_time:1.7,width:361,height:641}", StatusTemplate.class);
        MyApplication.setTemplate(odd);
        MyApplication.setSelectedTheme(odd, false);
        listen();
        Robolectric.buildIntentService(ImageCreatorService.class).create().startCommand(0, 1);
        // Lets work posted to the main looper finish before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(15, 8, 3), Arrays.asList(ImageCreatorService.getFrameDir(0).list().length,
                ImageCreatorService.getFrameDir(1).list().length, ImageCreatorService.getFrameDir(2).list().length));
        // One path per frame: 15 + 8 + 3.
        assertEquals(26, app.imagePaths.size());
        assertEquals(3, MyApplication.previewBitmaps.size());
        assertTrue(ImageCreatorService.imagesReady);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(app.imagePaths.get(25), size);
        assertEquals("360x640", size.outWidth + "x" + size.outHeight);
        // Twenty-six callbacks, as many as frames, with the last one at 100 percent.
        assertEquals("frames 100.0", progress.get(progress.size() - 1));
        assertEquals(26, progress.size());
    }

    CreateVideoService service() {
        CreateVideoService service = Robolectric.buildIntentService(CreateVideoService.class).create().get();
        // The fields are filled by hand. Duration 6.0 becomes the "-t 6.0" of the command, and the
        // notification objects let progress be posted as notification 1001.
        service.app = app;
        service.duration = 6.0f;
        service.notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service.progressBuilder = new NotificationCompat.Builder(service, "default");
        return service;
    }

    @Test
    public void aCutPackageIsNotKept() throws Exception {
        MakeVideoTest.pickTemplate("green3.zip", Color.RED);
        app.currentVideo = new VideoItem();
        app.currentVideo.setFile("green3.zip");
        // The test expects no green3.zip to be left in the cache after downloading from
        // AppTestSupport's server in this mode.
        AppTestSupport.withServerWithoutLength(true, () -> {
            service().downloadAndExtract();
            return null;
        });
        assertFalse(new File(app.getCacheDir(), "green3.zip").exists());
    }

    @Test
    public void overlayPassPerMaskColourAndMusic() throws Exception {
        File green = MakeVideoTest.pickTemplate("green3.zip", Color.RED);
        CreateVideoService service = service();
        // Argument positions matter. Index 4 is the second input, and index 6 is the filter graph
        // that keys the mask colour out of input 1 and lays it over input 0.
        String[] withMusic = service.buildFfmpegCommand("in.mp4", "out.mp4");
        assertEquals("[1:v]colorkey=0x27CF4B:0.5:0.2[ckout];[0:v][ckout]overlay[out]", withMusic[6]);
        // With music, audio comes from input 0 and the length is capped at the service's 6.0 s.
        assertEquals("-map [out] -map 0:a -t 6.0", String.join(" ", Arrays.copyOfRange(withMusic, 7, 13)));
        assertEquals("-c:a copy out.mp4", String.join(" ", Arrays.copyOfRange(withMusic, withMusic.length - 3, withMusic.length)));
        assertEquals(MyApplication.selectedVideoPath, withMusic[4]);

        MakeVideoTest.pickTemplate("black3.zip", Color.RED);
        // After addMediaItem(null), the audio map is expected to switch to 1:a, the second input's
        // track.
        app.addMediaItem(null);
        File out = new File(app.getCacheDir(), "black.mp4");
        String[] silent = service.buildFfmpegCommand(new File(green, "overlay.mp4").getPath(), out.getPath());
        assertEquals("[1:v]colorkey=0x000000:0.5:0.2[ckout];[0:v][ckout]overlay[out]", silent[6]);
        assertEquals("1:a", silent[10]);
        // Trimmed as EpEditor does, because ProcessBuilder takes the program name literally.
        silent[0] = silent[0].trim();
        // Runs the command with the machine's ffmpeg. The probe must then show a 360x640 video
        // with audio lasting about 6 s.
        assertEquals(0, new ProcessBuilder(silent).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        String[] probe = MakeVideoTest.probe(out);
        assertEquals("video,360,640 audio", probe[0] + " " + probe[1]);
        assertEquals(6.0, Double.parseDouble(probe[2]), 0.1);

        MyApplication.overlayColor = "FFFFFF";
        // A white overlay colour gives no command at all.
        assertNull(service.buildFfmpegCommand("in.mp4", "out.mp4"));
    }

    @Test
    public void encodeProgressFillsTwoHalves() {
        CreateVideoService service = service();
        listen();
        // The first listener maps 0..1 onto 0..50, so 0.5 gives 25.
        new ProcessingListener(service, "slideshow.mp4").onProgress(0.5f);
        // The second listener maps onto 50..100, so 0.4 gives 50 + 0.4 × 50 = 70. That value is
        // shown both as the text and as the progress bar of notification 1001.
        new VideoSaveListener(service, new File("slideshow.mp4"), "video.mp4").onProgress(0.4f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("encode 25.0", "encode 70.0"), progress);
        Bundle shown = shadowOf(service.notificationManager).getNotification(1001).extras;
        assertEquals("70% 70", shown.getCharSequence(NotificationCompat.EXTRA_TEXT) + " " + shown.getInt(NotificationCompat.EXTRA_PROGRESS));
    }
}
