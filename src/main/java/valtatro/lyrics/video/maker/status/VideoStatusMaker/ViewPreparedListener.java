/*
 * Prepared listener that forwards the MediaPlayer's prepared event to
 * AlphaMovieView1.onVideoPrepared, ignoring which player sent it.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.media.MediaPlayer;

class ViewPreparedListener implements MediaPlayer.OnPreparedListener {
    final AlphaMovieView1 movieView;

    ViewPreparedListener(AlphaMovieView1 view) {
        this.movieView = view;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        movieView.onVideoPrepared();
    }
}
