/*
 * Splash-flow helpers. serverUrl is read once from CipherClient.update() when the class loads, and
 * openMainScreen needs a CVM_SplashActivity context.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.idik.lib.cipher.so.CipherClient;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;

public class ServerHelper {
    static String serverUrl = CipherClient.update();

    public static void openMainScreen(Context context) {
       ((CVM_SplashActivity) context).markReady();
    }

    public static void postVersionCheck(Context context) {
        // Posting through a main-looper Handler runs VersionCheckRunnable on the UI thread, even
        // when the caller is on another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new VersionCheckRunnable(context));
    }
}
