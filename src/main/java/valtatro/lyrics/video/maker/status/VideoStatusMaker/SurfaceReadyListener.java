/*
 * Once the renderer's surface exists, marks the view's surface as created and attaches the surface
 * to the MediaPlayer. It then releases the Surface object passed in and starts playback if
 * playWhenSurfaceReady was set earlier.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.view.Surface;

class SurfaceReadyListener implements VideoRenderer.OnSurfacePrepareListener {
    final AlphaMovieView1 movieView;


    SurfaceReadyListener(AlphaMovieView1 view) {
        this.movieView = view;
    }


    @Override
    public void onSurfaceAvailable(Surface surface) {
        movieView.isSurfaceCreated = true;
        movieView.mediaPlayer.setSurface(surface);
        surface.release();
        if (movieView.playWhenSurfaceReady) {
            movieView.start();
        }
    }
}
