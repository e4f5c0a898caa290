/*
 * Shows categories as thumbnail tiles with capitalized titles and can mark one selected category
 * with a checkmark. Each bind loads the thumbnail through Glide from the image base path plus the
 * category's image name, or uses a local drawable. It also attaches a CategoryClickListener that
 * passes the tapped position and category to the OnCategoryClickListener given to setListener.
 * Several adapters can exist together: the static checkmarkListType decides which one shows
 * checkmarks, and setSelectedCategoryId moves the mark and redraws every row. setListener must be
 * called before any tile is tapped, because the click path calls the listener without a null
 * check.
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is static, so every instance shares it. The checkmark only appears in the adapter whose
     * listType equals this value.
     */
    public static int checkmarkListType;
    /**
     * Receives taps. CategoryClickListener reads it through package access.
     */
    OnCategoryClickListener listener;
    /**
     * Used for Glide requests and inflation, and by CategoryClickListener to load the tap
     * animation.
     */
    Context context;
    /**
     * Read once, when the adapter is created, so a later change to the application's base path
     * does not reach an existing adapter.
     */
    String basePath = MyApplication.getInstance().getImageBasePath();
    private ArrayList<Category> categories;
    /**
     * Compared with Category.getId(), not with a list position.
     */
    private int selectedCategoryId = 0;
    /**
     * Identifies this adapter's list. Checkmarks show only while it equals the static
     * checkmarkListType.
     */
    private int listType = -1;

    /**
     * The list is kept by reference, not copied, so changes made by the caller appear after the
     * next notify call.
     */
    public CategoryAdapter(Context context, ArrayList<Category> categories, int listType, int selectedCategoryId) {
        this.context = context;
        this.categories = categories;
        this.selectedCategoryId = selectedCategoryId;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setListener(OnCategoryClickListener onCategoryClickListener) {
        this.listener = onCategoryClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, which onBindViewHolder checks before it casts to
        // CategoryViewHolder.
        return 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 1) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            Category category = this.categories.get(position);
            // The image name is appended directly to the base path, with no separator added.
            String imageUrl = this.basePath + category.getImage();
            if (TextUtils.isEmpty(imageUrl)) {
                categoryViewHolder.thumbnail.setImageResource(R.drawable.thumb_land);
            } else if (position == 0) {
                categoryViewHolder.thumbnail.setImageResource(R.drawable.ic_popular);
                categoryViewHolder.title.setText("Popular");
            } else {
                DrawableTypeRequest<String> request = Glide.with(this.context).load(imageUrl);
                // The request is configured in place: no transformation is applied to the loaded
                // image, and thumb_land shows until loading finishes.
                request.dontTransform();
                request.placeholder(R.drawable.thumb_land);
                request.into(categoryViewHolder.thumbnail);
            }
            String categoryName = category.getCategoryName();
            // Uppercases only the first character, so "love" becomes "Love". An empty name makes
            // substring(0, 1) throw StringIndexOutOfBoundsException.
            String capitalizedName = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1);
            categoryViewHolder.title.setText(capitalizedName);
            // The checkmark has three states. It is GONE when this adapter is not the active one.
            // It is VISIBLE on the category whose id equals selectedCategoryId. Elsewhere it is
            // INVISIBLE, so the tile keeps its layout.
            if (listType != checkmarkListType) {
                categoryViewHolder.checkmark.setVisibility(View.GONE);
            } else if (selectedCategoryId == category.getId()) {
                categoryViewHolder.checkmark.setVisibility(View.VISIBLE);
                // Both states are set together, and the other branch clears them, because a
                // recycled holder may still carry the states from an earlier row.
                categoryViewHolder.container.setSelected(true);
                categoryViewHolder.container.setPressed(true);
            } else {
                categoryViewHolder.checkmark.setVisibility(View.INVISIBLE);
                categoryViewHolder.container.setSelected(false);
                categoryViewHolder.container.setPressed(false);
            }

            ViewUtils.setTouchAnimation(context, categoryViewHolder.itemView);
            // A new listener is made on each bind so it captures this row's current position and
            // category.
            categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, categoryViewHolder, position, category));
        } else {
            viewHolder.getItemViewType();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.category_item, parent, false));
    }

    /**
     * Redraws all rows, so the old mark is hidden and the new one is shown in the same pass.
     */
    public void setSelectedCategoryId(int categoryId) {
        this.selectedCategoryId = categoryId;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's position together with its Category.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int position, Category category);
    }

    /**
     * An inner class, not static, because the constructor reads the adapter's listType.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView thumbnail;
        TextView title;
        ImageView checkmark;

        CategoryViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgCategory);
            this.container = view.findViewById(R.id.ly_category);
            this.title = view.findViewById(R.id.txtCategory);
            this.checkmark = view.findViewById(R.id.viewSelaction);
            // Sets the starting visibility to match whether this adapter is the active one.
            // onBindViewHolder refines it for each row.
            this.checkmark.setVisibility(listType == checkmarkListType ? View.INVISIBLE : View.GONE);
        }
    }
}
