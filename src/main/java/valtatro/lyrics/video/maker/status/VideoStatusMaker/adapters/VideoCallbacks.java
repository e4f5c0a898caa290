package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;
import android.widget.ImageView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/**
 * Callbacks that video list adapters hand row taps to.
 */
public interface VideoCallbacks {

    /**
     * A tap on a video row, with its position, its thumbnail view and the VideoItem it shows.
     */
    interface OnVideoClickListener {
        void onVideoClick(View view, int position, ImageView imageView, VideoItem videoItem);
    }
}
