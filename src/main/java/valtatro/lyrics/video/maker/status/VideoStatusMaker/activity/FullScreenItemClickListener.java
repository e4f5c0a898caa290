package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.ImageView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoCallbacks;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/**
 * A tap on a related video opens it in the same screen: the item is pushed to the history that
 * Back walks, and the thumbnail, player, related list and the saved-video and cached-template
 * state are switched to it.
 */
class FullScreenItemClickListener implements VideoCallbacks.OnVideoClickListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenItemClickListener(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    @Override
    public void onVideoClick(View view, int position, ImageView imageView, VideoItem videoItem) {
        activity.history.add(videoItem);
        activity.historyPosition = activity.history.size() - 1;
        activity.playerView.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.thumbContainer.setVisibility(View.VISIBLE);
        activity.videoItem = videoItem;
        activity.titleText.setText(videoItem.getVideoName());
        activity.titleTextView.setText(videoItem.getVideoName());
        activity.loadThumbnail(activity.app.getBaseUrl() + videoItem.getThumb());

        activity.loadItemFiles(videoItem);

        // A new player is needed: initPlayer() reuses an existing one.
        activity.releasePlayer();
        activity.playWhenReady = true;
        activity.loadVideo(videoItem);
        activity.relatedItems.clear();
        activity.relatedAdapter.notifyDataSetChanged();
        activity.relatedProgress.setVisibility(View.VISIBLE);
        activity.loadRelatedVideos();
    }
}
