package de.telsalia.free.activity;

import callbacks.AdCallback;
import tasks.DispatchTask;
import tasks.DelayedAction;

import listeners.AdDismissListener;
import listeners.StateListener;

import ads.ConnectAdLoader;
import ads.InterstitialAdManager;
import ads.StatsRequest;
import ads.UiActionRunnable;
import ads.VpnAdsConfig;

import app.tasks2.DispatchHandler;
import app.ui.callbacks.AnimationUpdateListener;
import app.ui.callbacks.AnimatorEndListener;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.DismissDialogClickListener;
import app.ui.callbacks.RatingChangeListener;
import app.ui.callbacks.BoostRewardDialogListener;
import app.ui.callbacks.RewardCountDownTimer;

import network.RequestQueue;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import de.telsalia.free.App;

import network.RequestQueueFactory;

import java.util.Locale;
import java.util.Objects;

import k.f_2;
import k.i_2;
import k.k_2;

import D5.e_2;

import config.ServerUrlBuilder;

public class ConnectedVpnActivitySec extends k_2 implements
        OnUserEarnedRewardListener, StateListener, AdDismissListener, AdCallback {
    public LottieAnimationView loadingAnimation;
    public CardView cardView;
    public TextView statusText,titleText,pulseText;
    public static boolean isBoosting;
    public static  CountDownTimer boostTimer;
    public boolean isClosing = false;
    public RelativeLayout backgroundLayout, rewardButtonLayout;
    public ConnectAdLoader adLoader;
    public AnimatorSet pulseAnimatorSet;
    public ObjectAnimator fadeInAnimator, fadeOutAnimator;
    public static  Dialog ratingDialog;
    public RatingBar ratingBar;
    public boolean isAfterConnect = false,isUiReady=false;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedAd rewardedAd;
    public i_2 rewardDialog;
     public void CloseBoostingAds(View v) {
        isClosing =true;
        if (boostTimer != null) {
            boostTimer.cancel();
         }
        new Handler().postDelayed(new DispatchTask(ConnectedVpnActivitySec.this,2), 500);

    }
    @Override
    public final void onStateChanged() {

    }
    @Override
    public final void attachBaseContext(Context newBase) {
        Locale locale = new Locale(VpnAdsConfig.getLanguageCode());
        Locale.setDefault(locale);
        Context context = newBase;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocale(locale);
            context = newBase.createConfigurationContext(config);
        } else {
            Resources resources = newBase.getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        super.attachBaseContext(context);
    }
    @Override
    public final void onAdDismissed() {
        InterstitialAdManager.adShowing = true;
        if (boostTimer != null) boostTimer.cancel();
        isBoosting = false;
        InterstitialAdManager.adShowing = false;
        findViewById(2131296564).setVisibility(View.VISIBLE);
        if (!isAfterConnect) {
            findViewById(2131297710).setVisibility(View.VISIBLE);
            findViewById(2131297436).setVisibility(View.INVISIBLE);
            findViewById(2131297439).setVisibility(View.GONE);
            showConnectedState();
            setupRewardButton();
            statusText.setText(2131820808);
        } else {
            new Handler().postDelayed(new DelayedAction(this,4), 500);
        }
    }
    public final void setupRewardButton() {
        if (!isAfterConnect && VpnAdsConfig.db.readBoolean("ads_reward")) {
            rewardButtonLayout.setOnClickListener(new ClickDispatcher(ConnectedVpnActivitySec.this,1));
            rewardButtonLayout.setVisibility(View.VISIBLE);
            // Initialize pulse animation
            fadeOutAnimator = ObjectAnimator.ofFloat(pulseText,
                    "alpha", 1f, 0.3f
            );fadeOutAnimator.setDuration(500);
            fadeInAnimator = ObjectAnimator.ofFloat(pulseText,
                    "alpha", 0.3f, 1f
            );fadeInAnimator.setDuration(500);
            // Create animator set
            pulseAnimatorSet = new AnimatorSet();
            pulseAnimatorSet.play(fadeInAnimator).after(fadeOutAnimator);
            pulseAnimatorSet.addListener(new AnimatorEndListener(ConnectedVpnActivitySec.this,1));
            pulseAnimatorSet.start();
        } else {
            rewardButtonLayout.setVisibility(View.GONE);
        }
    }
    public final void showConnectedState() {
        isUiReady = true;
        titleText.setTextColor(getResources().getColor(2131100471));
        statusText.setTextColor(getResources().getColor(2131100471));
        backgroundLayout.setBackgroundColor(getResources().getColor(2131099765));
        cardView.setCardBackgroundColor(getResources().getColor(2131099741));
        loadingAnimation.setAnimation(2131755011);
        statusText.setText(2131820808);
        loadingAnimation.setRepeatCount(0);
        loadingAnimation.playAnimation();
    }
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("reward", "onUserEarnedReward");
        VpnAdsConfig.db.writeBoolean("session_rewards", true);
        showRewardIncompleteDialog();
    }
    public final void showRewardIncompleteDialog() {
        if(VpnAdsConfig.db.readBoolean("session_rewards")){
            onAdDismissed();
            }else {
                    e_2 builder = new e_2
                            (ConnectedVpnActivitySec.this);
                    f_2 params = builder.d;
                    params.k = false;
                    params.d = "Reward not complete!";
                    params.f = "for speed up need to show full reward ad.";
                    params.g = "Try again";
                    params.h = new BoostRewardDialogListener(ConnectedVpnActivitySec.this,0);
                    params.i = "cancel";
                    params.j = new BoostRewardDialogListener(ConnectedVpnActivitySec.this,1);
                    rewardDialog = builder.m();
                    rewardDialog.show();
                    rewardDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                                setTextColor(getResources().getColor(2131099741));
                    rewardDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                                setTextColor(getResources().getColor(2131099754));
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);
            isBoosting =false;isClosing=false;isUiReady=false;
        VpnAdsConfig.adCallback = ConnectedVpnActivitySec.this;
        VpnAdsConfig.db.writeBoolean("ads_loaded_after_connect", false);
        InterstitialAdManager.acLoaded = false;
        InterstitialAdManager.splPending = false;
        VpnAdsConfig.adDismissListener = ConnectedVpnActivitySec.this;
        isAfterConnect = getIntent().getBooleanExtra("after", false);
        RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(App.context);
        String encryptedLink = VpnAdsConfig.db.preferences.getString("aXBfbGluaw==",
                "NjM1MWE4NTE3YjM4ZjUwMmd1YOL82yDMHp0I+HitYyUGz9Rm6L7WfDi6vEofqKKUyvRA0M0LROTeXgPytdPMR00l9RG8y12TyG26oTSWR1Y=");
        String url = ServerUrlBuilder.resolve(
                        VpnAdsConfig.vpnActivity,1,
                        encryptedLink);
        requestQueue.add(new StatsRequest(0, url,
                new DispatchHandler(1),
                new DispatchHandler(2), 2));
        loadingAnimation = findViewById(2131297573);
        titleText = findViewById(2131296574);
        statusText = findViewById(2131297710);
        pulseText=findViewById(2131296381);
        rewardButtonLayout = findViewById(2131297576);
        backgroundLayout = findViewById(2131297491);
        cardView = findViewById(2131296529);
        adLoader = new ConnectAdLoader(ConnectedVpnActivitySec.this);
        new Handler().postDelayed(new UiActionRunnable(11),VpnAdsConfig.db.preferences.getLong("dGltZV9zdGFydF9hYw==",1000));
        int time = VpnAdsConfig.db.preferences.getInt("dGltZV9hZnRlcl9jb25uZWN0",
                20000);
        if (isAfterConnect) {
            time = VpnAdsConfig.db.preferences.getInt("dGltZV9hZnRlcl9jb25uZWN0X2JhY2s=",15000);
            titleText.setText(2131820757);
            statusText.setText(2131820717);
        }
        if (!isBoosting) {
            if (boostTimer != null) boostTimer.cancel();
            boostTimer = new RewardCountDownTimer(this,time).start();
        }
        try {
            VpnAdsConfig.db.writeInt("show_dialog_rating",
                    VpnAdsConfig.db.readInt("show_dialog_rating") + 1);
            if (VpnAdsConfig.db.readInt("show_dialog_rating") > 2) {
                   VpnAdsConfig.db.writeInt("show_dialog_rating", 0);
                if (!isAfterConnect) {
                    showRatingDialog();
                }
            }
        } catch (Exception e) {e.printStackTrace();}
        VpnAdsConfig.db.writeBoolean("second_show_interstitial",false);
        adLoader.loadActivityAd();
        loadingAnimation.setAnimation(2131755012);
        ProgressBar progressBar = findViewById(2131297436);
        TextView progressText = findViewById(2131297439);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(
                progressBar, "progress", 0, 100);
        progressAnimator.setDuration(time);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new AnimationUpdateListener(progressText,2));
        progressAnimator.start();
        try {
            ((NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE)).
                    cancel(1);
        } catch (Exception e) {e.printStackTrace();}
    }

    public final void showRatingDialog() {
        try {
        ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setCancelable(false);
        ratingDialog.setContentView(2131493086);
        ratingBar = ratingDialog.findViewById(2131297459);
        ratingBar.setOnRatingBarChangeListener
                (new RatingChangeListener(ConnectedVpnActivitySec.this,1));
        ratingDialog.findViewById(2131296507).setOnClickListener(new DismissDialogClickListener());
        Objects.requireNonNull(ratingDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ratingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        if (isAfterConnect || isClosing) return;
        if (ConnectAdLoader.activityAdPending) return;
        if (InterstitialAdManager.adShowing ) {
            return;
        }
        if (ConnectAdLoader.admobAdShowing)return;
        if (isBoosting) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            new Handler().postDelayed(new player.loader.DispatchTask(5,this,vibrator), 150);
        }
        if (isUiReady &&   !InterstitialAdManager.acRequested)finish();
    }
    @Override
    public final void onBackPressed() {
        if (!isBoosting){
            isClosing = true;
            if (boostTimer != null) boostTimer.cancel();
            super.onBackPressed();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
    @Override
    public final void onDestroy() {
        if (boostTimer != null) boostTimer.cancel();
        if (ratingDialog != null) ratingDialog.dismiss();
        super.onDestroy();
    }
}
