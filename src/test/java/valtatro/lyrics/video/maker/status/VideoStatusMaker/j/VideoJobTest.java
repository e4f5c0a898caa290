/*
 * Tests the job the app schedules at start under tag "valtatro_tag". The run helper executes it
 * synchronously through JobProxy.Common. A normal run returns RESCHEDULE and leaves an alarm, and
 * firing that alarm enqueues FirebaseIntentService as JobScheduler job 1000. While ActivityManager
 * reports the service running, a run sets no alarm, and each run raises the request's failure
 * count and start delay.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase.FirebaseIntentService;

/** The job the app schedules at start: each run sets the alarm that enqueues FirebaseIntentService. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static JobRequest pending() {
        // Takes the first stored request for the tag, which the app scheduled at start.
        return JobManager.instance().getAllJobRequestsForTag("valtatro_tag").iterator().next();
    }

    /** Runs the pending request as the library's platform job service does when the OS starts it. */
    private Job.Result run(JobRequest request) {
        JobProxy.Common common = new JobProxy.Common(app, new JobCat("test"), request.getJobId());
        // Looks up the stored request by its job id and runs it on this thread, returning the
        // job's result.
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    @Test
    public void scheduledJobSetsTheAlarmWhoseActionEnqueuesTheService() {
        JobRequest request = pending();
        // The request's window opens at 10000 and closes at 3600000.
        assertEquals(10_000, request.getStartMs());
        assertEquals(3_600_000, request.getEndMs());
        // RESCHEDULE tells the library to schedule the job again.
        assertEquals(Job.Result.RESCHEDULE, run(request));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm's pending intent must carry the app's ALARM action, which is what enqueues the
        // service.
        assertEquals("valtatro.lyrics.intent.action.ALARM", shadowOf(alarm.operation).getSavedIntent().getAction());
        alarms.fireAlarm(alarm);
        shadowOf(app.getMainLooper()).idle();
        // The enqueued work shows up as JobScheduler job 1000 targeting FirebaseIntentService.
        assertEquals(new ComponentName(app, FirebaseIntentService.class),
                app.getSystemService(JobScheduler.class).getPendingJob(1000).getService());
    }

    @Test
    public void jobComesBackWithGrowingBackoffAndSetsNoAlarmWhileTheServiceRuns() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FirebaseIntentService.class);
        // Makes ActivityManager report FirebaseIntentService as already running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        run(pending());
        assertEquals(1, pending().getFailureCount());
        // After one failure the next start is 5000, and after two it is 10000.
        assertEquals(5_000, JobProxy.Common.getStartMs(pending()));
        run(pending());
        assertEquals(2, pending().getFailureCount());
        assertEquals(10_000, JobProxy.Common.getStartMs(pending()));
        // While the service runs, no run leaves an alarm behind.
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }
}
