/*
 * Keeps the ad settings that ConfigResponseListener fills from the server, and uses them to put a
 * native ad of a requested size into a container. loadConfig posts the request, and its listeners
 * write the static ids and rates before calling back the splash activity. Until that happens
 * nativeRate is 0, which no case in showNativeAd matches, so nothing is loaded. For each size, the
 * view for the chosen network goes to AdLoaders or NativeAdHelper, together with a BooleanCallback
 * reloader tied to that size and network.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Random;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.ads.NativeAdHelper;

public class AdConfig {

    /**
     * Unit ids for each network: the Fb fields take units with network id 2, and interstitialAdId
     * and nativeAdId take units with id 1.
     */
    public static String interstitialFbId = null;
    public static String nativeFbId = null;
    public static String bannerAdId = null;
    public static String interstitialAdId = null;
    public static String nativeAdId = null;
    static String tag = "Adload";
    /**
     * Each rate holds the showNetwork value of its config type. As static ints they read 0 until a
     * response assigns them, and a type whose showNetwork is null leaves its rate unchanged.
     */
    public static int interstitialRate;
    public static int nativeRate;
    public static int rewardRate;
    public static int bannerRate;

    /**
     * Computes new Random().nextInt(max - min) + 1, so for (1, 100) the result runs from 1 to 99:
     * 49 even values and 50 odd ones. max must be greater than min, because nextInt throws
     * IllegalArgumentException for a bound of zero or less.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min)) + 1;
    }

    /**
     * size picks the layout (50, 100, 200 or 300) and nativeRate picks the network. Any other size
     * or rate falls through every switch and leaves adcontainer untouched.
     */
    public static void showNativeAd(Activity activity, LinearLayout adcontainer, int size) {
        UnifiedNativeAdView admob100;
        NativeAdLayout fb100;

        UnifiedNativeAdView admob200;
        LinearLayout fb200;

        UnifiedNativeAdView admob300;
        LinearLayout fb300;

        // All six views are inflated with a null parent on every call, whatever the size, and only
        // the one matching size and network is passed on. Each cast needs that layout's root to be
        // the named view type, or it throws ClassCastException.
        fb100 = (NativeAdLayout) activity.getLayoutInflater().inflate(R.layout.facebook_custom_advanced_layout_100dp_banner, null);
        admob100 = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_custom_ad_app_install_100dp, null);
        admob200 = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_half_app_install_200dp, null);
        fb200 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fb_half_layout_200dp, null);
        admob300 = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_ad_300dp, null);
        fb300 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fb_ad_layout_300dp, null);


        // nativeRate: 1 = Google, 2 = Facebook, 100 = pick one of the two at random
        switch (size) {

            case 50: {
                switch (nativeRate) {
                    case 1: {
                        Log.d(tag, "google native");

                        break;
                    }
                    case 2: {
                        Log.d(tag, "fb native");

                        // Size 50 uses NativeAdHelper with the configured Facebook native id,
                        // which stays null until the config arrives.
                        NativeAdHelper.loadNativeAd(activity, nativeFbId, adcontainer);
                        break;
                    }
                    case 100: {

                        // With nativeRate 100, an even draw takes the Google branch and an odd
                        // draw takes Facebook; for example, 42 goes to Google and 17 to Facebook.
                        // The break inside each branch ends only the inner switch.
                        if (randomInt(1, 100) % 2 == 0) {
                            Log.d(tag, "google native");

                            break;
                        } else {
                            Log.d(tag, "fb native");

                            NativeAdHelper.loadNativeAd(activity, nativeFbId, adcontainer);
                            break;
                        }
                    }
                }
                break;
            }

            case 100: {
                switch (nativeRate) {
                    case 1: {
                        Log.d(tag, "google native");

                        AdLoaders.showAdmobNativeAd(adcontainer, admob100, new Admob100dpReloader(activity));
                        break;
                    }
                    case 2: {
                        Log.d(tag, "fb native");

                        // At 100dp, Facebook goes through showFbBannerAd with a NativeAdLayout,
                        // which takes the view before the container. The 200dp and 300dp cases
                        // call showFbNativeAd, which takes the container first.
                        AdLoaders.showFbBannerAd(activity.getApplicationContext(), fb100, adcontainer, new FbBanner100dpReloader(activity));
                        break;
                    }
                    case 100: {

                        if (randomInt(1, 100) % 2 == 0) {
                            Log.d(tag, "google native");

                            // The random case passes the Random variants of the reloaders, so a
                            // reload from here runs through a different class than the
                            // fixed-network case.
                            AdLoaders.showAdmobNativeAd(adcontainer, admob100, new Admob100dpRandomReloader(activity));
                            break;
                        } else {
                            Log.d(tag, "fb native");

                            AdLoaders.showFbBannerAd(activity.getApplicationContext(), fb100, adcontainer, new FbBanner100dpRandomReloader(activity));
                            break;
                        }
                    }
                }
                break;
            }

            case 200: {
                switch (nativeRate) {
                    case 1: {
                        Log.d(tag, "google native");

                        AdLoaders.showAdmobNativeAd(adcontainer, admob200, new Admob200dpReloader(activity));
                        break;
                    }
                    case 2: {
                        Log.d(tag, "fb native");

                        AdLoaders.showFbNativeAd(activity.getApplicationContext(), adcontainer, fb200, new FbNative200dpReloader(activity));
                        break;
                    }
                    case 100: {

                        if (randomInt(1, 100) % 2 == 0) {
                            Log.d(tag, "google native");

                            // Admob200dpRandomReloader, FbNative200dpRandomReloader and the other
                            // reloaders below fill the same callback parameter as the ones above.
                            AdLoaders.showAdmobNativeAd(adcontainer, admob200, new Admob200dpRandomReloader(activity));
                            break;
                        } else {
                            Log.d(tag, "fb native");

                            AdLoaders.showFbNativeAd(activity.getApplicationContext(), adcontainer, fb200, new FbNative200dpRandomReloader(activity));
                            break;
                        }
                    }
                }
                break;
            }

            case 300: {
                switch (nativeRate) {
                    case 1: {
                        Log.d(tag, "google native");

                        AdLoaders.showAdmobNativeAd(adcontainer, admob300, new Admob300dpReloader(activity));
                        break;
                    }
                    case 2: {
                        Log.d(tag, "fb native");

                        AdLoaders.showFbNativeAd(activity.getApplicationContext(), adcontainer,fb300, new FbNative300dpReloader(activity));
                        break;
                    }
                    case 100: {

                        if (randomInt(1, 100) % 2 == 0) {
                            Log.d(tag, "google native");

                            AdLoaders.showAdmobNativeAd(adcontainer, admob300, new Admob300dpRandomReloader(activity));
                            break;
                        } else {
                            AdLoaders.showFbNativeAd(activity.getApplicationContext(), adcontainer, fb300, new FbNative300dpRandomReloader(activity));
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * A new Volley queue is created on every call. context must be a CVM_SplashActivity, because
     * both listeners cast it to call onConfigFinished.
     */
    public static void loadConfig(Context context, String url) {
        ConfigRequest configRequest = new ConfigRequest(Request.Method.POST, url, new ConfigResponseListener(context), new ConfigErrorListener(context), context);
        Volley.newRequestQueue(context).add(configRequest);
    }

}
