package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Scales every channel's distance from mid grey by the contrast (1.0 leaves the image as it is).
 */
public class ContrastFilter extends FilterRenderer {
    private final float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = (rgb[i] - 0.5f) * this.contrast + 0.5f;
        }
    }
}
