/*
 * Reloader for the random-network 100dp AdMob case. When onResult fires and AdLoaders.admobLoaded
 * is set, it starts a new AdMob native load with the application context; the result argument
 * plays no part.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class Admob100dpRandomReloader implements BooleanCallback {

    final Activity activity;

    Admob100dpRandomReloader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (AdLoaders.admobLoaded) {
            AdLoaders.loadAdmobNativeAd(activity.getApplicationContext(), new Admob100dpRandomReloadNoOp(Admob100dpRandomReloader.this));
        }
    }
}
