/*
 * Backs a RecyclerView that mixes video rows, native ad rows and an optional trailing loading row
 * in one list of Objects. getItemViewType maps a VideoItem to the video layout and any other
 * non-null entry to the ad layout. A null entry, or the last entry while loading, gets the
 * progress layout. Ad rows are filled from AdMob ads held by MyApplication or Facebook ads drawn
 * from the NativeAdsManager, as chosen by AdConfig.nativeRate. An ad row at position p uses slot p
 * / adInterval. showLoading appends a null placeholder and hideLoading removes the last entry, so
 * the two must be called in pairs.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdLoaders;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.DashBoardActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ProgressViewHolder;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Read once at class load; a thumbnail URL is this prefix plus VideoItem.getThumb().
     */
    private static final String basePath = MyApplication.getInstance().getBasePath();
    VideoClickListener clickListener;
    /**
     * The constructor keeps the caller's list itself, so outside changes to it need a matching
     * notify call. Entries are VideoItems, other objects for ad rows, or null for the loading row.
     */
    ArrayList<Object> items = new ArrayList();
    /**
     * Facebook ads cached by slot so a rebound ad row shows the same ad. The list only grows, by
     * appending.
     */
    private List<NativeAd> nativeAds = new ArrayList();
    private boolean loading;
    /**
     * View type codes: 0 marks a video row, 1 the loading row and 2 an ad row.
     */
    private int loadingViewType = 1;
    private int videoViewType = 0;
    private int adViewType = 2;
    MyApplication application = MyApplication.getInstance();
    private NativeAdsManager adsManager;
    Context context;
    /**
     * Highest position animated so far. Only rows beyond it animate, so scrolling back does not
     * replay the animation.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Ad slot spacing: an ad row at position p uses slot p / 5 with integer division, e.g.
     * position 10 uses slot 2.
     */
    private int adInterval = 5;
    private String logTag = "NewVideoAdapter";

    public VideoListAdapter(Context context, ArrayList<Object> list, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.items = list;
        this.adsManager = nativeAdsManager;
    }

    /**
     * Picks the ad network for an ad row from AdConfig.nativeRate. Any other value returns without
     * touching the container.
     */
    private void bindAdView(int pos, LinearLayout adContainer, TextView adLabel) {
        Log.e(this.logTag, "bindGoogleAds: pos " + pos);

        // 1: AdMob, 2: Facebook, 100: either one at random
        switch (AdConfig.nativeRate) {
            case 1:
                bindGoogleAd(pos, adContainer, adLabel);
                return;
            case 2:
                bindFacebookAd(pos, adContainer, adLabel);
                return;
            case 100:
                // An even draw picks AdMob and an odd one Facebook. Because the draw repeats on
                // every bind, a rebound row can switch networks.
                if (AdConfig.randomInt(1, 100) % 2 == 0)
                    bindGoogleAd(pos, adContainer, adLabel);
                else
                    bindFacebookAd(pos, adContainer, adLabel);
                return;
            default:
                return;
        }
    }

    /**
     * Animates only positions beyond lastAnimatedPosition over a random 0–500 ms. E.g. once rows
     * 0–7 have animated, rebinding row 3 does nothing while row 8 animates.
     */
    private void animateItem(View view, int position) {
        if (position > this.lastAnimatedPosition) {
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(new Random().nextInt(501));
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Shows a Facebook native ad only once the manager reports loaded; before that the row is left
     * as is. The layout is inflated through the activity's inflater, so context must be an
     * Activity.
     */
    public void bindFacebookAd(final int pos, final LinearLayout adContainer, final View adLabel) {
        System.out.println("ad pos++" + pos);
        final LinearLayout fbAdLayout = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.fb_ad_layout_300dp, null);

        if (adsManager != null && adsManager.isLoaded() && nativeAds != null) {
            Log.e(logTag, "bindFbAds: list size " + nativeAds.size());
            System.out.println("adlist size+" + nativeAds.size());
            NativeAd nativeAd;
            // Slot s = pos / adInterval reuses nativeAds[s] when it is cached. Otherwise the
            // manager's next ad is taken and appended if still valid. E.g. pos 10 gives slot 2:
            // with two ads cached, a new one is stored at index 2 and reused when pos 10 is
            // rebound.
            if (nativeAds.size() > pos / adInterval) {
                nativeAd = nativeAds.get(pos / adInterval);
            } else {
                nativeAd = adsManager.nextNativeAd();
                if (!nativeAd.isAdInvalidated()) {
                    nativeAds.add(nativeAd);
                } else {
                    // An invalidated ad is not cached but is still shown below, so the next bind
                    // of this slot fetches again.
                    Log.w(VideoListAdapter.class.getSimpleName(), "Ad is invalidated!");
                }

            }
            if (nativeAd != null) {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                // The label is hidden only when an ad is actually bound, so rows without an ad
                // keep it.
                adLabel.setVisibility(View.GONE);
                AdLoaders.bindFbNativeAd(context, nativeAd, fbAdLayout);
                adContainer.addView(fbAdLayout);
            }
        }
    }

    /**
     * Appends at the end and notifies only that one insert; showLoading uses it to add the null
     * placeholder.
     */
    public void addItem(Object item) {
        this.items.add(item);
        notifyItemInserted(this.items.size() - 1);
    }

    public void setOnVideoClickListener(VideoClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 6 entries and loading true, position 5 is the loading row. With loading false,
        // position 5 is a video or ad row unless its entry is null.
        if ((this.items.size() - 1 != position || !this.loading) && this.items.get(position) != null) {
            return this.items.get(position) instanceof VideoItem ? videoViewType : adViewType;

        }
        return loadingViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any other type gets the progress layout, inflated with the parent's context.
        if (viewType == videoViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
            return new VideoHolder(view);
        } else if (viewType == adViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_layout_adapter, parent, false);
            return new AdHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Takes AdMob ads from the application's shared list by slot pos / adInterval, and leaves the
     * row unchanged when the slot is past the list's end. Unlike the Facebook path, it never
     * fetches or caches ads here. The layout cast requires context to be an Activity.
     */
    public void bindGoogleAd(final int pos, final LinearLayout adContainer, final View adLabel) {
        System.out.println("ad pos++" + pos);
        Log.e(logTag, "bindGoogleAds: pos " + pos);
        final UnifiedNativeAdView googleNativeAdLayout = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.google_ad_300dp, null);
        if (application.getNativeAdList() != null) {
            Log.e(logTag, "bindGoogleAds adlist size+: " + application.getNativeAdList().size());
            System.out.println("adlist size+" + application.getNativeAdList().size());
            if (application.getNativeAdList().size() > pos / adInterval) {
                UnifiedNativeAd admobNativeAd = application.getNativeAdList().get(pos / adInterval);
                if (adContainer != null) {
                    // The container is cleared even when the slot's ad is null, which leaves that
                    // row empty.
                    adContainer.removeAllViews();
                }
                if (admobNativeAd != null) {
                    adLabel.setVisibility(View.GONE);
                    AdLoaders.bindAdmobNativeAd(admobNativeAd, googleNativeAdLayout);
                    adContainer.addView(googleNativeAdLayout);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows are matched by view type, and the ad card is made visible on every bind before
        // the ad is filled in.
        if (holder.getItemViewType() == adViewType) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.adCard.setVisibility(View.VISIBLE);
            bindAdView(position, adHolder.adContainer, adHolder.adLabel);
        } else if (holder instanceof VideoHolder) {
            final VideoHolder videoHolder = (VideoHolder) holder;
            // Null entries, or an empty list, skip binding.
            if (this.items.size() != 0 && this.items.get(position) != null) {

                final Object item = this.items.get(position);
                if (item instanceof VideoItem) {
                    // Title and language are capitalised on the first character only, e.g.
                    // "punjabi" becomes "Punjabi", so both must be non-empty.
                    String thumb = basePath + ((VideoItem) item).getThumb();
                    String title = ((VideoItem) item).getVideoName();
                    title = title.substring(0, 1).toUpperCase() + title.substring(1);
                    String language = ((VideoItem) item).getLanguageName();
                    language = language.substring(0, 1).toUpperCase() + language.substring(1);

                    DrawableTypeRequest<String> requestCreator = Glide.with(context).load(thumb);
                    requestCreator.placeholder(R.drawable.thumb_land);
                    // Skips Glide's memory cache but keeps transformed results on disk, so rebinds
                    // reload the thumbnail from disk.
                    requestCreator.skipMemoryCache(true);
                    requestCreator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    requestCreator.into(videoHolder.thumb);

                    videoHolder.title.setText(title);
                    videoHolder.language.setText(language);
                    ViewCompat.setTransitionName(videoHolder.thumb, ((VideoItem) item).getVideoName());

                    // Each bind installs new listeners capturing this position and item, replacing
                    // those left from the holder's previous row.
                    videoHolder.thumb.setOnClickListener(new VideoThumbClickListener(this, position, videoHolder, item));
                    videoHolder.language.setOnClickListener(new VideoLanguageClickListener(this, item));

                    // Dashboard rows are not animated.
                    if (context instanceof DashBoardActivity) {
                        //Do nothing

                    } else {
                        animateItem(videoHolder.itemView, position);
                    }
                } else{
                    if (context instanceof DashBoardActivity) {
                        final Object dashboardItem = this.items.get(position);
                        if (dashboardItem instanceof VideoItem) {
                            String thumb = basePath + ((VideoItem) dashboardItem).getThumb();
                            String title = ((VideoItem) dashboardItem).getVideoName();
                            title = title.substring(0, 1).toUpperCase() + title.substring(1);
                            String language = ((VideoItem) dashboardItem).getLanguageName();
                            language = language.substring(0, 1).toUpperCase() + language.substring(1);

                            DrawableTypeRequest<String> requestCreator = Glide.with(context).load(thumb);
                            requestCreator.placeholder(R.drawable.thumb_land);
                            requestCreator.into(videoHolder.thumb);

                            videoHolder.title.setText(title);
                            videoHolder.language.setText(language);
                            ViewCompat.setTransitionName(videoHolder.thumb, ((VideoItem) dashboardItem).getVideoName());

                            videoHolder.thumb.setOnClickListener(new DashBoardThumbClickListener(this, position, videoHolder, dashboardItem));
                            videoHolder.language.setOnClickListener(new DashBoardLanguageClickListener(this, dashboardItem));

                            if (context instanceof DashBoardActivity) {
                                //Do nothing

                            } else {
                                animateItem(videoHolder.itemView, position);
                            }
                        }
                        System.out.println("position ad ++" + position);
                    }
                }
            }

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * The appended null maps to the loading type. hideLoading removes exactly one last entry, so
     * calls must pair.
     */
    public void showLoading() {
        this.loading = true;
        addItem(null);
    }

    /**
     * Removes entries from the front one at a time, then sends a single range-removed
     * notification; an empty list sends none. loading and lastAnimatedPosition are kept, so
     * refilled rows animate only past the old highest position.
     */
    public void clearItems() {
        int count = items.size();
        if (count > 0) {
            for (int i = 0; i < count; i++)
                items.remove(0);
            notifyItemRangeRemoved(0, count);
        }
    }

    /**
     * Removes whatever entry is last, taking it to be the placeholder from showLoading. On an
     * empty list the index is -1 and remove throws.
     */
    public void hideLoading() {
        this.loading = false;

        int lastPos = this.items.size() - 1;
        this.items.remove(lastPos);
        notifyItemRemoved(lastPos);
    }

    /**
     * onThumbClick also receives the thumbnail ImageView, whose transition name is the video name.
     */
    public interface VideoClickListener {
        void onLanguageClick(View view, VideoItem videoItem);

        void onThumbClick(View view, int position, ImageView imageView, VideoItem videoItem);
    }

    /**
     * Views of a video row, looked up once per inflated row and reused across rebinds.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView thumb;
        TextView title;
        TextView language;

        public VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imgThumbVideo);
            title = itemView.findViewById(R.id.txtVideoTitle);
            language = itemView.findViewById(R.id.txtLanguageList);
            card = itemView.findViewById(R.id.layout_item);
        }
    }

    /**
     * adContainer receives the inflated ad layout, and adLabel is hidden once an ad is bound into
     * it.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        View adCard;
        TextView adLabel;
        LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adCard = itemView.findViewById(R.id.card_ad);
            adContainer = itemView.findViewById(R.id.ry_native);
            adLabel = itemView.findViewById(R.id.tv_ad);
        }
    }
}
