package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Colour temperature in kelvin (5000 leaves the image as it is; higher is warmer) and tint
 * (-100 green to 100 magenta, 0 leaves it as it is).
 */
public class WhiteBalanceFilter extends FilterRenderer {
    private static final float[] WARM_FILTER = {0.93f, 0.54f, 0.0f};
    /**
     * How far to blend towards the warm overlay: the kelvin value mapped so that 5000 gives 0.
     */
    private final float temperature;
    private final float tint;

    public WhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature < 5000.0f ? 0.0004f * (temperature - 5000.0f) : 0.00006f * (temperature - 5000.0f);
        this.tint = tint / 100.0f;
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        // The tint moves the Q axis of YIQ.
        float luma = rgb[0] * 0.299f + rgb[1] * 0.587f + rgb[2] * 0.114f;
        float inPhase = rgb[0] * 0.596f - rgb[1] * 0.274f - rgb[2] * 0.322f;
        float quadrature = rgb[0] * 0.212f - rgb[1] * 0.523f + rgb[2] * 0.311f;
        quadrature = Math.max(-0.5226f, Math.min(0.5226f, quadrature + this.tint * 0.5226f * 0.1f));
        rgb[0] = luma + inPhase * 0.956f + quadrature * 0.621f;
        rgb[1] = luma - inPhase * 0.272f - quadrature * 0.647f;
        rgb[2] = luma - inPhase * 1.105f + quadrature * 1.702f;
        // The temperature blends towards the image overlaid with a warm orange.
        for (int i = 0; i < 3; i++) {
            float value = rgb[i];
            float processed = value < 0.5f ? 2.0f * value * WARM_FILTER[i] : 1.0f - 2.0f * (1.0f - value) * (1.0f - WARM_FILTER[i]);
            rgb[i] = value + (processed - value) * this.temperature;
        }
    }
}
