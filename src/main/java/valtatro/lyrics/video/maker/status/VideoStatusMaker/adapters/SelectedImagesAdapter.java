/*
 * Reads MyApplication's shared list of selected images on every count and bind instead of keeping
 * its own copy, so the strip shows whatever that list holds when it is next redrawn. Each row gets
 * a Glide load of the image path and a remove handler built from this adapter, the item and its
 * position.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ImageSelectionActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

/**
 * The strip of images selected so far, in selection order. Tapping an image's close mark removes
 * it from the selection.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.SelectedViewHolder> {
    MyApplication application = MyApplication.getInstance();
    ImageSelectionActivity activity;
    ItemClickListener<Object> listener;
    private LayoutInflater inflater;
    private RequestManager glide;

    public SelectedImagesAdapter(ImageSelectionActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.glide = Glide.with(activity);
    }

    /**
     * The listener stays null until this is called.
     */
    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * A video needs at least 3 images.
     */
    boolean hasTooFewImages() {
        // Example: with 2 selected images this returns true; with 3 it returns false.
        return MyApplication.getSelectedImages().size() < 3;
    }

    @Override
    public int getItemCount() {
        // Counts the same shared list that onBindViewHolder indexes, so the two stay in step.
        return MyApplication.getSelectedImages().size();
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        ImageItem image = MyApplication.getSelectedImages().get(position);
        this.glide.load(image.imagePath).into(holder.image);
        // The position is fixed when the row is bound, so the handler keeps that index until the
        // row is bound again.
        holder.remove.setOnClickListener(new SelectImageClickListener(this, image, position));
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(this.inflater.inflate(R.layout.selected_image_item, parent, false));
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View remove;

        public SelectedViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imageView1);
            this.remove = view.findViewById(R.id.imgRemove);
        }
    }
}
