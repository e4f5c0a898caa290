package valtatro.lyrics.video.maker.status.VideoStatusMaker.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

public class NativeAdHelper {
    /**
     * The ad is built for placement fid. The listener is attached before loadAd so no callback is
     * missed.
     */
    public static void loadNativeAd(final Activity activity, String fid, LinearLayout lnr) {
        NativeAdBase nativeAd = new NativeAd(activity, fid);
        nativeAd.setAdListener(new FbNativeListener(activity));
        nativeAd.loadAd();
    }
}
