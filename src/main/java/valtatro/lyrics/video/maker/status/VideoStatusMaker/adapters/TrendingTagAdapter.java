/*
 * Shows each trending video's name as a tag in a list_language_item row. A tap serialises that
 * video with Gson into an intent for FullScreenVideoPlayActivity under VIDEO_ITEM_KEY. Unlike
 * TrendingAdapter, it sends no transition name and no animation options, so the player opens with
 * the default transition.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.FullScreenVideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.SearchViewActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.TrendingVideo;

/**
 * Row of trending tags on the search screen: the names of the trending videos. Tapping a tag
 * opens the player for that video.
 */
public class TrendingTagAdapter extends RecyclerView.Adapter<TrendingTagAdapter.TagHolder> {
    private final List<TrendingVideo> tags;
    private final SearchViewActivity activity;

    /**
     * The list is stored as passed, so changes the caller makes to it show here after
     * notifyDataSetChanged.
     */
    public TrendingTagAdapter(List<TrendingVideo> tags, SearchViewActivity activity) {
        this.tags = tags;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(activity).inflate(R.layout.list_language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        TrendingVideo video = tags.get(position);
        holder.label.setText(video.getVideoName());
        // The lambda captures this row's video when it is bound; binding the holder again replaces
        // the listener.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, FullScreenVideoPlayActivity.class);
            intent.putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, new Gson().toJson(video));
            activity.startActivity(intent);
        });
    }

    class TagHolder extends RecyclerView.ViewHolder {
        TextView label;

        TagHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_language);
        }
    }
}
