package valtatro.lyrics.video.maker.status.VideoStatusMaker.renderer;

import android.content.Context;
import android.graphics.Bitmap;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Stand-in for the GL renderer. The GL renderer builds the filter's program (getLocations,
 * setUpParams), runs the work it queued, binds its textures and draws it over the image on an
 * offscreen surface. This one applies the same filter, with the same parameters, on the CPU
 * (FilterRenderer.draw).
 */
public class EffectRenderer {
    private Bitmap image;
    private FilterRenderer filter;

    /**
     * The GL renderer makes its offscreen surface for the context; drawing on the CPU needs none.
     */
    public EffectRenderer(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setFilter(FilterRenderer filter) {
        this.filter = filter;
    }

    /**
     * The image with the filter applied; the image itself when no filter is set, null when no
     * image is.
     */
    public Bitmap getFilteredBitmap() {
        if (this.image == null || this.filter == null) {
            return this.image;
        }
        return this.filter.draw(this.image);
    }

    /**
     * Forgets the image (the GL renderer deletes its texture). The filter stays until the next
     * setFilter.
     */
    public void clear() {
        this.image = null;
    }
}
