package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Multiplies every channel by 2 to the power of the exposure (0.0 leaves the image as it is).
 */
public class ExposureFilter extends FilterRenderer {
    /**
     * 2 to the power of the exposure, worked out once rather than for every pixel.
     */
    private final float factor;

    public ExposureFilter(float exposure) {
        this.factor = (float) Math.pow(2.0d, exposure);
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] *= this.factor;
        }
    }
}
