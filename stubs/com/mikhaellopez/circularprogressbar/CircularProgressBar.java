// Stand-in for the circular progress bar widget: draws a background ring and the progress arc
// (0-100); in indeterminate mode a quarter arc turns round.
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import V7.b_2;

public class CircularProgressBar extends View {
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float progress;
    public boolean indeterminate;
    public b_2 direction = b_2.TO_RIGHT;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Styled attributes in attrs are not read, so XML colors, widths or progress have no effect,
     * unlike the library widget, which reads them.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.GRAY);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(stroke);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(Color.BLACK);
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public void setProgressBarColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundProgressBarColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setIndeterminateMode(boolean value) {
        indeterminate = value;
        invalidate();
    }

    public boolean getIndeterminateMode() {
        return indeterminate;
    }

    /**
     * Stored but never read by onDraw, which always sweeps clockwise from the top; the library
     * widget draws in the chosen direction.
     */
    public void setProgressDirection(b_2 value) {
        direction = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = foregroundPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, backgroundPaint);
        if (indeterminate) {
            // One turn every 1.5 s, drawn from the clock so a redraw shows the current angle.
            float start = (SystemClock.uptimeMillis() % 1500L) * 360f / 1500f;
            canvas.drawArc(bounds, start, 90f, false, foregroundPaint);
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                postInvalidateOnAnimation();
            }
        } else {
            canvas.drawArc(bounds, -90f, progress * 360f / 100f, false, foregroundPaint);
        }
    }
}
