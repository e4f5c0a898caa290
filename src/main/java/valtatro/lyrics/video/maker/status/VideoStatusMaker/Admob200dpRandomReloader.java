/*
 * On any result, whatever the success value, requests another Admob native ad through AdLoaders,
 * but only while the shared AdLoaders.admobLoaded flag is set. It uses the activity's application
 * context, and the follow-up load reports to a callback that does nothing.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

import android.app.Activity;

final class Admob200dpRandomReloader implements BooleanCallback {
    final Activity activity;

    Admob200dpRandomReloader(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(boolean success) {
        if (AdLoaders.admobLoaded) {
            AdLoaders.loadAdmobNativeAd(activity.getApplicationContext(), new Admob200dpRandomReloadNoOp(this));
        }
    }
}
