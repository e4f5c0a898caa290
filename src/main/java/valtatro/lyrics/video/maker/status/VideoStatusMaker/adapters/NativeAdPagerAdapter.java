/*
 * Pages through a list of already loaded native ads, one ad per page. Each page inflates a
 * container and fills it according to adType: 1 binds a UnifiedNativeAd from the Google Mobile Ads
 * library into a UnifiedNativeAdView, and 2 binds a com.facebook.ads NativeAd into its own layout,
 * both through AdLoaders. A page stays empty when its item does not match adType or when adType
 * has any other value. The context must be an Activity, because instantiateItem casts it.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdLoaders;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

public class NativeAdPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * Chooses the binder. Only 1 and 2 are handled.
     */
    int adType;
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    ArrayList<Object> ads = new ArrayList<>();

    private final Context context;
    private LayoutInflater inflater;

    public NativeAdPagerAdapter(Context context, ArrayList<Object> ads, int adType) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ads = ads;
        this.adType = adType;
    }

    @Override
    public int getCount() {
        return this.ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which instantiateItem(ViewGroup, int) returns, so identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.ad_flipper_items, container, false);
        LinearLayout nativeAdLay = itemView.findViewById(R.id.ry_ad);
        // Casting the context fails with ClassCastException unless the adapter was built with an
        // Activity.
        populateAd((Activity) context, nativeAdLay, position);
        // A PagerAdapter must add its own page to the container. destroyItem removes it again.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    private void populateAd(Activity activity, LinearLayout layout, int index) {
        switch (adType) {
            case 1:
                populateAdmobAd(activity, layout, index);
                break;
            case 2:
                populateFacebookAd(activity, layout, index);
                break;
        }
    }

    //Facebook Native Ad
    private void populateFacebookAd(Activity activity, LinearLayout layout, int index) {
        // Inflated without a parent so it can be added to the page's layout below.
        LinearLayout nativeAdLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.facebook_custom_advanced_layout_300dp, null);

        Object item = ads.get(index);
        if (item instanceof NativeAd) {
            NativeAd fbNativeAd = (NativeAd) item;

            if (layout != null) {
                // Clears anything already in the page's layout before the ad view is added.
                layout.removeAllViews();
            }

            if (fbNativeAd != null) {
                // AdLoaders fills the inflated layout from the ad's assets before the layout is
                // placed on the page.
                AdLoaders.bindFbNativeAd(activity, fbNativeAd, nativeAdLayout);
                layout.addView(nativeAdLayout);
            }
        }
    }

    //Admob Native Ad
    private void populateAdmobAd(Activity activity, LinearLayout layout, int index) {
        // Inflated without a parent. The layout's root must be a UnifiedNativeAdView for this cast
        // to succeed.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_custom_ad_app_install_300dp, null);

        Object item = ads.get(index);
        if (item instanceof UnifiedNativeAd) {
            UnifiedNativeAd googleNativeAd = (UnifiedNativeAd) item;

            if (layout != null) {
                // Clears anything already in the page's layout before the ad view is added.
                layout.removeAllViews();
            }

            if (googleNativeAd != null) {
                // AdLoaders fills the ad view from the ad before the view is attached to the page.
                AdLoaders.bindAdmobNativeAd(googleNativeAd, adView);
                layout.addView(adView);
            }
        }
    }
}
