package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Lightens the shadows (0.0 leaves them, up to 1.0) and darkens the highlights (1.0 leaves them,
 * down to 0.0), keeping each pixel's hue.
 */
public class HighlightShadowFilter extends FilterRenderer {
    private final float shadows;
    private final float highlights;

    public HighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        float luminance = (rgb[0] + rgb[1] + rgb[2]) * 0.3f;
        // A black pixel has no hue to keep and stays black.
        if (luminance <= 0.0f) {
            return;
        }
        float shadow = (float) (Math.pow(luminance, 1.0d / (this.shadows + 1.0d)) - 0.76d * Math.pow(luminance, 2.0d / (this.shadows + 1.0d))) - luminance;
        shadow = Math.max(0.0f, Math.min(1.0f, shadow));
        float inverse = Math.max(0.0f, 1.0f - luminance);
        float highlight = (float) (1.0d - (Math.pow(inverse, 1.0d / (2.0d - this.highlights)) - 0.8d * Math.pow(inverse, 2.0d / (2.0d - this.highlights)))) - luminance;
        highlight = Math.max(-1.0f, Math.min(0.0f, highlight));
        float scale = (luminance + shadow + highlight) / luminance;
        for (int i = 0; i < 3; i++) {
            rgb[i] *= scale;
        }
    }
}
