/*
 * Each page binds a TrendingVideo to a thumbnail loaded from the app's base path plus the video's
 * thumb path, its name and its language. The video name also becomes the thumbnail's transition
 * name, which openVideo reads back so the player's shared-element animation starts from that
 * thumbnail. On a tap the video is serialised with Gson into the intent under the same keys the
 * search results use.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.FullScreenVideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.TrendingVideo;

/**
 * Pages of the home screen's trending strip, one video per page as wide as the screen. Tapping a
 * page opens the player for that video, as a tap in the search results does.
 */
public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.TrendingHolder> {
    /**
     * Read once when the adapter is made; each thumbnail URL is this prefix joined directly to
     * getThumb(), with no separator added.
     */
    private final String basePath = MyApplication.getInstance().getBasePath();
    private final DisplayMetrics metrics;
    private final ArrayList<TrendingVideo> videos;
    private final Activity activity;

    public TrendingAdapter(DisplayMetrics metrics, ArrayList<TrendingVideo> videos, Activity activity) {
        this.metrics = metrics;
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public TrendingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.video_list_item, parent, false);
        // The page fills the screen width, margins included, so the pager shows one video at a time.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: on a 1080-pixel-wide screen with 16-pixel margins on each side, the page is
        // 1080 - 16 - 16 = 1048 pixels wide.
        params.width = metrics.widthPixels - params.leftMargin - params.rightMargin;
        return new TrendingHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingHolder holder, int position) {
        TrendingVideo video = videos.get(position);
        // Glide shows the thumb_land drawable until the thumbnail arrives.
        Glide.with(activity).load(basePath + video.getThumb()).placeholder(R.drawable.thumb_land).into(holder.thumb);
        holder.title.setText(video.getVideoName());
        holder.language.setText(video.getLanguageName());
        // Set on every bind because holders are reused for other videos; openVideo reads this name
        // back from the view.
        ViewCompat.setTransitionName(holder.thumb, video.getVideoName());
        holder.itemView.setOnClickListener(view -> openVideo(holder.thumb, video));
    }

    /**
     * Passes the video as JSON and animates from its thumbnail, with the extras the player reads.
     */
    private void openVideo(ImageView imageView, TrendingVideo video) {
        Intent intent = new Intent(activity, FullScreenVideoPlayActivity.class);
        intent.putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, new Gson().toJson(video));
        intent.putExtra(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY, ViewCompat.getTransitionName(imageView));
        // The name used for the animation and the name sent as an extra are the same string, the
        // video name set in onBindViewHolder.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, ViewCompat.getTransitionName(imageView));
        activity.startActivity(intent, options.toBundle());
    }

    class TrendingHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView language;

        TrendingHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imgThumbVideo);
            title = itemView.findViewById(R.id.txtVideoTitle);
            language = itemView.findViewById(R.id.txtLanguageList);
        }
    }
}
