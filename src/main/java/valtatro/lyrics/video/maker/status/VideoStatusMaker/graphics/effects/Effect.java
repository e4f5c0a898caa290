package valtatro.lyrics.video.maker.status.VideoStatusMaker.graphics.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The animation of one template entry, picked by its "anim" id (the constant's ordinal). prepare
 * fixes the frame count and size; createFrame draws frame frameIndex as a new bitmap: a dimmed
 * copy of a as the backdrop and b brought in by the effect, complete on the last frame. Frame
 * sides are rounded down to even numbers, as libx264 with yuv420p needs.
 */
public enum Effect {
    /** anim 0: b fades in over the backdrop. */
    FADE_IN {
        @Override
        void draw(Canvas canvas, Bitmap b, float progress, Paint paint) {
            paint.setAlpha(Math.round(255 * progress));
            canvas.drawBitmap(b, 0.0f, 0.0f, paint);
        }
    },
    /** anim 1: b slides in from the right edge. */
    SLIDE_IN {
        @Override
        void draw(Canvas canvas, Bitmap b, float progress, Paint paint) {
            canvas.drawBitmap(b, width * (1.0f - progress), 0.0f, paint);
        }
    },
    /** anim 2: b grows from half size to full size about the centre while fading in. */
    ZOOM_IN {
        @Override
        void draw(Canvas canvas, Bitmap b, float progress, Paint paint) {
            float scale = 0.5f + 0.5f * progress;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale, width / 2.0f, height / 2.0f);
            paint.setAlpha(Math.round(255 * progress));
            canvas.drawBitmap(b, matrix, paint);
        }
    };

    int totalFrames;
    int width;
    int height;

    abstract void draw(Canvas canvas, Bitmap b, float progress, Paint paint);

    public void prepare(Bitmap a, Bitmap b, int totalFrames) {
        this.totalFrames = totalFrames;
        this.width = a.getWidth() & ~1;
        this.height = a.getHeight() & ~1;
    }

    public Bitmap createFrame(Bitmap a, Bitmap b, int frameIndex) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        Paint backdrop = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Halves every colour channel of the backdrop.
        backdrop.setColorFilter(new LightingColorFilter(0x808080, 0));
        canvas.drawBitmap(a, 0.0f, 0.0f, backdrop);
        // Linear in time, eased out: fast at the start, settling on the last frame.
        float t = totalFrames > 1 ? Math.min(1.0f, frameIndex / (float) (totalFrames - 1)) : 1.0f;
        float progress = 1.0f - (1.0f - t) * (1.0f - t);
        draw(canvas, b, progress, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return frame;
    }
}
