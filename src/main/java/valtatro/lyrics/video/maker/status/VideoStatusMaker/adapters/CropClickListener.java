/*
 * Marks the tapped crop option as selected, notifies the adapter's QuadCallback and redraws the
 * list so the highlight moves.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

class CropClickListener implements View.OnClickListener {
    final CropAdapter adapter;
    final int position;

    CropClickListener(CropAdapter cropAdapter, int position) {
        this.adapter = cropAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        // Only the position and the activity carry data: the list argument is null and the string
        // is empty.
        this.adapter.listener.accept(null, this.position, "", this.adapter.activity);
        this.adapter.notifyDataSetChanged();
    }
}
