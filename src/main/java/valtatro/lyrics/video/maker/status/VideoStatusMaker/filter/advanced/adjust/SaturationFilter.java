/*
 * Keeps each pixel's luminance and scales its distance from that grey by the saturation.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Blends between the pixel's grey (0.0) and its colour (1.0); above 1.0 the colour is boosted.
 */
public class SaturationFilter extends FilterRenderer {
    private final float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        // Example: saturation 0.5 on pure red (1, 0, 0) gives luminance 0.2125, red 0.60625, and
        // green and blue 0.10625.
        float luminance = rgb[0] * 0.2125f + rgb[1] * 0.7154f + rgb[2] * 0.0721f;
        for (int i = 0; i < 3; i++) {
            rgb[i] = luminance + (rgb[i] - luminance) * this.saturation;
        }
    }
}
