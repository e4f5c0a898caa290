package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced;

import android.graphics.PointF;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Darkens towards the edges: pixels whose distance from the centre (in texture coordinates) lies
 * between start and end blend smoothly into the vignette colour, and beyond end they take it fully.
 */
public class VignetteFilter extends FilterRenderer {
    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        float distance = (float) Math.hypot(x - this.center.x, y - this.center.y);
        float t = Math.max(0.0f, Math.min(1.0f, (distance - this.start) / (this.end - this.start)));
        float percent = t * t * (3.0f - 2.0f * t);
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] + (this.color[i] - rgb[i]) * percent;
        }
    }
}
