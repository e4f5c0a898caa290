package valtatro.lyrics.video.maker.status.VideoStatusMaker.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

public class NativeAdHelper {
    /**
     * The ad is built for placement placementId. The listener is attached before loadAd so no callback is
     * missed.
     */
    public static void loadNativeAd(final Activity activity, String placementId, LinearLayout container) {
        NativeAdBase nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new FbNativeListener(activity));
        nativeAd.loadAd();
    }
}
