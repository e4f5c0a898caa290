/*
 * Shows crop options as icon-and-label buttons, one for each entry in icons, and highlights the
 * entry at selectedIndex. A tap goes through CropClickListener, which updates selectedIndex, calls
 * the QuadCallback with the tapped position and redraws every row. The icons, selectedIcons and
 * labels arrays are all read by the same position, so selectedIcons and labels need at least as
 * many entries as icons.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.QuadCallback;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropViewHolder> {
    Activity activity;
    /**
     * Called with the tapped position. It must be set through setListener before any tap.
     */
    QuadCallback<ArrayList<String>, Integer, String, Activity> listener;
    /**
     * Starts at 0, so the first option is highlighted before any tap.
     */
    int selectedIndex = 0;
    int[] icons;
    String[] labels;

    int[] selectedIcons;

    public CropAdapter(int[] icons, int[] selectedIcons, String[] labels, Activity activity) {
        this.icons = icons;
        this.labels = labels;
        this.selectedIcons = selectedIcons;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count comes from icons alone. The other arrays are indexed by the same position.
        return icons.length;
    }

    /**
     * Takes a raw QuadCallback, so its type arguments are not checked when it is assigned.
     */
    public void setListener(QuadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CropViewHolder cropViewHolder, int position) {
        cropViewHolder.root.setOnClickListener(new CropClickListener(this, position));
        // The selected row gets its selected icon tinted with the theme color and a white label,
        // and the method returns early.
        if (selectedIndex == position) {
            cropViewHolder.icon.setImageResource(selectedIcons[position]);
            cropViewHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color));
            cropViewHolder.label.setText(labels[position]);
            cropViewHolder.label.setTextColor(activity.getResources().getColor(R.color.white));
            return;
        }
        // An unselected row ends up showing the plain icon from icons with a gray label. The gray
        // color filter set here stays on the ImageView when its image is replaced below.
        cropViewHolder.icon.setImageResource(selectedIcons[position]);
        cropViewHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.gray));
        cropViewHolder.label.setText(labels[position]);
        cropViewHolder.label.setTextColor(activity.getResources().getColor(R.color.Gray));
        cropViewHolder.icon.setImageResource(icons[position]);
        cropViewHolder.label.setText(labels[position]);
        cropViewHolder.label.setTextColor(activity.getResources().getColor(R.color.Gray));
    }

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CropViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_item, parent, false));
    }


    public class CropViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View root;
        public ImageView icon;

        public CropViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.txtTitle);
            this.icon = (ImageView) view.findViewById(R.id.imgLogo);
            this.root = view.findViewById(R.id.rootview);
        }
    }
}
