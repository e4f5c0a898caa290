/*
 * Handles the version-check reply by either showing an update dialog on the UI thread or
 * continuing to the main screen.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;

class VersionResponseListener implements Response.Listener<String> {
    final VersionCheckRunnable owner;

    VersionResponseListener(VersionCheckRunnable versionCheckRunnable) {
        owner = versionCheckRunnable;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The trimmed reply must parse to a JSON object holding version, update_message and
            // redirect_link. A non-object reply throws ClassCastException and a missing key throws
            // JSONException.
            JSONObject json = (JSONObject) new JSONTokener(response.trim()).nextValue();
            int versionCode = json.getInt("version");
            String message = json.getString("update_message");
            String link = json.getString("redirect_link");
            // Any version above 9 shows the dialog, so a reply of 10 shows it and 9 or lower opens
            // the main screen. The cast needs the context to be a CVM_SplashActivity; any other
            // Context type throws ClassCastException, which is caught below.
            if (9 < versionCode) {
                ((CVM_SplashActivity) owner.context).runOnUiThread(new ShowUpdateDialogRunnable(this, message, link));
            } else {
                ServerHelper.openMainScreen(owner.context);
            }
        } catch (JSONException | ClassCastException e) {
            // Malformed JSON, a missing key or a reply that is not an object still leads on to the
            // main screen.
            ServerHelper.openMainScreen(owner.context);
            System.out.println("error" + e);
            e.printStackTrace();
        }
    }
}
