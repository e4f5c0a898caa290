/*
 * Listener for a Facebook NativeAdsManager that stores the MyApplication passed in. It does
 * nothing on a load error and prints one line to standard output when ads load.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class NativeAdsListener implements NativeAdsManager.Listener {

    final MyApplication app;


    NativeAdsListener(MyApplication application) {
        app = application;
    }


    @Override
    public void onAdError(AdError adError) {
    }


    @Override
    public void onAdsLoaded() {
        System.out.println("fb manger ad load++");

    }
}
