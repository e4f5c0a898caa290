/*
 * Callback for one Facebook native ad load; only onError does visible work.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.ads;

import android.app.Activity;
import android.view.LayoutInflater;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

final class FbNativeListener implements NativeAdListener {
    final Activity activity;

    @Override
    public void onAdClicked(Ad ad) {
    }

    FbNativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LayoutInflater.from(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Prints the SDK's error message to standard output; the failed ad is not retried here.
        String err = adError.getErrorMessage();
        System.out.println("fb error+"+err);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
