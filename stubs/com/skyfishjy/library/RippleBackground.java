// Stand-in for the ripple background widget: a few circles in the centre that grow and fade in
// turn while the animation runs.
package com.skyfishjy.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import f8.b_2;

/**
 * Builds six centred rings whose scale (1 to 6) and alpha (1 to 0) repeat every 3000 ms, staggered
 * 500 ms apart, in one AnimatorSet that is not started here.
 */
public class RippleBackground extends RelativeLayout {
    public static final int RIPPLES = 6;
    public static final long DURATION = 3000L;

    /** True while the animation runs. */
    public boolean k;
    /** The animation of all rings. */
    public final AnimatorSet l = new AnimatorSet();
    /** The rings, hidden until the animation starts. */
    public final ArrayList<b_2> o = new ArrayList<>();

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        // Unlike the library, this stub ignores XML ripple attributes such as colour, count and
        // duration.
        super(context, attrs);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        ArrayList<Animator> animators = new ArrayList<>();
        long delay = DURATION / RIPPLES;
        for (int n = 0; n < RIPPLES; n++) {
            b_2 ring = new b_2(context);
            ring.paint.setColor(Color.argb(80, 255, 255, 255));
            ring.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT, TRUE);
            addView(ring, params);
            o.add(ring);
            animators.add(repeating(ObjectAnimator.ofFloat(ring, "scaleX", 1f, 6f), n * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ring, "scaleY", 1f, 6f), n * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f), n * delay));
        }
        l.setInterpolator(new AccelerateDecelerateInterpolator());
        l.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long startDelay) {
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setStartDelay(startDelay);
        animator.setDuration(DURATION);
        return animator;
    }
}
