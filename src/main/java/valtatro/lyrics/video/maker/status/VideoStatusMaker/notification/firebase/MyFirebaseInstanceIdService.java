/*
 * Handles FCM token refreshes by logging a token read back from FirebaseInstanceId rather than the
 * refreshedToken argument it receives.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.notification.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);

        Log.e("MyRefreshedToken", FirebaseInstanceId.getInstance().getToken());
    }
}
