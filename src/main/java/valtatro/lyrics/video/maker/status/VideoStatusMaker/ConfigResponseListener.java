/*
 * Turns the config server's JSON into AdConfig values. Gson maps the body to PackageInfo, and each
 * NetworkType is matched by exact, case-sensitive name to Interstitial, Native, Banner or Reward.
 * A type with a non-null showNetwork sets that kind's rate. For Interstitial and Native, each
 * unit's network id picks the field that stores its uId: 1 for the Google field and 2 for the Fb
 * one. onConfigFinished runs only after every type has been processed, so AdConfig is complete by
 * the time the splash activity is told.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.NetworkType;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.NetworkUnit;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.PackageInfo;

final class ConfigResponseListener implements Response.Listener<String> {
    final Context context;

    ConfigResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        // Gson returns null for an empty body, and then getPackageName throws; a null types list
        // also throws in the loop. Any such exception stops onResponse before onConfigFinished is
        // reached.
        PackageInfo packageInfo = gson.fromJson(response, PackageInfo.class);

        System.out.println("package name+"+packageInfo.getPackageName());

        List<NetworkType> types = packageInfo.getTypes();
        for (NetworkType type : types) {

            String typeName = type.getTypeName();

            // A String switch throws NullPointerException on a null typeName, and names matching
            // no case are skipped.
            switch (typeName) {

                case "Interstitial": {
                    if (type.getShowNetwork() != null) {
                        // showNetwork is unboxed into the int rate only after the null check, so a
                        // missing value keeps the previous rate.
                        AdConfig.interstitialRate = type.getShowNetwork();
                        List<NetworkUnit> unitList = type.getUnits();
                        if (!unitList.isEmpty()) {
                            // Units are applied in list order, so when two units share a network
                            // id the later uId wins; ids other than 1 and 2 are ignored. For
                            // example, units (1, "a") and (2, "b") set interstitialAdId to a and
                            // interstitialFbId to b.
                            for (NetworkUnit unit : unitList) {
                                // getNetworkId is unboxed into an int, so a unit with no network
                                // id throws NullPointerException here.
                                int id = unit.getNetworkId();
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
                    if (type.getShowNetwork() != null) {
                        // For example, a showNetwork of 100 with units for ids 1 and 2 fills both
                        // nativeAdId and nativeFbId, so either branch of the random choice in
                        // showNativeAd has an id.
                        AdConfig.nativeRate = type.getShowNetwork();
                        List<NetworkUnit> unitList = type.getUnits();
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
                    if (type.getShowNetwork() != null) {
                        // For Banner and Reward only the rate is stored; their unit loops record
                        // no id.
                        AdConfig.bannerRate = type.getShowNetwork();
                        List<NetworkUnit> unitList = type.getUnits();
                        if (!unitList.isEmpty()) {
                            for (NetworkUnit unit : unitList) {
                                unit.getNetworkId().intValue();
                            }
                        }
                    }
                    break;
                }

                case "Reward": {
                    if (type.getShowNetwork() != null) {
                        AdConfig.rewardRate = type.getShowNetwork();
                        List<NetworkUnit> unitList = type.getUnits();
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
