package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

/**
 * Reloads a Facebook native ad only when AdLoaders.fbNativeLoaded is set, using the application
 * context. The result flag is not consulted.
 */
final class SplashConsentListener implements BooleanCallback {

    final Activity activity;

    SplashConsentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (AdLoaders.fbNativeLoaded) {
            AdLoaders.loadFbNativeAd(activity.getApplicationContext(), new SplashDismissListener(SplashConsentListener.this));
        }
    }
}
