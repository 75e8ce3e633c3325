/*
 * Draws a progress arc and a label, both read on every frame from a shared AdVideoView that owns
 * the bounds, sweep, text and paints.
 */
package app.ad.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class ProgressRingView extends View {
  public final AdVideoView state;

  public ProgressRingView(AdVideoView state, Context ctx) {
    super(ctx);
    this.state = state;
    // Without this, a View with no background skips onDraw.
    setWillNotDraw(false);
    // Software layer (type 1), looked up reflectively so missing API levels are tolerated
    try {
      ProgressRingView.class.getMethod("setLayerType", int.class, Paint.class).invoke(this, 1, null);
    } catch (Exception e) {
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    AdVideoView s = this.state;
    // Start angle 270 puts the arc's start at the top, and a sweep of 90 then covers a quarter
    // clockwise.
    canvas.drawArc(s.bounds, 270.0F, s.sweepAngle, false, s.arcPaint);
    StringBuilder sb = new StringBuilder();
    sb.append(this.state.label);
    float cx = s.bounds.centerX();
    RectF rectF = this.state.bounds;
    double cy = (double) rectF
        .centerY();
    // The baseline drops below center by 1.35 times the font's bottom metric, so the text sits
    // near the ring's middle.
    canvas.drawText(sb.toString(), cx, (float) (cy + (1.35
        * s.textPaint.getFontMetrics().bottom)), this.state.textPaint);
    // Invalidating each frame keeps redrawing, so sweep changes show without outside calls.
    invalidate();
  }
}
