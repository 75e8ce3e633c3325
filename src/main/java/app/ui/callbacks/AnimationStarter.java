/*
 * Runnable that starts its stored Animation on one of two views of a MainActivity, picked by mode.
 */
package app.ui.callbacks;

import android.view.animation.Animation;

import de.telsalia.free.activity.MainActivity;

public final class AnimationStarter implements Runnable {
    // 0: animates readyLayout
    // otherwise: animates titleText
    public final int mode;
    /**
     * The view is read from this activity only when run executes, so readyLayout or titleText must
     * already be set by then.
     */
    public final MainActivity activity;
    public final Animation animation;

    public AnimationStarter(MainActivity activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.readyLayout.startAnimation(animation);
                break;

            case 1:
                activity.titleText.startAnimation(animation);
                break;

            default:
                activity.titleText.startAnimation(animation);
                break;
        }
    }
}
