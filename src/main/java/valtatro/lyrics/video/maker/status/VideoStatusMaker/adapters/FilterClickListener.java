/*
 * Decides what a tap on a filter preview means: a tap on a different item selects it, and a tap on
 * the current item is reported as a reselect.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.FilteredImage;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final FilteredImage filter;
    final int position;

    FilterClickListener(FilterAdapter filterAdapter, int position, FilteredImage filteredImage) {
        this.adapter = filterAdapter;
        this.position = position;
        this.filter = filteredImage;
    }

    @Override
    public void onClick(View view) {
        // The adapter's position is updated before onItemSelected runs, so the listener sees the
        // new value from getSelectedPosition. The list is redrawn afterward.
        if (this.adapter.selectedPosition != this.position) {
            this.adapter.selectedPosition = this.position;
            this.adapter.listener.onItemSelected(this.position, this.filter);
            this.adapter.notifyDataSetChanged();
        } else if (this.position != 0) {
            this.adapter.listener.onItemReselected(this.position);
        }
    }
}
