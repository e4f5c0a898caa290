/*
 * When the MediaPlayer finishes, marks the AlphaMovieView1 as PAUSED and notifies its
 * videoEndedListener if one is set, writing the view's fields directly.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.media.MediaPlayer;

class MovieCompletionListener implements MediaPlayer.OnCompletionListener {

    final AlphaMovieView1 movieView;

    MovieCompletionListener(AlphaMovieView1 movieView) {
        this.movieView = movieView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        movieView.state = AlphaMovieView1.PlaybackState.PAUSED;

        if (movieView.videoEndedListener != null) {
            movieView.videoEndedListener.onVideoEnded();
        }
    }

}
