// Stand-in for the Lottie animation view: takes the animation's length from its JSON resource
// (frames / frame rate) and, while playing, draws the progress as a growing ring.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Draws no animation frames, unlike Lottie: while playing, onDraw only strokes a grey arc
 * clockwise from the top, sweeping progress × 360° (0.25 gives 90°), and only when no drawable is
 * set.
 */
public class LottieAnimationView extends ImageView {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float progress;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
        animator.setDuration(1000L);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** Loads the animation's length from a raw JSON resource. */
    public void setAnimation(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            double frames = json.optDouble("op", 60) - json.optDouble("ip", 0);
            double rate = json.optDouble("fr", 60);
            if (frames > 0 && rate > 0) {
                animator.setDuration((long) (frames * 1000 / rate));
            }
        } catch (Exception e) {
            animator.setDuration(1000L);
        }
        progress = 0f;
        invalidate();
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null || progress <= 0f) {
            return;
        }
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90f, progress * 360f, false, paint);
    }
}
