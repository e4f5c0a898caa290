/*
 * Lists image folders from the application's folder map, sorted by name ignoring case. Each row
 * shows the folder's first image as its thumbnail, along with the folder's image count. Creating
 * the adapter also makes the first sorted folder the selected one in MyApplication, which is the
 * folder ImageAdapter reads. A tap goes through FolderClickListener, which changes the selected
 * folder, informs the ItemClickListener and redraws the list.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * Holds the folder map, the images of each folder and the selected folder that this adapter
     * and the click listeners share.
     */
    MyApplication app = MyApplication.getInstance();
    com.bumptech.glide.RequestManager glide;
    ItemClickListener<Object> listener;
    private LayoutInflater inflater;
    /**
     * A copy of the folder map's keys, taken once at construction, so folders added to the map
     * later do not appear in this adapter.
     */
    private ArrayList<String> folderNames = new ArrayList<>(app.getFolderMap().keySet());

    public FolderAdapter(Context context) {
        this.glide = com.bumptech.glide.Glide.with(context);

        // When there are no folders, the application's selected folder is left unchanged.
        if (folderNames.size() != 0) {
            Collections.sort(folderNames, new NameComparator());
            app.setSelectedFolder(folderNames.get(0));
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.folderNames.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        String folderName = getFolderName(position);
        if (!TextUtils.isEmpty(folderName)) {
            // Each listed folder must hold at least one image, or get(0) throws.
            ImageItem firstImage = this.app.getImagesOfFolder(folderName).get(0);
            int count = this.app.getImagesOfFolder(folderName).size();
            holder.folderName.setSelected(true);
            // The label uses the folderName stored on the first image, not the map key.
            holder.folderName.setText(firstImage.folderName);

            // Concatenating with "" turns the int into text. Passing the int to setText directly
            // would be read as a string resource id.
            holder.count.setText("" + count);
            this.glide.load(firstImage.imagePath).into(holder.thumbnail);
            holder.clickable.setOnClickListener(new FolderClickListener(this, folderName, firstImage, position));
        }
    }

    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(this.inflater.inflate(R.layout.items, parent, false));
    }

    public String getFolderName(int position) {
        return this.folderNames.get(position);
    }

    /**
     * Case is ignored, so "beach" sorts before "Camera". A plain compareTo would put "Camera"
     * first.
     */
    class NameComparator implements Comparator<String> {

        @Override
        public int compare(String name1, String name2) {
            return name1.compareToIgnoreCase(name2);
        }

    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        private View clickable;
        /**
         * Shadows RecyclerView.ViewHolder.itemView and holds the same view.
         */
        View itemView;
        TextView folderName;
        ImageView thumbnail;
        TextView count;


        public FolderViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.folderName = (TextView) view.findViewById(R.id.textView_path);
            this.count = (TextView) view.findViewById(R.id.textViewCount);
            this.clickable = view.findViewById(R.id.clickableView);
        }
    }

}
