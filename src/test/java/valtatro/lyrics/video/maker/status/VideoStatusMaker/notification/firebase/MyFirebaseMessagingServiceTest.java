/*
 * Feeds push messages to the app's messaging service and follows the resulting notification to the
 * template screen. The service class is found the way Firebase delivers messages, by resolving the
 * MESSAGING_EVENT intent inside the app's package. Messages lacking an id must show nothing. One
 * carrying id, name, detail, video, thumbnail and file shows a single notification. Tapping it
 * starts CVM_SplashActivity flagged as coming from a notification, and pressing Start there opens
 * FullScreenVideoPlayActivity titled with the pushed name. A second test checks that a new token
 * is written to the log.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.FullScreenVideoPlayActivity;

/** A push message shows a notification that opens the splash, and Start leads to that template. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static RemoteMessage.Builder message() {
        // Every message in these tests uses the same recipient.
        return new RemoteMessage.Builder("x@gcm.googleapis.com");
    }

    @Test
    public void messageNotifiesAndItsTapLeadsThroughTheSplashToTheTemplate() throws Exception {
        AppTestSupport.startServer();
        // The helper keeps the first context it was given; a fresh app needs a fresh helper.
        Field helper = NotificationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // Setting the static field to null makes the next use build a helper on this test's
        // application.
        helper.set(null, null);
        // Firebase hands the message to the service the package manager resolves for its event
        String name = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(app.getPackageName()), 0).serviceInfo.name;
        // Builds and creates whichever class the manifest registers for the event, so the test
        // follows the app's declared service.
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();
        // A message with no data must be ignored without throwing.
        service.onMessageReceived(message().build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(message().addData("name", "Tum Hi Ho").build()); // no id: skipped
        // Neither the empty message nor the one without an id posted a notification.
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(message().addData("id", "7").addData("name", "Tum Hi Ho").addData("detail", "New status")
                .addData("video", "videos/t01.mp4").addData("thumbnail", "thumbs/t01.jpg").addData("file", "green3.zip").build());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Tum Hi Ho", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("New status", shadowOf(shown.get(0)).getContentText().toString());

        // Sending the content intent launches it, and Robolectric records that start.
        shown.get(0).contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(CVM_SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isfromnotification", false));
        assertEquals(Intent.ACTION_MAIN, tap.getAction());
        assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Masking checks that both flags are set while allowing any others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                tap.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

        // Building the splash from the recorded intent hands it the notification's extras.
        CVM_SplashActivity splash = Robolectric.buildActivity(CVM_SplashActivity.class, tap).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        FullScreenVideoPlayActivity template = Robolectric.buildActivity(FullScreenVideoPlayActivity.class, next).setup().get();
        // The template screen's title is the pushed name.
        assertEquals("Tum Hi Ho", ((TextView) template.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void newTokenIsLogged() {
        // onNewToken must write the token to the log under tag "MyFBMessagingService".
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFBMessagingService").stream().anyMatch(l -> l.msg.equals("onNewToken: token-1")));
    }
}
