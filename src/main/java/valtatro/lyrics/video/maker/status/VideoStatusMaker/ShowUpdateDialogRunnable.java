/*
 * Shows the splash screen's update dialog with the message and link taken from the version reply.
 * VersionResponseListener posts this through runOnUiThread, so the dialog is built on the UI
 * thread. The context comes from the VersionCheckRunnable that owns that listener.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;

class ShowUpdateDialogRunnable implements Runnable {

    final VersionResponseListener owner;
    final String message;
    final String link;


    ShowUpdateDialogRunnable(VersionResponseListener versionResponseListener, String message, String link) {
        this.owner = versionResponseListener;
        this.message = message;
        this.link = link;
    }


    @Override
    public void run() {
        Context context = owner.owner.context;
        CVM_SplashActivity.showUpdateDialog(context, message, link);
    }
}
