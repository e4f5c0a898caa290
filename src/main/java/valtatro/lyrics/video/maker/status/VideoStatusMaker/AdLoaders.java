/*
 * Loads and displays native ads from Facebook Audience Network and Google AdMob. Each load method
 * clears its flag and starts one request. That request's listener sets the flag again and, on
 * success, appends the ad to a static list on MyApplication. Each show method takes the last
 * element of that list and binds it into a caller-supplied layout through the matching bind
 * method. It then reports through BooleanCallback whether an ad was bound, so a show call displays
 * nothing until some ad has been added to its list.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.BooleanCallback;

public class AdLoaders {
    /**
     * The matching load method sets each flag to false, and its listener sets it back to true on
     * load or on error. So true means the latest request ended, not that it returned an ad; before
     * any load all three are false.
     */
    public static boolean 
                 fbNativeLoaded = false,
                 admobLoaded = false,
                 fbBannerLoaded = false;


    /**
     * Unlike the other loaders it takes no callback. Completion shows only in fbBannerLoaded, and
     * a loaded banner lands in MyApplication's banner list for showFbBannerAd.
     */
    public static void loadFbBanner(Context context) {
        fbBannerLoaded = false;
        MyApplication application = MyApplication.getInstance();

        String bannerAdId = AdConfig.bannerAdId;

        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, bannerAdId);


        // The listener keeps this exact ad so its onAdLoaded can ignore callbacks for any other
        // ad.
        nativeBannerAd.setAdListener(new FbBannerAdListener(nativeBannerAd, application));
        nativeBannerAd.loadAd();


    }

    /**
     * adView must hold every view that bindFbNativeAd looks up by id; a missing title, social
     * context, body or call-to-action view makes setText throw NullPointerException. The ad stays
     * in the list after being shown, so calling again rebinds the same ad.
     */
    public static void showFbNativeAd(Context context, LinearLayout container, LinearLayout adView, BooleanCallback callback) {

        MyApplication.getInstance();
        ArrayList<Object> nativeAds = MyApplication.getFbNativeAds();
        // the most recently loaded ad is shown
        if (nativeAds.size() - 1 != -1) {
            // The check above only means the list is non-empty. With three stored ads this reads
            // index 2, and the older entries are neither shown nor removed here.
            Object o = nativeAds.get(nativeAds.size() - 1);
            // If the newest entry is null or of another type, earlier entries are not tried and
            // the method reports false.
            if (o != null && o instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) o;
                bindFbNativeAd(context, nativeAd, adView);

                // Clearing first keeps at most one ad view in the container. It also detaches
                // adView if it was added here before, so addView does not throw for an
                // existing parent.
                container.removeAllViews();
                container.addView(adView);

                callback.onResult(true);
                return;
            }
        }
        callback.onResult(false);
    }

    /**
     * Fills adView with the ad's advertiser name, social context, body and call-to-action, and
     * puts a fresh AdChoicesView in its container. It registers the call-to-action and media views
     * last so they handle the ad's clicks.
     */
    public static void bindFbNativeAd(Context context, NativeAd nativeAd, LinearLayout adView) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Clearing first leaves a single AdChoicesView when the same adView is bound again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdChoicesView(context, nativeAd, true));

        nativeAd.registerViewForInteraction(nativeAdCallToAction, nativeAdMedia);


    }


    /**
     * Banner counterpart of showFbNativeAd: it uses only the newest banner and reports false when
     * none is stored. container is not cleared here, so the caller owns removing earlier content.
     */
    public static void showFbBannerAd(Context context, NativeAdLayout nativeAdLayout, LinearLayout container, BooleanCallback callback) {
        MyApplication.getInstance();
        ArrayList<Object> bannerAds = MyApplication.getFbBannerAds();

        if (bannerAds.size() - 1 != -1) {
            Object o = bannerAds.get(bannerAds.size() - 1);

            if (o != null && o instanceof NativeBannerAd) {
                NativeBannerAd nativeBannerAd = (NativeBannerAd) o;
                bindFbBannerAd(context, nativeBannerAd, container, nativeAdLayout);

                callback.onResult(true);
                return;
            }
        }
        callback.onResult(false);
    }

    /**
     * nativeAdLayout is attached to container before its children are looked up. It must not
     * already have a parent, or addView throws IllegalStateException.
     */
    public static void bindFbBannerAd(Context context, NativeBannerAd nativeBannerAd, LinearLayout container, NativeAdLayout nativeAdLayout) {
        nativeBannerAd.unregisterView();
        container.addView(nativeAdLayout);
        RelativeLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        // Clearing keeps one AdOptionsView when the layout is rebound, and after the clear, index
        // 0 makes it the first child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout, so the other views do not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        nativeBannerAd.registerViewForInteraction(nativeAdCallToAction, nativeAdIcon);
    }

    /**
     * Resets fbNativeLoaded and requests one ad. FbNativeAdListener calls callback with true on
     * success and on error alike, so the callback marks that the request ended. Only a loaded ad
     * is appended to MyApplication's native list.
     */
    public static void loadFbNativeAd(Context context, BooleanCallback callback) {


        String nativeFbId = AdConfig.nativeFbId;
        System.out.println("fb requst++");
        fbNativeLoaded = false;
        MyApplication application = MyApplication.getInstance();
        NativeAd nativeAd = new NativeAd(context, nativeFbId);


        FbNativeAdListener nativeAdListener =
                new FbNativeAdListener(callback, application, nativeAd);
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();

    }

    /**
     * AdMob counterpart of showFbNativeAd. It binds the newest UnifiedNativeAd into
     * unifiedNativeAdView, replaces container's children with it and reports true; otherwise it
     * reports false without touching container.
     */
    public static void showAdmobNativeAd(LinearLayout container, UnifiedNativeAdView unifiedNativeAdView, BooleanCallback callback) {
        MyApplication.getInstance();
        ArrayList<Object> nativeAds = MyApplication.getAdmobNativeAds();
        if (nativeAds.size() - 1 != -1) {
            Object o = nativeAds.get(nativeAds.size() - 1);
            if (o != null && o instanceof UnifiedNativeAd) {
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) o;
                bindAdmobNativeAd(unifiedNativeAd, unifiedNativeAdView);
                container.removeAllViews();
                container.addView(unifiedNativeAdView);

                callback.onResult(true);
                return;
            }
        }
        callback.onResult(false);
    }

    /**
     * Registers each asset view by resource id, fills it from the ad, and calls setNativeAd last,
     * after every asset view is set. Everything except the body text sits inside the headline
     * check, so a layout without appinstall_headline gets no setNativeAd call.
     */
    public static void bindAdmobNativeAd(UnifiedNativeAd admobNativeAd, UnifiedNativeAdView unifiedNativeAdView) {

        VideoController vc = admobNativeAd.getVideoController();

        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline));

        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.appinstall_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.appinstall_store));
        AppCompatTextView headlineView = (AppCompatTextView) unifiedNativeAdView.getHeadlineView();
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.txtadbody));
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.imggoogle);


        TextView body = unifiedNativeAdView.findViewById(R.id.txtadbody);
        if (body != null) {
            body.setText(admobNativeAd.getBody());
        }

        if (headlineView != null) {
            headlineView.setText(admobNativeAd.getHeadline());

            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(admobNativeAd.getCallToAction());


            // When the ad has no icon, getIcon().getDrawable() throws, and the catch hides the
            // icon view instead of leaving it blank.
            try {
                ((ImageView) unifiedNativeAdView.getIconView())
                        .setImageDrawable(admobNativeAd.getIcon().getDrawable());
            } catch (Exception e) {
                unifiedNativeAdView.getIconView()
                        .setVisibility(View.GONE);
            }


            com.google.android.gms.ads.formats.MediaView mediaView = unifiedNativeAdView.findViewById(R.id.appinstall_media);
            ImageView mainImageView = unifiedNativeAdView.findViewById(R.id.appinstall_image);


            // Both views must exist for either to be used; if one is missing, neither is
            // registered nor changed.
            if (mediaView != null && mainImageView != null) {

                // A video ad shows the MediaView and hides the image. Any other ad shows its first
                // image and hides the MediaView, so only one of the two is visible after binding.
                if (vc.hasVideoContent()) {
                    unifiedNativeAdView.setMediaView(mediaView);
                    mediaView.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    unifiedNativeAdView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);

                    // get(0) needs a non-empty image list for an ad without video.
                    mainImageView.setImageDrawable(admobNativeAd.getImages().get(0).getDrawable());
                }
            }

            Log.d("AD123", "" + admobNativeAd.getBody());

            TextView storeView = (TextView) unifiedNativeAdView.getStoreView();

            // The store text and the imggoogle image are shown or hidden together, but only when
            // imggoogle exists, and storeView is then expected to be present.
            if (imageView != null) {
                if (admobNativeAd.getStore() == null) {
                    storeView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);

                } else {
                    storeView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    storeView.setText(admobNativeAd.getStore());
                }
            }


            RatingBar ratingView = (RatingBar) unifiedNativeAdView.getStarRatingView();


            // A null star rating hides the bar. Otherwise the Double is converted to float for
            // RatingBar and the bar is shown.
            if (admobNativeAd.getStarRating() == null) {
                ratingView.setVisibility(View.GONE);
            } else {
                ratingView.setRating(admobNativeAd.getStarRating().floatValue());
                ratingView.setVisibility(View.VISIBLE);
            }

            unifiedNativeAdView.setNativeAd(admobNativeAd);


        }
    }

    /**
     * Resets admobLoaded and builds a one-request AdLoader. A loaded ad goes to
     * AdmobNativeAdListener and a failure to FailedAdListener; both set admobLoaded and call
     * callback with true, so the callback marks completion, not success.
     */
    public static void loadAdmobNativeAd(Context ctx, BooleanCallback callback) {

        String nativeAdId = AdConfig.nativeAdId;
        admobLoaded = false;
        MyApplication application = MyApplication.getInstance();
        new AdLoader.Builder(ctx, nativeAdId)
                .forUnifiedNativeAd(new AdmobNativeAdListener(callback, application))
                .withAdListener(new FailedAdListener(callback))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build().loadAd(new AdRequest.Builder().build());
    }
}
