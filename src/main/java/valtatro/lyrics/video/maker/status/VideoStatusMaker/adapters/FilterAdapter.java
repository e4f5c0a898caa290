/*
 * Shows filter previews as bitmap thumbnails with names, with an overlay on the item at
 * selectedPosition. setFilters replaces the list and redraws it. Each bind attaches a
 * FilterClickListener, which reports a new selection through FilterListener.onItemSelected and a
 * repeated tap through onItemReselected. setSelectedPosition moves the highlight without calling
 * the listener.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.FilteredImage;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    FilterListener listener;
    /**
     * Index into filters of the highlighted item. It starts at 0, so the first preview is marked.
     * FilterClickListener writes this field directly.
     */
    int selectedPosition = 0;
    private Context context;
    /**
     * Stays empty until setFilters is called, so the list shows no rows at first.
     */
    private ArrayList<FilteredImage> filters = new ArrayList<>();

    public FilterAdapter(Context context, FilterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    public void setFilters(ArrayList<FilteredImage> filters) {
        // The caller's list is kept by reference, not copied.
        this.filters = filters;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Only Resources.NotFoundException is caught. It is printed, and the row keeps whatever it
        // was already showing.
        try {
            FilteredImage filteredImage = this.filters.get(position);
            holder.image.setImageBitmap(filteredImage.getBitmap());
            holder.name.setText(filteredImage.getName());
            if (position == this.selectedPosition) {
                holder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.selectedOverlay.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new FilterClickListener(this, position, filteredImage));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_filter, parent, false));
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Positions at or past the end are ignored, while a negative value is not checked. With 5
        // filters, 4 is accepted and 5 is ignored.
        if (position < this.filters.size()) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * onItemSelected reports a newly chosen filter. onItemReselected reports a second tap on the
     * one already chosen.
     */
    public interface FilterListener {
        void onItemReselected(int position);

        void onItemSelected(int position, FilteredImage filteredImage);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        View background;
        View selectedOverlay;

        public FilterViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgBitMap);
            this.name = (TextView) view.findViewById(R.id.tvName);
            this.background = view.findViewById(R.id.bg);
            this.selectedOverlay = view.findViewById(R.id.ry_selected);
        }
    }
}
