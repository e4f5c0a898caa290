/*
 * Handles the splash screen's agree button. Without agreement it shows the privacy dialog again;
 * otherwise it saves the choice and leaves the splash screen.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.view.View;

class TermsAgreeClickListener implements View.OnClickListener {
    final CVM_SplashActivity activity;

    TermsAgreeClickListener(CVM_SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!this.activity.agreedToTerms) {
            this.activity.showPrivacyDialog();
            return;
        }
        // The stored value is true here, and commit writes it synchronously before the next screen
        // starts.
        this.activity.prefsEditor.putBoolean("AgreeWithTermsandConditions", this.activity.agreedToTerms);
        this.activity.prefsEditor.commit();
        Intent openOtherIntent;
        // Only the presence of isfromnotification counts, not its value. Such launches go to the
        // full-screen player with the flag set to true, and all others go to the dashboard.
        if (this.activity.getIntent().hasExtra("isfromnotification")) {
            openOtherIntent = new Intent(this.activity, FullScreenVideoPlayActivity.class);
            openOtherIntent.putExtra("isfromnotification", true);
        } else {
            openOtherIntent = new Intent(this.activity, DashBoardActivity.class);
        }
        this.activity.startActivity(openOtherIntent);
        // Finishing takes the splash screen off the back stack.
        this.activity.finish();
    }
}
