/*
 * Tests the portrait player against a local server started by AppTestSupport. The first test
 * reaches it through FullScreenVideoPlayActivity's full-screen button and checks that the player's
 * media URI is the base URL plus the item's "video" path. It then waits for a full play-through
 * followed by READY again, and checks the seek bar and time labels against the player. The second
 * test sets the video URL on MyApplication directly and checks the lifecycle: position kept across
 * pause, stop, restart and resume, and the player left idle after back and destroy.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/** The portrait player, reached with the template screen's full-screen button. */
@RunWith(RobolectricTestRunner.class)
public class PotraitVideoPlayerActivityTest {

    @Test
    public void fullScreenButtonOpensThePortraitPlayerThatLoopsTheTemplateVideoAndCloses() throws Exception {
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The video item travels as its JSON form, and only its "video" path is appended to the
        // base URL.
        Intent template = new Intent(app, FullScreenVideoPlayActivity.class).putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY,
                "{\"id\":1,\"video_name\":\"Tum Hi Ho\",\"thumb\":\"thumbs/t01.jpg\",\"video\":\"videos/t01.mp4\",\"file\":\"green3.zip\"}");
        Robolectric.buildActivity(FullScreenVideoPlayActivity.class, template).setup().get()
                .findViewById(R.id.imgFullScreenOption).performClick();
        // The click starts the next activity through the application context, so the intent is
        // read from the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PotraitVideoPlayerActivity.class.getName(), next.getComponent().getClassName());

        PotraitVideoPlayerActivity portrait = Robolectric.buildActivity(PotraitVideoPlayerActivity.class, next).setup().get();
        Player player = ((PlayerView) portrait.findViewById(R.id.videoplayerPotraitDetails)).getPlayer();
        assertEquals(MyApplication.getInstance().getBaseUrl() + "videos/t01.mp4",
                player.getCurrentMediaItem().playbackProperties.uri.toString());
        // A one-element array lets the listener count endings while staying effectively final.
        int[] ended = {0};
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) ended[0]++;
            }
        });
        // An ended count above zero followed by READY means playback restarted after reaching its
        // end. The wait is capped at 30 s of idling.
        assertTrue(AppTestSupport.idleUntil(() -> ended[0] > 0 && player.getPlaybackState() == Player.STATE_READY, 30000));
        SeekBar seekBar = portrait.findViewById(R.id.seekCurrantProgress);
        // The seek bar runs in the player's milliseconds, so its max equals the duration, and both
        // labels use FileUtils.formatTime.
        assertEquals(player.getDuration(), seekBar.getMax());
        assertEquals(FileUtils.formatTime(player.getDuration()), ((TextView) portrait.findViewById(R.id.tv_end)).getText().toString());
        assertTrue(AppTestSupport.idleUntil(() -> seekBar.getProgress() > 0, 10000));
        assertEquals(FileUtils.formatTime(seekBar.getProgress()), ((TextView) portrait.findViewById(R.id.tv_start)).getText().toString());

        portrait.findViewById(R.id.iv_fullscreen_exit).performClick();
        assertTrue(portrait.isFinishing());
    }

    @Test
    public void resumeKeepsThePlaceAndBackReleasesThePlayer() throws Exception {
        AppTestSupport.startServer();
        // The URL is set directly on the application, so the activity needs no intent extras.
        MyApplication.getInstance().setVideoUrl(MyApplication.getInstance().getBaseUrl() + "videos/t01.mp4");
        ActivityController<PotraitVideoPlayerActivity> portrait = Robolectric.buildActivity(PotraitVideoPlayerActivity.class).setup();
        Player player = ((PlayerView) portrait.get().findViewById(R.id.videoplayerPotraitDetails)).getPlayer();
        assertTrue(AppTestSupport.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY, 30000));
        player.seekTo(1000);
        portrait.pause().stop().restart().resume();
        // Uses >= because playback may move on after resume, but must not restart from zero.
        assertTrue(player.getCurrentPosition() >= 1000);

        portrait.get().onBackPressed();
        portrait.pause().stop().destroy();
        // After back and destroy the player has dropped to STATE_IDLE.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
