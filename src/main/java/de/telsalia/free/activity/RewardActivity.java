/*
 * Requests a rewarded ad and switches the screen to a reward view once the user earns it.
 * loadRewardAd requests the ad for the placement id stored in VpnAdsConfig.db, starts a
 * RewardCountDownTimer and registers a RewardedAdListener. The static rewardTimer and rewardReady
 * fields and the "session_rewards" flag in db carry state between these steps. onUserEarnedReward
 * sets the flag and showRewardState swaps the loading views for the reward views. Back is refused
 * until rewardReady is true, and leaving by back or the exit button clears the flag.
 */
package de.telsalia.free.activity;

import ads.VpnAdsConfig;

import app.ui.callbacks.RewardActivityTask;
import app.ui.callbacks.RewardCountDownTimer;
import app.ui.callbacks.RewardedAdListener;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.fyber.fairbid.ads.Rewarded;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import de.telsalia.free.R;

import k.i_2;
import k.k_2;

public class RewardActivity extends k_2 implements OnUserEarnedRewardListener {

    public TextView loadingText,rewardText;
    public ProgressBar progressBar;
    public RelativeLayout rewardLayout;
    public LottieAnimationView loadingAnimation, rewardAnimation;
    public ImageView rewardImage;
    /**
     * Static, so the timer and flags outlive a single instance; loadRewardAd, onPause and
     * onDestroy cancel the timer.
     */
    public static CountDownTimer rewardTimer;
    public static boolean rewardTimerActive,rewardReady;
    public i_2 rewardDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_view);
        rewardLayout = findViewById(R.id.rewardLayout);
        loadingText = findViewById(R.id.loading_text);
        progressBar = findViewById(R.id.progressBar);
        loadingAnimation = findViewById(R.id.loading_Animation);
        rewardAnimation = findViewById(R.id.reward_anmiation);
        rewardText = findViewById(R.id.reward_text);
        rewardImage = findViewById(R.id.reward_image);
        // Deferred 200 ms after the layout is set; selector 0 here differs from the 1 posted by
        // ExitActivityCLick.
        new Handler().postDelayed(new RewardActivityTask(this, 0),200);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("Reward","Complete");
        // The animation is replayed only once showRewardState has made the reward view visible.
        final boolean rewardShown = rewardAnimation != null && rewardAnimation.getVisibility() == View.VISIBLE;
        if (rewardShown) rewardAnimation.playAnimation();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A pause cancels the timer only while rewardTimerActive is true, whereas onDestroy
        // cancels it unconditionally.
        if (rewardTimerActive && rewardTimer != null) rewardTimer.cancel();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("reward","onUserEarnedReward");
        // The flag must be written before showRewardState reads it; in the other order the views
        // would not switch.
        VpnAdsConfig.db.writeBoolean("session_rewards",true);
        showRewardState();
    }

    public final void loadRewardAd() {
        // The completion flag is cleared before a new request starts.
        VpnAdsConfig.db.writeBoolean("session_rewards_complete",false);
        String placementId = VpnAdsConfig.db.readString("ads_reward_id");
        // Auto-requesting is turned off so only the explicit request below loads an ad.
        Rewarded.disableAutoRequesting(placementId);
        Rewarded.request(placementId);
        // Any earlier timer is cancelled so a single RewardCountDownTimer is left in the static
        // field.
        if (rewardTimer != null) rewardTimer.cancel();
        rewardTimer = new RewardCountDownTimer(this).start();
        Rewarded.setRewardedListener(new RewardedAdListener(this));
    }

    public final void showRewardState() {
        // rewardReady becomes true even when no reward was earned, so back works after any call;
        // only the view swap depends on the flag.
        rewardReady = true;
        final boolean rewarded = VpnAdsConfig.db.readBoolean("session_rewards");
        if (rewarded) {
            rewardLayout.setBackgroundResource(R.drawable.background_view_reward);
            loadingAnimation.cancelAnimation();
            loadingAnimation.setVisibility(View.GONE);
            rewardAnimation.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            rewardText.setVisibility(View.VISIBLE);
            rewardImage.setVisibility(View.VISIBLE);
        }
    }

    public void ExitActivityCLick(View v){
        // State is cleared before exit task 1 runs 100 ms later.
        rewardReady = false;
        VpnAdsConfig.db.writeBoolean("session_rewards",false);
        new Handler().postDelayed(new RewardActivityTask(this, 1), 100);
    }
    @Override
    public final void onBackPressed(){
        if (rewardReady){
            rewardReady = false;
            super.onBackPressed();
            // leaving the screen, so reset the session reward flag
            VpnAdsConfig.db.writeBoolean("session_rewards",false);
        }
        else Toast.makeText(this, "Please Wait to load reward!", Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onDestroy(){
        // Cancelled before super.onDestroy so the timer no longer calls into this activity.
        if (rewardTimer != null) rewardTimer.cancel();
        super.onDestroy();
    }
}
