/*
 * Builds and posts high-importance notifications with the launcher icon, big-text body, sound and
 * a vibration pattern. A single shared instance keeps the first context it was given, and on
 * Android O and later the channel is created or refreshed on every call before posting.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

public class NotificationHelper {
    private static NotificationHelper instance;

    public static final CharSequence channelName = "valtatro";
    private Context context;
    private int counter = 0;



    private NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument, so the first
     * context passed is kept for the life of the process.
     */
    public static synchronized NotificationHelper getInstance(Context context){
        if(instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public void showNotification(String title, String message, PendingIntent pendingIntent) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // This channel id must equal the one created below, or on O and later the notification is
        // not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "channel_id");

        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(title);
        builder.setColor(this.context.getResources().getColor(R.color.notification_color));
        builder.setLargeIcon(bitmap);
        builder.setContentText(message);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);
        int importance = NotificationManager.IMPORTANCE_HIGH;//Set the importance level
        builder.setPriority(importance);

        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);

        // Alternating off and on durations in milliseconds: wait 100, vibrate 200, pause 300, and
        // so on through the nine entries.
        long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        builder.setVibrate(pattern);

        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        //If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so running this
            // for each notification is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", channelName, importance);
            notificationChannel.setDescription("description");
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(pattern);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Casting millisecond time to int keeps its low 32 bits, giving each post a new id so
        // notifications stack instead of replacing each other; two posts in the same millisecond
        // would share one.
        int id = (int) System.currentTimeMillis();
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }


}
