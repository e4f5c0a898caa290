/*
 * Turns incoming FCM data messages into tappable notifications: onMessageReceived copies payload
 * fields into a VideoItem, parks it on the MyApplication singleton, and posts a notification
 * through NotificationHelper whose tap opens CVM_SplashActivity with an isfromnotification extra.
 * The remaining callbacks mostly log, and onTaskRemoved schedules a restart of this service on
 * older Android versions.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        Log.e("MyFBMessagingService", "onDeleteMessage");
        super.onDeletedMessages();
    }

    @Override

    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("MyFBMessagingService", " on Message received");

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Only messages carrying a data payload are handled; notification-only messages with empty
        // data produce nothing here.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Intent intent = new Intent(this, CVM_SplashActivity.class);
            Log.e("MyFBMessagingService", "onMessageReceived: " + remoteMessage.getData());


            String id;
            String name;
            String detail;
            String video;
            String thumbnail;
            String file;


            // Each key is looked up independently, so a missing key yields null for that field;
            // only id is validated below, and detail goes to the notification but not to the item.
            id = remoteMessage.getData().get("id");
            name = remoteMessage.getData().get("name");
            detail = remoteMessage.getData().get("detail");
            video = remoteMessage.getData().get("video");
            thumbnail = remoteMessage.getData().get("thumbnail");
            file = remoteMessage.getData().get("file");

            VideoItem item = new VideoItem();

            // A missing or non-numeric "id" skips the notification for that message.
            try {
                item.setId(Integer.valueOf(id));
            } catch (NumberFormatException e) {
                return;
            }
            item.setVideoName(name);
            item.setVideo(video);
            item.setThumb(thumbnail);
            item.setFile(file);

            // The item travels through the application object rather than the intent, so each new
            // message overwrites the previous one before any tap.
            MyApplication.getInstance().setNotificationItem(item);


            intent.setAction(Intent.ACTION_MAIN);

            intent.putExtra("isfromnotification", true);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP reuses an
            // existing splash instance by clearing activities above it instead of stacking
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, so tapping any of them opens the same intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.getInstance(this).showNotification(name, detail, pendingIntent);

        }
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.e("MyFBMessagingService", "onMessagesent : " + msgId);
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        Log.e("MyFBMessagingService", "onMessageSendError : " + msgId);
        super.onSendError(msgId, e);
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.e("MyFBMessagingService", "onNewToken: " + refreshedToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("MyFBMessagingService", "OnCreate FCM service");
    }

    @Override
    public void onDestroy() {
        Log.e(MyFirebaseMessagingService.class.toString(), "destroy service");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // On API 23 and below, a one-shot alarm restarts this service one second after the task is
        // swiped away; ELAPSED_REALTIME does not wake a sleeping device, so delivery may wait
        // until it wakes.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            Intent restartServiceIntent = new Intent(getApplicationContext(), MyFirebaseMessagingService.class);
            restartServiceIntent.setPackage(getPackageName());

            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 1000,
                    restartServicePendingIntent);
        }
    }
}
