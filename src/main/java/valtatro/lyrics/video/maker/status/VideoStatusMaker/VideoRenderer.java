package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Surface side of AlphaMovieView1. Stand-in for the GL renderer that keys the alpha colour out of
 * the overlay video: it draws nothing itself and only hands each new surface of the view to the
 * surface-prepare listener, which gives it to the MediaPlayer.
 */
class VideoRenderer implements TextureView.SurfaceTextureListener {
    private OnSurfacePrepareListener onSurfacePrepareListener;

    /**
     * Receives the surface the video is to be drawn on.
     */
    interface OnSurfacePrepareListener {
        void onSurfaceAvailable(Surface surface);
    }

    void setOnSurfacePrepareListener(OnSurfacePrepareListener listener) {
        this.onSurfacePrepareListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (onSurfacePrepareListener != null) {
            onSurfacePrepareListener.onSurfaceAvailable(new Surface(surfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
