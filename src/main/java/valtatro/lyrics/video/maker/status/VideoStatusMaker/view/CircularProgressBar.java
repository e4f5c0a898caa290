/*
 * Draws a ring-shaped progress arc in the accent colour with a round-capped stroke; setProgress
 * stores the value and redraws.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

/**
 * Round progress indicator: draws an arc from the top, clockwise, covering progress percent (0-100)
 * of the circle.
 */
public class CircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = 0;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 3 dp stroke width becomes pixels through the screen density; at density 2 it is 6
        // px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so pulling the bounds in by half its width
        // keeps the whole line inside the padding.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The sweep is 360 * progress / 100, so progress 25 gives 90 degrees, drawn clockwise from
        // 12 o'clock at -90.
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, paint);
    }
}
