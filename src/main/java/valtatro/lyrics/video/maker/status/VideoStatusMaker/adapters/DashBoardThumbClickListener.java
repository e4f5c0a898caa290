/*
 * Forwards a click on a video thumbnail to the adapter's VideoClickListener, together with the
 * bound position, the holder's thumbnail ImageView and the captured item.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class DashBoardThumbClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final Object item;
    final int position;
    final VideoListAdapter.VideoHolder holder;

    DashBoardThumbClickListener(VideoListAdapter videoListAdapter, int position, VideoListAdapter.VideoHolder videoHolder, Object item) {
        this.adapter = videoListAdapter;
        this.position = position;
        this.holder = videoHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // There is no null check, so the adapter's clickListener must be set before a thumbnail is
        // clicked. The position is fixed at bind time, while the thumb view is read from the
        // holder at click time.
        this.adapter.clickListener.onThumbClick(view, this.position, this.holder.thumb, (VideoItem) this.item);
    }
}
