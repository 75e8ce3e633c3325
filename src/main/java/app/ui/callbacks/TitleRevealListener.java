/*
 * Runs when the progress animation ends. It dismisses the dialog, makes the title visible and
 * hands a fade-in animation to a delayed DispatchTask. It then shows the rating prompt when
 * shouldShowRating allows, and reveals the tap layout when the ads_reward flag is set. The other
 * animator callbacks are empty.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import player.loader.DispatchTask;

import de.telsalia.free.R;
import de.telsalia.free.activity.MainActivity;

import ads.VpnAdsConfig;

public final class TitleRevealListener implements Animator.AnimatorListener {

    public final MainActivity activity;
    public final u6.e_2 dialog;

    public TitleRevealListener(MainActivity activity, u6.e_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.dialog.dismiss();
        MainActivity activity = this.activity;
        activity.titleText.setVisibility(View.VISIBLE);
        Animation fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        fadeInAnim.setAnimationListener(new AnimationEndListener(this, 3));
        // The title is visible at once, while the fade-in, with AnimationEndListener(3) attached,
        // goes to DispatchTask(6), which is posted for 1200 ms later.
        new Handler().postDelayed(new DispatchTask(6, this, fadeInAnim), 1200L);
        if (MainActivity.shouldShowRating()) {
            activity.showRatingPrompt();
        }
        if (VpnAdsConfig.db.readBoolean("ads_reward")) {
            activity.tapLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }
}
