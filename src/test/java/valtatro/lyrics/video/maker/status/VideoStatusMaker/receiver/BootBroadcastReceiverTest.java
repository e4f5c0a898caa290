/*
 * Checks, under Robolectric, that sending BOOT_COMPLETED clears the JobManager requests tagged
 * "valtatro_tag".
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a reboot the OS broadcasts BOOT_COMPLETED, and the receiver drops the app's scheduled work. */
@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

    @Test
    public void bootCompletedCancelsTheScheduledWork() {
        Application app = RuntimeEnvironment.getApplication();
        // Precondition: app startup has left exactly one such request, so the final empty check
        // shows a real removal.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("valtatro_tag").size());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast reaches receivers only when the main looper runs, so idle it before
        // checking.
        shadowOf(app.getMainLooper()).idle();
        assertTrue(JobManager.instance().getAllJobRequestsForTag("valtatro_tag").isEmpty());
    }
}
