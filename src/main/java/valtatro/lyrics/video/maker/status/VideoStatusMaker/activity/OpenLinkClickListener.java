/*
 * Handles a link in the splash screen's update dialog. It raises linkClicked, opens either this
 * app's store page or a web address, then dismisses CVM_SplashActivity.updateDialog.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

final class OpenLinkClickListener implements View.OnClickListener {
    final String url;
    final Context context;

    OpenLinkClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void onClick(View v) {
        // The flag is raised before any intent starts, even when the market branch opens nothing.
        CVM_SplashActivity.linkClicked = true;
        Intent intent;
        if (this.url.equals(this.context.getPackageName())) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + this.url));
            // If no activity handles the market link, nothing is opened but the dialog still
            // closes.
            if (this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                this.context.startActivity(intent);
            }
        } else {
            Uri uri = Uri.parse(this.url);
            if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
                uri = Uri.parse("http://" + this.url);
            }
            intent = new Intent(Intent.ACTION_VIEW, uri);
            this.context.startActivity(intent);
        }
        CVM_SplashActivity.updateDialog.dismiss();
    }
}
