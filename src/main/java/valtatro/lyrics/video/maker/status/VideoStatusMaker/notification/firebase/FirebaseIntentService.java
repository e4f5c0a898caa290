/*
 * Bridges alarm broadcasts into queued background work: enqueueWork hands an intent to
 * JobIntentService under a fixed job id, and when the service is destroyed it calls
 * ViewUtils.cancelJobs with itself as context. The other overrides log or defer to the superclass.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;

public class FirebaseIntentService extends JobIntentService {

    private static final String TAG = FirebaseIntentService.class.getSimpleName();

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService requires one job id per service class, so every caller shares 1000 for
        // this class.
        JobIntentService.enqueueWork(context, FirebaseIntentService.class, 1000, work);
    }
    @Override
    protected void onHandleWork(Intent intent) {
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "onDestroy: ");

        ViewUtils.cancelJobs(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e(TAG, "onTaskRemoved: ");
    }
}
