/*
 * Shows the images of whichever folder MyApplication currently marks as selected, with a two-digit
 * badge on images that have a nonzero selection count. It keeps no list of its own: getItemCount
 * and getImage query the application on every call, so after the selected folder or the counts
 * change, a notify call is needed to redraw. Taps go through FolderItemClickListener to the
 * ItemClickListener.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    MyApplication app = MyApplication.getInstance();
    ItemClickListener<Object> listener;
    private LayoutInflater inflater;
    private com.bumptech.glide.RequestManager glide;

    public ImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glide = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // The count follows the selected folder, which FolderAdapter's constructor sets when at
        // least one folder exists.
        return this.app.getImagesOfFolder(this.app.getSelectedFolder()).size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        ImageItem image = getImage(position);
        imageViewHolder.number.setSelected(true);
        // %02d pads to two digits: a count of 3 shows "03", 12 shows "12", and 0 shows nothing.
        imageViewHolder.number.setText((image.selectedCount == 0) ? "" : String.format("%02d", image.selectedCount));
        this.glide.load(image.imagePath).into(imageViewHolder.image);
        // Images with a nonzero count get the fixed background color. The others get 0, which is a
        // fully transparent color.
        imageViewHolder.number.setBackgroundColor((image.selectedCount != 0) ? 1342177280 : 0);
        imageViewHolder.clickable.setOnClickListener(new FolderItemClickListener(this, imageViewHolder, image, position));
    }

    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(this.inflater.inflate(R.layout.items_by_folder, parent, false));
    }

    public ImageItem getImage(int position) {
        // The position counts within the currently selected folder's list.
        return this.app.getImagesOfFolder(this.app.getSelectedFolder()).get(position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View clickable;
        View itemView;
        ImageView image;
        TextView number;

        public ImageViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.image = (ImageView) view.findViewById(R.id.imageView1);
            this.number = (TextView) view.findViewById(R.id.textView1);
            this.clickable = view.findViewById(R.id.clickableView);
            // This listener is replaced when an item is bound, because onBindViewHolder sets a
            // FolderItemClickListener on the same view.
            this.clickable.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
