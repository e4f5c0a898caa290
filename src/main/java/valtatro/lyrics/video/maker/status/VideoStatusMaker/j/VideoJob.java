/*
 * Schedules a background job under the tag that VideoJobCreator maps back to this class. Each run
 * checks whether FirebaseIntentService is running and calls BootBroadcastReceiver.setAlarm when it
 * is not. Returning RESCHEDULE keeps the cycle going without another call to scheduleJob.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.j;

import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase.FirebaseIntentService;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.receiver.BootBroadcastReceiver;

public class VideoJob extends Job {
    public static void scheduleJob() {
        JobRequest.Builder builder = new JobRequest.Builder("valtatro_tag");

        // The job may start between 10 seconds and one hour after scheduling, and with
        // requirements enforced it waits for a network connection.
        builder.setExecutionWindow(TimeUnit.SECONDS.toMillis(10), TimeUnit.HOURS.toMillis(1));

        builder.setBackoffCriteria(5_000, JobRequest.BackoffPolicy.EXPONENTIAL);

        builder.setRequiredNetworkType(JobRequest.NetworkType.ANY);

        builder.setRequirementsEnforced(true);
        // A pending job with the same tag is replaced, so repeated calls leave a single job.
        builder.setUpdateCurrent(true);

        builder.build().schedule();
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Log.e("valtatro_tag", "onRunJob: ");
        if (!MyApplication.isServiceRunning(getContext(), FirebaseIntentService.class)) {
            BootBroadcastReceiver.setAlarm(getContext(), false);
        }
        // RESCHEDULE makes the library run the job again using the exponential backoff from
        // scheduleJob, starting at 5 seconds.
        return Job.Result.RESCHEDULE;
    }
}
