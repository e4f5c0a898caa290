package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenLinkClickListener implements View.OnClickListener {
    final String url;
    final Context context;

    OpenLinkClickListener(String str, Context context) {
        this.url = str;
        this.context = context;
    }

    public void onClick(View v) {
        // The static flag is set before either branch, so it is set even if nothing opens.
        CVM_SplashActivity.linkClicked = true;
        Intent i;
        // A URL equal to this app's package name opens its store page instead of a browser.
        if (this.url.equals(this.context.getPackageName())) {
            i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse("market://details?id=" + this.url));
            // 65536 is MATCH_DEFAULT_ONLY; if no activity handles the market link, nothing is
            // opened but the dialog still closes.
            if (this.context.getPackageManager().queryIntentActivities(i, 65536).size() >= 1) {
                this.context.startActivity(i);
            }
        } else {
            Uri uri = Uri.parse(this.url);
            if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
                uri = Uri.parse("http://" + this.url);
            }
            i = new Intent("android.intent.action.VIEW", uri);
            this.context.startActivity(i);
        }
        CVM_SplashActivity.updateDialog.dismiss();
    }
}
