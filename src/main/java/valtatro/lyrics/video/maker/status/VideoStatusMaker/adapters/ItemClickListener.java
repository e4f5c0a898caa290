/*
 * Generic callback reporting a clicked view, its item and the item's position.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

public interface ItemClickListener<T> {

    void onItemClick(View view, T item, int position);
}
