/*
 * RecyclerView holder that looks up the row view's progress bar once, so binding code can reach it
 * without searching the view again.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        this.progressBar = view.findViewById(R.id.progressBar);
    }
}
