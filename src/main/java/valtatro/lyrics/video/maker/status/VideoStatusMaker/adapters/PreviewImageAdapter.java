/*
 * Displays ImageItem thumbnails in a RecyclerView, loading each image path with Glide. Clicks on a
 * thumbnail or its edit area go to an OnImageClickListener with the holder's current adapter
 * position. Each bind stores its position in currentPosition. The static imageCount starts at the
 * list size and is overwritten by setImageCount. Inflation and image loading use the application
 * context rather than the activity.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_PreviewActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

public class PreviewImageAdapter extends RecyclerView.Adapter {

    private final int viewType = 1;
    OnImageClickListener clickListener;
    private CVM_PreviewActivity activity;
    private ArrayList<ImageItem> images;
    private MyApplication application = MyApplication.getInstance();
    private LayoutInflater inflater;
    int currentPosition;
    private int pendingIndex = 0;
    /**
     * Static, so every instance shares it; the most recent constructor or setImageCount call wins.
     */
    static int imageCount;

    public PreviewImageAdapter(CVM_PreviewActivity context, ArrayList<ImageItem> imageList) {
        activity = context;
        images = imageList;
        inflater = LayoutInflater.from(context);
        imageCount = images.size();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the application context rather than the parent's context, so the row takes
        // the application's theme.
        View itemView = LayoutInflater.from(application).inflate(R.layout.cvm_image_holder, parent, false);
        return new ImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holds the position bound most recently. That follows scrolling and prefetching, so it is
        // not necessarily the visible or clicked row.
        currentPosition = position;
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.itemView.setVisibility(View.VISIBLE);
            final ImageItem imageItem = getImage(position);
            Glide.with(application).load(imageItem.imagePath).into(imageHolder.thumb);
        }
    }

    /**
     * Stores the argument as the image count and rebinds only the row at that same index, so the
     * value serves as both a count and a position.
     */
    public void setImageCount(int position) {
        imageCount = position;
        notifyItemChanged(position);
    }

    public ImageItem getImage(int position) {
        return images.get(position);
    }

    public interface OnImageClickListener {
        public void onImageClick(View view, int position);
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        private ImageView thumb;
        RelativeLayout editLayout;

        public ImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.thumb = itemView.findViewById(R.id.ivThumb);
            this.editLayout = itemView.findViewById(R.id.ry_edit);
            thumb.setOnClickListener(this);
            editLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's index as of now, even after inserts or removals
            // since binding. The listener must be set before either view is clicked.
            clickListener.onImageClick(view, getAdapterPosition());
        }
    }
}
