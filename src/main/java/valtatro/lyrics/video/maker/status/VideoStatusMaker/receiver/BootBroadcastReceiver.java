/*
 * Schedules and receives a self-targeted alarm broadcast: setAlarm cancels any pending alarm and
 * sets a new one firing now, and onReceive forwards that alarm's intent to FirebaseIntentService
 * while a boot-completed broadcast calls ViewUtils.cancelJobs. The PendingIntent built by
 * createAlarmIntent is the shared key that lets cancelAlarm find the alarm setAlarm registered.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase.FirebaseIntentService;

public class BootBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = BootBroadcastReceiver.class.getSimpleName();

    /**
     * Application context cached from the latest setAlarm call.
     */
    private static Context appContext;

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(createAlarmIntent(context));
    }

    public static void setAlarm(Context context, Boolean setWhenBooted) {
        int currentApiVersion = Build.VERSION.SDK_INT;

        appContext = context.getApplicationContext();

        cancelAlarm(appContext);


        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        long currentTime = System.currentTimeMillis();

        // When setWhenBooted is true the alarm repeats every 10000 ms from now; on API 19 and
        // later the system treats repeating alarms as inexact, so the real spacing can be longer.
        if (setWhenBooted) {
            //repeat every 10 seconds

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime,
                    TimeUnit.SECONDS.toMillis(10),
                    createAlarmIntent(appContext));


        } else if (currentApiVersion < Build.VERSION_CODES.KITKAT) {
            // Otherwise a single alarm fires immediately, using the most precise call the API
            // level offers: set below 19, setExact below 23, and from 23 on
            // setExactAndAllowWhileIdle, which can fire in Doze.
            alarmManager.set(AlarmManager.RTC_WAKEUP, currentTime,
                    createAlarmIntent(appContext));


        } else if (currentApiVersion < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, currentTime,
                    createAlarmIntent(appContext));

        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime,
                    createAlarmIntent(appContext));

        }

        Log.e(TAG, "setAlarm at : " + currentTime);


    }

    private static PendingIntent createAlarmIntent(Context appContext) {
        Intent alarmIntent = new Intent(appContext, BootBroadcastReceiver.class);
        // The same component, action and request code on every call yield an equal PendingIntent,
        // which cancel relies on to match; FLAG_UPDATE_CURRENT only refreshes extras.
        alarmIntent.setAction("valtatro.lyrics.intent.action.ALARM");
        return PendingIntent.getBroadcast(appContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Log.e(TAG, "onReceive: " + action);

        if (action != null && action.equals(Intent.ACTION_BOOT_COMPLETED)) {

            ViewUtils.cancelJobs(context);

        } else if (action != null && action.equals("valtatro.lyrics.intent.action.ALARM")) {
            FirebaseIntentService.enqueueWork(context, intent);
        }
    }


}
