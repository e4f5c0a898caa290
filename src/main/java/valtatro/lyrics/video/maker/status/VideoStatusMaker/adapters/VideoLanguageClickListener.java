/*
 * Passes a click on a video row's language label to the owning VideoListAdapter's
 * VideoClickListener, with the item captured at bind time.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class VideoLanguageClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final Object item;

    VideoLanguageClickListener(VideoListAdapter videoListAdapter, Object item) {
        this.adapter = videoListAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter.VideoClickListener listener = this.adapter.clickListener;
        // The listener is looked up when the click happens; if none is set, nothing happens. The
        // cast holds because this listener is only attached to VideoItem rows.
        if (listener != null) {
            listener.onLanguageClick(view, (VideoItem) this.item);
        }
    }
}
