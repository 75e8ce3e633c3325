/*
 * Restarts a pulse animation when another animation ends. actionId decides how target is read: ids
 * 0 and 1 start the pulseAnimatorSet of a ConnectedVpnActivity or ConnectedVpnActivitySec, and id
 * 2 treats target as an AnimatorSet and starts it only while MainActivity reports no VPN
 * connection.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;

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
                set = ((ConnectedVpnActivity) target).pulseAnimatorSet;
                // pulseAnimatorSet can still be null when the first animation ends, so a missing
                // set is skipped rather than started.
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
                // Once MainActivity reports a connection, id 2 stops restarting the set. Ids other
                // than 0, 1 and 2 match no case and do nothing.
                if (!MainActivity.isVpnConnected()) {
                    ((AnimatorSet) target).start();
                }
                break;
        }
    }
}
