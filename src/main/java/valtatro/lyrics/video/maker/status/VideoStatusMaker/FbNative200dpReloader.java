/*
 * Reloader for the fixed-Facebook 200dp native case. onResult ignores its argument and, while
 * AdLoaders.fbNativeLoaded is set, starts another Facebook native load with an
 * FbNative200dpReloadNoOp wrapping this reloader.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class FbNative200dpReloader implements BooleanCallback {

    final Activity activity;

    FbNative200dpReloader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (AdLoaders.fbNativeLoaded) {
            AdLoaders.loadFbNativeAd(activity.getApplicationContext(), new FbNative200dpReloadNoOp(FbNative200dpReloader.this));
        }
    }
}
