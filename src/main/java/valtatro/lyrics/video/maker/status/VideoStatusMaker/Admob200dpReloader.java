/*
 * Reloader for the fixed-Google 200dp case. onResult ignores its argument and, only while
 * AdLoaders.admobLoaded is set, starts another AdMob native load whose result goes to an
 * Admob200dpReloadNoOp.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class Admob200dpReloader implements BooleanCallback {

    final Activity activity;

    Admob200dpReloader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (AdLoaders.admobLoaded) {
            AdLoaders.loadAdmobNativeAd(activity.getApplicationContext(), new Admob200dpReloadNoOp(Admob200dpReloader.this));
        }
    }
}
