/*
 * Dismisses the splash activity's no-internet dialog, then runs NoInternetRetryRunnable five
 * seconds later on a handler bound to the current thread.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;
import android.view.View;

class SplashContinueClickListener implements View.OnClickListener {
    final CVM_SplashActivity activity;

    SplashContinueClickListener(CVM_SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.noInternetDialog.dismiss();

        new Handler().postDelayed(new NoInternetRetryRunnable(this), 5000);
    }
}
