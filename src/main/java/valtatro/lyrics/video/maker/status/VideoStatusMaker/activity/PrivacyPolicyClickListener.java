/*
 * Opens the address returned by CipherClient.privacyPolicy() with an ACTION_VIEW intent, then
 * dismisses the splash activity's privacyDialog.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.idik.lib.cipher.so.CipherClient;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final CVM_SplashActivity activity;

    PrivacyPolicyClickListener(CVM_SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CipherClient.privacyPolicy()));
        this.activity.startActivity(intent);
        // Dismissal follows startActivity, so the dialog closes once the viewer has been launched.
        this.activity.privacyDialog.dismiss();
    }
}
