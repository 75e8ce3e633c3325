package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import anim.AnimatedItem;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;
import toggle.ToggleAnimator;

/**
 * One end listener for many animations. target must match the type cast for the given actionId.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int actionId;

    public AnimatorEndListener(Object target, int actionId) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimatorSet set;
        switch (this.actionId) {
            case 0:
                super.onAnimationEnd(animator);
                // Restarts the pulse set after this animation ends. When the set is null, nothing
                // starts.
                set = ((ConnectedVpnActivity) target).pulseAnimatorSet;
                if (set != null) {
                    set.start();
                }
                break;
            case 1:
                super.onAnimationEnd(animator);
                set = ((ConnectedVpnActivitySec) target).pulseAnimatorSet;
                if (set != null) {
                    set.start();
                }
                break;
            case 2:
                // Keeps restarting the set while the VPN is not connected. Once connected, the
                // chain stops at the next end.
                if (!MainActivity.isVpnConnected()) {
                    ((AnimatorSet) target).start();
                }
                break;
            case 3:
                ToggleAnimator toggle = (ToggleAnimator) target;
                // Restores the checked state first, then starts the next animator.
                toggle.button.setChecked(toggle.checked);
                toggle.animator.start();
                break;
            case 4:
                ((AnimatedItem) target).onAnimationFinished();
                // Detaches itself, so this handler runs once per animator.
                animator.removeListener(this);
                break;
            case 5:
                ActionBarOverlayLayout bd = (ActionBarOverlayLayout) target;
                bd.x = null;
                bd.l = false;
                break;
            default:
                ((HideBottomViewOnScrollBehavior) target).c = null;
                break;
        }
    }

    /**
     * Only id 5 resets state on cancel. Animator also calls onAnimationEnd after a cancel, so the
     * end handlers still run.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.actionId) {
            case 5:
                ActionBarOverlayLayout bd = (ActionBarOverlayLayout) target;
                bd.x = null;
                bd.l = false;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }

    }
}
