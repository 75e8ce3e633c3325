package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import de.telsalia.free.activity.MainActivity;

/**
 * End of a title or tap-hint animation on the main screen. Kind 2 hides the tap hint it animated
 * out. Kinds 0, 1 and 3 end the title reveal after a connection and show the ready layout; kind 3
 * is owned by TitleRevealListener, the others by the activity.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final Object owner;
    public final int kind;

    public AnimationEndListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 2:
                ((MainActivity) owner).tapLayout.setVisibility(View.GONE);
                break;
            case 3:
                ((TitleRevealListener) owner).activity.readyLayout.setVisibility(View.VISIBLE);
                break;
            default:
                ((MainActivity) owner).readyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
