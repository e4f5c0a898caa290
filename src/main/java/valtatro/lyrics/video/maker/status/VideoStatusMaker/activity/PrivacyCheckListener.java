package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.widget.CompoundButton;

/**
 * Keeps agreedToTerms equal to the checkbox state on every change, both checking and unchecking.
 */
class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener{
    final CVM_SplashActivity activity;
    PrivacyCheckListener(CVM_SplashActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.agreedToTerms = isChecked;
        System.out.println("check box++"+isChecked);
    }
}
