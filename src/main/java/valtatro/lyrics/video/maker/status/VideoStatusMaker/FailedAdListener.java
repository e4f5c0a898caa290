/*
 * Handles an AdMob load failure the same way as a success, as far as the caller sees: it sets
 * admobLoaded and calls callback with true, then prints the error code.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.google.android.gms.ads.AdListener;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

final class FailedAdListener extends AdListener {
    final BooleanCallback callback;

    FailedAdListener(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        AdLoaders.admobLoaded = true;
        callback.onResult(true);
        System.out.println(errorCode);
    }
}
