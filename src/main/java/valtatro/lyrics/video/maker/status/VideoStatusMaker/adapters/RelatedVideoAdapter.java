/*
 * Lists related videos in a RecyclerView, showing each VideoItem's Glide-loaded thumbnail,
 * capitalised title, language and category, and it can end with a loading row. getItemViewType
 * gives the loading layout only to the last position while hasMore is set. Every other position
 * gets the video layout. Binding a video row attaches a RelatedVideoClickListener that forwards to
 * the adapter's OnVideoClickListener and, outside the dashboard, plays a scale-in animation.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.DashBoardActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ProgressViewHolder;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

public class RelatedVideoAdapter extends RecyclerView.Adapter {
    /**
     * Read once when the class loads; each thumbnail URL is this prefix followed by
     * VideoItem.getThumb().
     */
    private static final String basePath = MyApplication.getInstance().getBasePath();
    VideoCallbacks.OnVideoClickListener clickListener;
    Context context;
    ArrayList<Object> items = new ArrayList();
    /**
     * View type codes: 0 marks a video row and 1 the loading row.
     */
    private int loadingViewType = 1;
    private boolean hasMore;
    private int videoViewType = 0;
    private int animatedPosition = -1;

    public RelatedVideoAdapter(Context context, ArrayList<Object> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Scales the view up from zero about its centre over a random 0–500 ms, since nextInt(501) is
     * inclusive of 500. It runs each time a video row is bound outside the dashboard, including
     * rebinds.
     */
    private void animateItem(View view, int position) {
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(new Random().nextInt(501));
        view.startAnimation(animation);
        animatedPosition = position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(VideoCallbacks.OnVideoClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The loading type applies only to the last position while hasMore is true. Any other
        // position yields videoViewType, because the non-VideoItem branch also returns 0. E.g.
        // with 10 items and hasMore true, position 9 is loading and positions 0–8 are video rows.
        return (this.items.size() - 1 != position || !this.hasMore) ? this.items.get(position) instanceof VideoItem ? videoViewType : 0 : loadingViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        // Any type other than videoViewType gets the progress layout.
        if (viewType == videoViewType) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.releted_video_item, viewGroup, false);
            return new RelatedVideoHolder(itemView);
        }

        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item_layout, viewGroup, false);
        return new ProgressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String path;
        String title;
        TextView category;
        TextView language;
        if (holder instanceof RelatedVideoHolder) {
            RelatedVideoHolder relatedVideoHolder = (RelatedVideoHolder) holder;
            // Empty, null or non-VideoItem entries leave the holder untouched, so a recycled view
            // keeps whatever it showed before.
            if (this.items.size() == 0 || this.items.get(position) == null) {
                //Do nothing

            } else {
                final Object item = this.items.get(position);
                if (item instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) item;
                    // The thumbnail URL is basePath plus the item's thumb value.
                    path = basePath + videoItem.getThumb();
                    title = videoItem.getVideoName();
                    // Capitalises only the first character, so video names must be non-empty.
                    title = title.substring(0, 1).toUpperCase() + title.substring(1);

                    DrawableTypeRequest<String> requestCreator = Glide.with(context).load(path);
                    requestCreator.placeholder(R.drawable.thumb_land);
                    requestCreator.into(relatedVideoHolder.thumb);

                    relatedVideoHolder.title.setText(title);
                    language = relatedVideoHolder.language;
                    // findViewById returns null when the inflated layout lacks the id, so language
                    // and category are filled only when present.
                    if (language != null) {
                        language.setText(videoItem.getLanguageName());
                    }
                    category = relatedVideoHolder.category;
                    if (category != null) {
                        category.setText(videoItem.getCategoryName());
                    }

                    // Uses the video name as the thumbnail's transition name. The click listener
                    // passes this same ImageView on for a shared-element transition.
                    ViewCompat.setTransitionName(relatedVideoHolder.thumb, videoItem.getVideoName());

                    // Captures the bind-time position, holder and item for the click callback.
                    relatedVideoHolder.itemView.setOnClickListener(new RelatedVideoClickListener(this, position, relatedVideoHolder, videoItem));
                    if (this.context instanceof DashBoardActivity) {
                        //Do nothing

                    } else {
                        animateItem(relatedVideoHolder.itemView, position);
                    }
                }
            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    public class RelatedVideoHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView category;
        TextView language;

        public RelatedVideoHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.imgThumbVideo);
            title = itemView.findViewById(R.id.txtVideoTitle);
            category = itemView.findViewById(R.id.txtcategory);
            language = itemView.findViewById(R.id.txtLanguageList);

        }


    }
}
