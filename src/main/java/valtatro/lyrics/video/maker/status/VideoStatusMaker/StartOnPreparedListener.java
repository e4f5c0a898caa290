/*
 * Prepared listener that starts the view's MediaPlayer, records the STARTED state and then calls
 * onVideoStartedListener if one is set. Because the state is recorded first, that callback already
 * sees STARTED.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.media.MediaPlayer;

class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    final AlphaMovieView1 movieView;


    StartOnPreparedListener(AlphaMovieView1 view) {
        movieView = view;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        movieView.mediaPlayer.start();
        movieView.state = AlphaMovieView1.PlaybackState.STARTED;
        if (movieView.onVideoStartedListener != null) {
            movieView.onVideoStartedListener.onStart();
        }
    }
}
