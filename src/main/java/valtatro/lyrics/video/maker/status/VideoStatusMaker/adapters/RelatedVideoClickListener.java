/*
 * Sends a click on a related-video row to the adapter's OnVideoClickListener, with the position,
 * the thumbnail ImageView and the VideoItem captured when the row was bound.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class RelatedVideoClickListener implements View.OnClickListener {
    final RelatedVideoAdapter adapter;
    final VideoItem item;
    final int position;
    final RelatedVideoAdapter.RelatedVideoHolder holder;

    RelatedVideoClickListener(RelatedVideoAdapter relatedVideoAdapter, int position, RelatedVideoAdapter.RelatedVideoHolder relatedVideoHolder, VideoItem videoItem) {
        this.adapter = relatedVideoAdapter;
        this.position = position;
        this.holder = relatedVideoHolder;
        this.item = videoItem;
    }

    @Override
    public void onClick(View view) {
        // The adapter's clickListener is not null-checked, so it must be set before any row can be
        // clicked.
        this.adapter.clickListener.onVideoClick(view, this.position, this.holder.thumb, this.item);
    }
}
