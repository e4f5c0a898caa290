package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.NetworkType;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.NetworkUnit;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.PackageInfo;

/**
 * Parses the ad config returned for this package and copies it into AdConfig's static fields so
 * the splash screen can continue.
 */
final class ConfigResponseListener implements Response.Listener<String> {
    final Context context;

    ConfigResponseListener(Context context) {
        this.context = context;
    }

    /**
     * Calls onConfigFinished only after every type is applied. Context must be a
     * CVM_SplashActivity, or the final cast throws.
     */
    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        String converted = new String(response);
        // The body must be PackageInfo JSON with a non-null types list, because the loop below
        // dereferences both.
        PackageInfo converted2 = gson.fromJson(converted, PackageInfo.class);

        System.out.println("package name+"+converted2.getPackageName());

        List<NetworkType> nList = converted2.getTypes();
        for (NetworkType net : nList) {

            String netType = net.getTypeName();

            // Unknown type names match no case and are skipped. A null type name would throw here,
            // since switch on a null String throws.
            switch (netType) {

                case "Interstitial": {
                    // A type with no showNetwork value is skipped entirely, so its rate and ids
                    // keep their previous values.
                    if (net.getShowNetwork() != null) {
                        AdConfig.interstitialRate = net.getShowNetwork();
                        List<NetworkUnit> unitList = net.getUnits();
                        if (!unitList.isEmpty()) {
                            for (NetworkUnit unit : unitList) {
                                int id = unit.getNetworkId();
                                // Network id 1 fills the AdMob id field and 2 fills the Facebook
                                // one. Other ids are ignored, and a repeated id overwrites the
                                // earlier unit.
                                switch (id) {
                                    case 1: {
                                        AdConfig.interstitialAdId = unit.getUId();
                                       break;
                                    }
                                    case 2: {
                                        AdConfig.interstitialFbId = unit.getUId();
                                       break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }

                case "Native": {
                    if (net.getShowNetwork() != null) {
                        AdConfig.nativeRate = net.getShowNetwork();
                        List<NetworkUnit> unitList = net.getUnits();
                        if (!unitList.isEmpty()) {
                            for (NetworkUnit unit : unitList) {
                                int id = unit.getNetworkId();
                                switch (id) {
                                    case 1: {
                                        AdConfig.nativeAdId = unit.getUId();
                                        break;
                                    }
                                    case 2: {
                                        AdConfig.nativeFbId = unit.getUId();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }

                case "Banner": {
                    if (net.getShowNetwork() != null) {
                        AdConfig.bannerRate = net.getShowNetwork();
                        List<NetworkUnit> unitList = net.getUnits();
                        if (!unitList.isEmpty()) {
                            for (NetworkUnit unit : unitList) {
                                unit.getNetworkId().intValue();
                            }
                        }
                    }
                    break;
                }

                case "Reward": {
                    if (net.getShowNetwork() != null) {
                        AdConfig.rewardRate = net.getShowNetwork();
                        List<NetworkUnit> unitList = net.getUnits();
                        if (!unitList.isEmpty()) {
                            for (NetworkUnit unit : unitList) {
                            }
                        }
                    }
                    break;

                }
            }
        }
        ((CVM_SplashActivity)context).onConfigFinished();
    }
}
