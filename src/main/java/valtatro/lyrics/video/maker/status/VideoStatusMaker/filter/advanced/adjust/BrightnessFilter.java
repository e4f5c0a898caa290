package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Adds the brightness (-1.0 to 1.0, 0.0 leaves the image as it is) to every channel.
 */
public class BrightnessFilter extends FilterRenderer {
    private final float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += this.brightness;
        }
    }
}
