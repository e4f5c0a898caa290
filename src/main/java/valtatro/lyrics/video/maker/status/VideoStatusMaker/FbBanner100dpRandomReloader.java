/*
 * Reloader for the random-network 100dp Facebook banner. When onResult fires and
 * AdLoaders.fbBannerLoaded is set, it calls loadFbBanner with the application context; the result
 * argument plays no part.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class FbBanner100dpRandomReloader implements BooleanCallback {

    final Activity activity;

    FbBanner100dpRandomReloader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (AdLoaders.fbBannerLoaded) {
            AdLoaders.loadFbBanner(activity.getApplicationContext());
        }
    }
}
