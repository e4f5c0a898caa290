/*
 * Prepared listener that first marks the AlphaMovieView1 as PREPARED and then forwards the same
 * MediaPlayer to the wrapped listener. Because of that order, the wrapped listener already sees
 * the new state.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.media.MediaPlayer;

class ChainedPreparedListener implements MediaPlayer.OnPreparedListener {
    final AlphaMovieView1 movieView;
    final MediaPlayer.OnPreparedListener listener;

    ChainedPreparedListener(AlphaMovieView1 view, MediaPlayer.OnPreparedListener listener) {
        this.movieView = view;
        this.listener = listener;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        movieView.state = AlphaMovieView1.PlaybackState.PREPARED;
        listener.onPrepared(mediaPlayer);
    }
}
