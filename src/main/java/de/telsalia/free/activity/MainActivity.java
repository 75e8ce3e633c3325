/*
 * Drives a VPN client's main screen: a splash with a cover layout and five step bars, then a main
 * layout with a connect button, circular progress and server info. onConnectClick may spend a tap
 * on a pending ad, the disconnect dialog or a permission request, or else reaches startVpn through
 * startConnectAnimation; startVpn picks a backend by connection mode and three stored flags.
 * Status strings passed to updateConnectionStatus and handleConnectionStatus select the
 * connecting, connected or disconnected look, and later steps run as numbered tasks posted on
 * Handlers. State is shared through statics and VpnAdsConfig's ProtectDb, where updateRequested
 * marks a splash-flow connection.
 */
package de.telsalia.free.activity;

import listeners.AdDismissListener;
import callbacks.ConnectionCallback;
import callbacks.MainCallback;
import listeners.PriceChecker;
import listeners.StateListener;

import ads.ConnectAdLoader;
import ads.InterstitialAdManager;
import ads.InterstitialLoadCallback;
import ads.LoadingDialog;
import ads.RewardDialogListener;
import ads.UiActionRunnable;
import ads.VpnAdsConfig;

import app.ui.callbacks.AdActivityTask;
import app.ui.callbacks.AdInitListener;
import app.ui.callbacks.AdLoadListener;
import app.ui.callbacks.AnimationEndListener;
import app.ui.callbacks.AnimationStarter;
import app.ui.callbacks.AnimationUpdateListener;
import app.ui.callbacks.AnimatorEndListener;
import app.ui.callbacks.ClickDispatcher;
import callbacks.ConnectCountdownTimer;
import app.ui.callbacks.DelayedMainAction;
import app.ui.callbacks.DialogButtonListener;
import app.ui.callbacks.DialogClickListener;
import app.ui.callbacks.DialogDismissListener;
import app.ui.callbacks.ExitOnClickListener;
import app.ui.callbacks.LockedDialog;
import app.ui.callbacks.MainActivityTask;
import app.ui.callbacks.ConsentAdUpdateListener;
import app.ui.callbacks.MainClickListener;
import app.ui.callbacks.RateDialogClickListener;
import app.ui.callbacks.PolicyLinkListener;
import app.ui.callbacks.RatingDialogListener;
import callbacks.ReviewCompleteListener;
import app.ui.callbacks.SplashCountdownTimer;
import app.ui.callbacks.StateBroadcastReceiver;
import app.ui.callbacks.InfoDialogButtonListener;
import callbacks.UpdateDialogClickListener;
import app.ui.callbacks.VibrateToastTask;

import bridge.AdBridge;
import config.ServerUrlBuilder;
import logging.RecentLines;
import refresh.StoredServers;
import d.a_2;
import startup.AppInitializer;
import status.TunnelStatus;
import app.tasks2.DispatchHandler;
import tunnel.TunnelLauncher;
import util.CryptoUtils;
import util.SystemUtil;

import J.c0_2;
import J.j_2;

import K6.e_2;

import P6.g_2;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.n_2;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.kempa.proxy.ProxyServer;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.skyfishjy.library.RippleBackground;
import com.tencent.mmkv.MMKV;
import com.v2ray.ang.helper.TimeManager;
import com.v2ray.ang.ui.PerAppProxyActivity;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Api.ConnectionState;
import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.Tool.WireguardService;

import in.codeshuffle.typewriterview.TypeWriterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import k.f_2;
import k.i_2;
import k.k_2;

/**
 * onCreate publishes this instance in the static instance field and, once the network check
 * passes, in VpnAdsConfig.mainActivity and VpnAdsConfig.priceChecker, so other code reaches the
 * live screen through them. A later launch replaces them. When onCreate finds no network, it
 * returns before setting the VpnAdsConfig fields, so those can still point at an earlier instance
 * while instance already points at this one.
 */
public class MainActivity extends k_2
        implements StateListener, PriceChecker, AdDismissListener, MainCallback, ConnectionCallback {

    /**
     * splashTimeoutHandler and this task form a static pair. setupConnectedState posts
     * MainActivityTask 23 in mode three, and onConnectClick, showConnectedUi, showConnectingState
     * and onCreate remove it before it fires. Because the pair is static, a task posted by an
     * earlier instance is removed the same way.
     */
    public static MainActivityTask splashTimeoutTask;
    public static CountDownTimer disconnectCountdown;
    /**
     * onConnectClick clears this before building the disconnect dialog.
     */
    public static boolean disconnectCountdownActive;
    /**
     * Set true in onResume and false in onPause, so it tracks whether the screen is resumed.
     */
    public static boolean isForeground;
    public static boolean countdownStarted;
    /**
     * Starts as true. Each showStep method clears it and initMainScreen sets it again.
     * onBackPressed finishes the screen only while this is true and the cover layout is visible.
     */
    public static boolean isSplashVisible = true;
    /**
     * Assigned in onCreate right after setContentView, even on the offline path. showRatingOrTerms
     * calls instance.showTermsDialog, so a call made before the first onCreate reaches that point
     * throws NullPointerException.
     */
    public static MainActivity instance;
    public static LoadingDialog loadingDialog;
    /**
     * startVpn creates this when no server details are stored, with a fixed message and cancelling
     * turned off. UiActionRunnable 13 and 14 are posted 100 ms and 8 s later.
     */
    public static LoadingDialog serverDialog;
    /**
     * Set by onCreate, onStart and onResume. Cleared by onDestroy, by onBackPressed when the
     * screen leaves, and by onStop only while isVpnConnected is false, so a live tunnel keeps it
     * true after the screen stops.
     */
    public static boolean isAlive;
    public static boolean isConnecting;
    public static Handler splashTimeoutHandler;

    public TextView downloadSpeedText;
    public TextView subtitleText;
    public TextView detailText;
    public ImageView glowIcon;
    public ImageView checkIcon;
    public ImageView powerIcon;
    public TextView locationText;
    public TextView countryText;
    public NativeAd nativeAd;
    public ImageView flagIcon;
    /**
     * Only startCountdown creates this, and it refuses while isTimerRunning is true. Every cancel
     * in this class also clears isTimerRunning, except the one in onDestroy.
     */
    public CountDownTimer connectTimer;
    public SkeletonRelativeLayout skeletonLayout;
    public InterstitialAd interstitialAd;
    public View centerView;
    public TypeWriterView typeWriterView;
    public View bottomView;
    public ProgressBar stepBar1;
    public ProgressBar stepBar2;
    public ProgressBar stepBar3;
    public ProgressBar stepBar4;
    public ProgressBar stepBar5;
    public TextView stepLabel;
    public ConsentInformation consentInfo;
    public Typeface fontTypeface;
    public CircularProgressBar circularProgress;
    public LinearLayout panelTop;
    public LinearLayout panelBottom;
    public RippleBackground rippleBackground;
    public RelativeLayout readyLayout;
    /**
     * Opened in onCreate as the MMKV instance named MAIN. startVpnAfterPermission passes it to the
     * proxy BaseCheck and writes splash=true into it.
     */
    public MMKV kvStore;
    public e_2 updateManager;
    public SplashCountdownTimer splashTimer;
    /**
     * onConnectClick builds a new one on each tap while connected. onBackPressed dismisses it if
     * it is showing while no VPN network is active.
     */
    public i_2 disconnectDialog;
    public LinearLayout subscriptionPanel;
    public LinearLayout statusPanel;
    public LinearLayout connectButton;
    public ConnectAdLoader connectAdLoader;
    public LinearLayout connectRing;
    /**
     * The animator and the loading-ads dialog are stopped together. onAdDismissed cancels the
     * animator and dismisses the dialog, and onPause can dismiss the dialog and abort the
     * connection attempt.
     */
    public ObjectAnimator dialogProgressAnimator;
    public RelativeLayout serverSelectButton;
    public LockedDialog loadingAdsDialog;
    public RelativeLayout mainLayout;
    public RelativeLayout coverLayout;
    public RelativeLayout loadingPanel;
    public RelativeLayout tapLayout;
    public TextView titleText;
    public TextView uploadSpeedText;
    /**
     * These placeholders stay until refreshServerInfo fills them from preferences.
     * refreshServerInfo copies cityName into locationText, and startVpn and showConnectedUi use
     * locationText's text as the per-city counter key.
     */
    public String cityName = "NULL";
    public String countryFlag = "NULL";
    public String countryName = "";
    public boolean isTimerRunning = false;
    /**
     * Registered in onCreate under the connectionState action and unregistered in onDestroy.
     * onResume registers stateReceiver under the same action.
     */
    public final ConnectionState connectionState = new ConnectionState();
    /**
     * One animator drives every step bar. animateProgressBar and showStepFour add an update
     * listener for their bar and start it. resetProgressBar cancels it and removes all listeners
     * when it is running, which is how the showStep methods move the animation from one bar to the
     * next.
     */
    public final ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
    /**
     * Set when onConnectClick starts a connect, and a second tap while it is set calls
     * stopConnection instead. stopConnection and the early returns in onConnectClick clear it.
     */
    public boolean connectBusy = false;
    /**
     * The int argument tells the three receivers apart. stateReceiver is registered in onResume
     * and unregistered in onPause only while VpnAdsConfig.connectStarted is false. The V2Ray and Hydra
     * receivers are unregistered in onDestroy.
     */
    public final StateBroadcastReceiver stateReceiver = new StateBroadcastReceiver(this, 0);
    public final StateBroadcastReceiver v2rayStateReceiver = new StateBroadcastReceiver(this, 1);
    public final StateBroadcastReceiver hydraStateReceiver = new StateBroadcastReceiver(this, 2);

    public static TextView getLocationText(MainActivity activity) {
        return activity.locationText;
    }

    public static void checkActivity(MainActivity activity) {
        activity.getClass();
    }

    /**
     * Resetting isTimerRunning lets the next startCountdown create a timer, for callers that hold
     * only the activity.
     */
    public static void clearTimerFlag(MainActivity activity) {
        activity.isTimerRunning = false;
    }

    /**
     * Does nothing unless the ads_enabled preference is true. The init_ads flag, cleared in
     * onCreate and in the onResume refresh, makes the SDK setup run once per reset. The setup
     * builds the com.fyber object from VpnAdsConfig.getAdsKey, passes it rewardHostActivity, turns
     * off auto requesting for the three interstitial ids, and sets the Inneractive log level and
     * GDPR consent before writing init_ads true.
     */
    public static void initAds() {
        if (!VpnAdsConfig.db.preferences.getBoolean("ads_enabled", false)) {
            return;
        }
        if (!VpnAdsConfig.db.readBoolean("init_ads")) {
            com.fyber.a_2 fairBid = com.fyber.a_2.o(VpnAdsConfig.getAdsKey());
            fairBid.t();
            fairBid.M(VpnAdsConfig.rewardHostActivity);
            Interstitial.disableAutoRequesting(VpnAdsConfig.getAdsDcId());
            Interstitial.disableAutoRequesting(VpnAdsConfig.getAdsAcId());
            Interstitial.disableAutoRequesting(VpnAdsConfig.getAdsBcId());
            InneractiveAdManager.setLogLevel(2);
            InneractiveAdManager.setGdprConsent(true);
            InneractiveAdManager.currentAudienceIsAChild();
            VpnAdsConfig.db.readBoolean("init_ads");
            VpnAdsConfig.db.writeBoolean("init_ads", true);
            VpnAdsConfig.db.readBoolean("init_ads");
        }
        VpnAdsConfig.db.readBoolean("init_ads");
    }

    /**
     * True when OpenVPNService.M equals CONNECTED, or in mode three when the per-app proxy reports
     * either running state. Comparing the literal against M gives false, not an exception, when M
     * is null. updateRequested is not read here, unlike in isOpenVpnConnected and isTunnelActive.
     */
    public static boolean isVpnConnected() {
        String vpnState = OpenVPNService.M;
        if ("CONNECTED".equals(vpnState)) {
            return true;
        }
        if (VpnAdsConfig.isConnectionModeThree()) {
            PerAppProxyActivity proxy = VpnAdsConfig.perAppProxy;
            proxy.isRunningConnected();
            proxy.isRunningAng();
            return proxy.isRunningConnected() || proxy.isRunningAng();
        }
        return false;
    }

    /**
     * Reports false for the whole splash flow, because startVpnAfterPermission sets
     * updateRequested. Outside it, only an OpenVPN state of CONNECTED counts, and other modes are
     * not checked.
     */
    public static boolean isOpenVpnConnected() {
        boolean updateRequested = VpnAdsConfig.updateRequested;
        if (updateRequested) {
            return false;
        }
        String vpnState = OpenVPNService.M;
        return vpnState.equals("CONNECTED");
    }

    /**
     * True only when some tunnel is up and updateRequested is set, which marks a connection
     * started by the splash flow. Example: proxy running with updateRequested false gives false;
     * OpenVPN CONNECTED with updateRequested true gives true. onConnectClick and onBackPressed use
     * this to tear such a tunnel down first.
     */
    public static boolean isAnyConnected() {
        PerAppProxyActivity proxy = VpnAdsConfig.perAppProxy;
        boolean conn = proxy.isRunningConnected();
        boolean ang = proxy.isRunningAng();
        boolean either = conn || ang;
        String vpnState = OpenVPNService.M;
        boolean ovpn = vpnState.equals("CONNECTED");
        boolean anyActive = either || ovpn;
        boolean requested = VpnAdsConfig.updateRequested;
        return anyActive && requested;
    }

    /**
     * Counts calls in show_dialog_rating and resets on the third. Trace from 0: the first call
     * stores 1 and returns false, and the second stores 2 and returns false. The third stores 3,
     * sees it is above 2, writes 0 and returns true.
     */
    public static boolean shouldShowRating() {
        ProtectDb db = VpnAdsConfig.db;
        db.writeInt("show_dialog_rating", db.readInt("show_dialog_rating") + 1);
        if (VpnAdsConfig.db.readInt("show_dialog_rating") > 2) {
            VpnAdsConfig.db.writeInt("show_dialog_rating", 0);
            return true;
        }
        return false;
    }

    /**
     * Each mode has its own test. Mode one needs OpenVPN CONNECTED. Mode three needs only
     * isRunningAng, while isVpnConnected also accepts isRunningConnected. Any other mode gives
     * false, and so does the splash flow with updateRequested set. setupConnectedState posts
     * UiActionRunnable 17 on a false result.
     */
    public static boolean isTunnelActive() {
        boolean updateRequested = VpnAdsConfig.updateRequested;
        if (updateRequested) {
            return false;
        }
        if (VpnAdsConfig.isConnectionModeOne()) {
            String vpnState = OpenVPNService.M;
            return vpnState.equals("CONNECTED");
        } else if (VpnAdsConfig.isConnectionModeThree()) {
            PerAppProxyActivity proxy = VpnAdsConfig.perAppProxy;
            boolean ang = proxy.isRunningAng();
            return ang;
        }
        return false;
    }

    /**
     * One try block covers all five stops, so an exception in one skips every stop after it. The
     * exception is printed and not rethrown. The order is the network process, V2Ray, the proxy
     * server, the OpenVPN service call, then stunnel.
     */
    public static void stopAllTunnels() {
        try {
            SystemUtil.stopNetworkProcess();
            VpnAdsConfig.perAppProxy.stopV2Ray(App.context);
            ProxyServer.closeInstance();
            OpenVPNService.g(App.context);
            VpnAdsConfig.stopStunnel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only sets the init_ads_sec flag after the ads_enabled_sec preference check. Unlike initAds,
     * it sets up no SDK.
     */
    public static void initSecondaryAds() {
        if (!VpnAdsConfig.db.preferences.getBoolean("ads_enabled_sec", false)) return;
        VpnAdsConfig.db.readBoolean("init_ads_sec");
        if (!VpnAdsConfig.db.readBoolean("init_ads_sec")) {
            VpnAdsConfig.db.writeBoolean("init_ads_sec", true);
        }
        VpnAdsConfig.db.readBoolean("init_ads_sec");
    }

    /**
     * Centers the label over the fraction currentStep/max of the bar width and clamps it to the
     * bar. Example with a 400 px bar, a 60 px label and max 100: step 50 gives 200 and offset 170;
     * step 5 gives 20, centered at -10, clamped to 0. Step 100 gives 400, centered at 370, which
     * runs past the bar end, so the offset is 340. Before layout both widths are 0 and the offset
     * is 0.
     */
    public static void positionLabel(int currentStep, ProgressBar bar, TextView label) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        int barWidth = bar.getWidth();
        int labelWidth = label.getWidth();
        int max = bar.getMax();
        float ratio = (float) currentStep / max;
        int position = (int) (barWidth * ratio);
        int centered = position - labelWidth / 2;
        int maxOffset = barWidth - labelWidth;
        int finalOffset;
        if (centered < 0) {
            finalOffset = 0;
        } else if (centered + labelWidth > barWidth) {
            finalOffset = maxOffset;
        } else {
            finalOffset = centered;
        }
        params.leftMargin = finalOffset;
        label.setLayoutParams(params);
    }

    /**
     * Shows at most once per day of month. hour_set_rate holds the day it was last shown, and a
     * call on the same day number returns at once. The day is written only after show(). The
     * builder gets three string resources, RewardDialogListener mode 1 and DialogDismissListener
     * mode 0.
     */
    public static void showRatingDialog(Activity context) {
        int lastShownDay = VpnAdsConfig.db.readInt("hour_set_rate");
        int today = VpnAdsConfig.getDayOfMonth();
        if (lastShownDay == today) {
            return;
        }
        D5.e_2 builder = new D5.e_2(context);
        f_2 alertParams = (f_2) builder.d;
        alertParams.f = alertParams.a.getText(2131821631);
        alertParams.k = false;
        RewardDialogListener okListener = new RewardDialogListener(context, 1);
        alertParams.g = alertParams.a.getText(2131821087);
        alertParams.h = okListener;
        DialogDismissListener noListener = new DialogDismissListener(0);
        alertParams.i = alertParams.a.getText(2131820659);
        alertParams.j = noListener;
        builder.m().show();
        VpnAdsConfig.db.writeInt("hour_set_rate", VpnAdsConfig.getDayOfMonth());
    }

    /**
     * Runs the terms-or-rating check. When BC ads are off or an interstitial is pending, it also
     * swaps in the main layout and runs the check again. It then records the request key under
     * "splash_time". A request key that is not numeric makes parseInt throw.
     */
    public static void showMainLayout(MainActivity mainActivity) {
        if (mainActivity == null) {
            return;
        }
        VpnAdsConfig.isBcAdsEnabled();
        showRatingOrTerms(mainActivity);
        if (!VpnAdsConfig.isBcAdsEnabled() || VpnAdsConfig.showInterstitial) {
            mainActivity.findViewById(2131297090).setVisibility(View.VISIBLE);
            mainActivity.findViewById(2131297579).setVisibility(View.GONE);
            showRatingOrTerms(mainActivity);
        }
        VpnAdsConfig.db.writeInt("splash_time", Integer.parseInt(VpnAdsConfig.getRequestKey()));
    }

    /**
     * Same as showMainLayout, but here the layouts are swapped when BC ads are on, and the terms
     * check runs only once.
     */
    public static void showMainLayoutAlt(MainActivity mainActivity) {
        if (mainActivity == null) {
            return;
        }
        VpnAdsConfig.isBcAdsEnabled();
        showRatingOrTerms(mainActivity);
        if (VpnAdsConfig.isBcAdsEnabled() || VpnAdsConfig.showInterstitial) {
            mainActivity.findViewById(2131297090).setVisibility(View.VISIBLE);
            mainActivity.findViewById(2131297579).setVisibility(View.GONE);
        }
        VpnAdsConfig.db.writeInt("splash_time", Integer.parseInt(VpnAdsConfig.getRequestKey()));
    }

    /**
     * If the terms were already accepted, this goes to the daily rating dialog. Otherwise it shows
     * the terms dialog. showTermsDialog builds the dialog from the passed activity; the live
     * instance receives the call and is handed to the accept listener.
     */
    public static void showRatingOrTerms(Activity activity) {
        if (VpnAdsConfig.db.readBoolean("terms_of_service")) {
            showRatingDialog(activity);
            return;
        }
        instance.showTermsDialog(activity);
    }

    /**
     * Restarts once per change of the time key. startVpn writes 1000 to time_skip_config, so a key
     * of 7 differs and proceeds, and a second call with 7 returns at once. Nothing is written
     * while isConnecting is set or App.state.ready is false, so those calls try again on the next
     * run. A non-numeric key makes parseInt throw; the catch prints it and nothing changes.
     */
    public final void applyTimeSkipConfig() {
        try {
            String rawTime = VpnAdsConfig.getTimeKey();
            int time = Integer.parseInt(rawTime);

            int appliedTime = VpnAdsConfig.db.readInt("time_skip_config");
            if (appliedTime == time) {
                return;
            }

            boolean connecting = isConnecting;
            if (connecting) {
                return;
            }

            boolean ready = App.state.ready;
            if (ready) {
                // The key is recorded first, so a repeat call stops early. Then the connect timer
                // is cancelled, startV2Ray runs, the server is rotated and shown, and
                // MainActivityTask 13 runs 200 ms later.
                VpnAdsConfig.db.writeInt("time_skip_config", time);

                CountDownTimer timer = connectTimer;
                if (timer != null) {
                    timer.cancel();
                    isTimerRunning = false;
                }

                PerAppProxyActivity proxy = VpnAdsConfig.perAppProxy;
                proxy.startV2Ray(App.context, true, true);

                Toast toast = Toast.makeText(this, 2131821076, Toast.LENGTH_SHORT);
                toast.show();

                StoredServers.switchToRandom();
                refreshServerInfo();

                Handler delayHandler = new Handler();
                MainActivityTask reconnectTask = new MainActivityTask(this, 13);
                delayHandler.postDelayed(reconnectTask, 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates to another stored server, then runs task 15 200 ms later. Any error is printed and
     * swallowed.
     */
    public final void restartAfterDelay() {
        try {
            StoredServers.switchToRandom();

            Handler delayHandler = new Handler();
            MainActivityTask refreshTask = new MainActivityTask(this, 15);
            delayHandler.postDelayed(refreshTask, 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap is spent on one action, chosen in order. The options are: showing a pending connect
     * ad, showing a pending BC interstitial, tearing down a splash-flow tunnel, offering the
     * disconnect dialog, cancelling an attempt in progress, or starting a new connect.
     */
    public final void onConnectClick() {
        // A pending connect ad takes the tap. The AdMob ad shows only when admob_on_connect_click
        // is set, an interstitial id exists, the ad is loaded and no request is in flight. The
        // pending flag is cleared either way.
        if (ConnectAdLoader.pendingConnectShow) {
            ConnectAdLoader loader = VpnAdsConfig.connectAdLoader;
            loader.getClass();
            if (VpnAdsConfig.db.readBoolean("admob_on_connect_click")
                    && !VpnAdsConfig.getAdmobInterstitialId(false).isEmpty()) {
                Log.e("Interstial1", "Listen");
                Log.e("Interstial isLoadingAd1", String.valueOf(ConnectAdLoader.connectAdRequested));
                if (loader.connectAd != null && !ConnectAdLoader.connectAdRequested) {
                    Log.e("Interstial1", "Show");
                    ConnectAdLoader.admobAdShowing = true;
                    loader.connectAd.show(loader.activity);
                }
            }
            ConnectAdLoader.pendingConnectShow = false;
            return;
        }
        // A pending BC interstitial is shown unless the SPL one is also pending. With both
        // pending, the tap falls through to the checks below.
        if (InterstitialAdManager.bcPending && !InterstitialAdManager.splPending) {
            InterstitialAdManager.bcPending = false;
            VpnAdsConfig.adManager.showBcInterstitial();
            return;
        }
        // A tunnel left by the splash flow is stopped. When online, AdActivityTask 0 runs 500 ms
        // later; otherwise a toast appears and nothing follows.
        if (isAnyConnected()) {
            stopConnection();
            if (!VpnAdsConfig.isNetworkConnected()) {
                Toast.makeText(this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                return;
            }
            new Handler().postDelayed(new AdActivityTask(this, 0), 500L);
            return;
        }
        // A tap while connected asks before disconnecting, and the dialog's buttons get
        // MainClickListener 5 and 6. If the VPN network is already gone, the connection is stopped
        // first. terms_of_service is also marked true here.
        if (isVpnConnected()) {
            if (!VpnAdsConfig.isVpnNetworkActive()) {
                stopConnection();
            }
            disconnectCountdownActive = false;
            VpnAdsConfig.db.writeBoolean("ads_loaded_before_disconnect", false);
            VpnAdsConfig.db.writeBoolean("terms_of_service", true);
            D5.e_2 builder = new D5.e_2(this);
            f_2 alertParams = (f_2) builder.d;
            alertParams.k = false;
            View customView = getLayoutInflater().inflate(2131493090, null);
            alertParams.o = customView;
            View cancelButton = customView.findViewById(2131296505);
            View confirmButton = customView.findViewById(2131296508);
            disconnectDialog = builder.m();
            cancelButton.setOnClickListener(new MainClickListener(this, 5));
            confirmButton.setOnClickListener(new MainClickListener(this, 6));
            try {
                disconnectDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // A second tap during an attempt cancels it.
        if (connectBusy) {
            stopConnection();
            connectBusy = false;
            return;
        }
        // connectBusy and isConnecting are both set before the ad and network checks, and each
        // early return below clears what it needs. 256 is View.SYSTEM_UI_FLAG_LAYOUT_STABLE alone,
        // so it replaces the fullscreen flags set in onCreate.
        connectBusy = true;
        isConnecting = true;
        getWindow().getDecorView().setSystemUiVisibility(256);
        TimeManager.resetTime(this);
        // With the tender offer on, any pending BC ad ends this tap, and the ad is shown only when
        // SPL is not pending. With the tender offer off, a BC ad ends the tap only when it can be
        // shown. In both cases the attempt flags are cleared and no connect starts.
        if (VpnAdsConfig.isTenderOfferEnabled()) {
            if (InterstitialAdManager.bcPending) {
                InterstitialAdManager.bcPending = false;
                if (!InterstitialAdManager.splPending) {
                    VpnAdsConfig.adManager.showBcInterstitial();
                }
                connectBusy = false;
                isConnecting = false;
                return;
            }
        } else if (InterstitialAdManager.bcPending && !InterstitialAdManager.splPending) {
            InterstitialAdManager.bcPending = false;
            VpnAdsConfig.adManager.showBcInterstitial();
            connectBusy = false;
            isConnecting = false;
            return;
        }
        // Clearing updateRequested makes the status checks report the real tunnel. A pending
        // splash timeout is removed so it does not run during this connect.
        VpnAdsConfig.updateRequested = false;
        Handler pendingHandler = splashTimeoutHandler;
        if (pendingHandler != null) {
            try {
                pendingHandler.removeCallbacks(splashTimeoutTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VpnAdsConfig.clearInterstitialListener();
        if (!VpnAdsConfig.isNetworkConnected()) {
            Toast.makeText(this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
            connectBusy = false;
            isConnecting = false;
            return;
        }
        // isConnecting is true only while the checks above run, which keeps applyTimeSkipConfig
        // from restarting during them.
        isConnecting = false;
        // On Android 13 and later, the first connect tap only asks for the notification
        // permission, marks that it asked, and returns. The user taps again to connect.
        if (!VpnAdsConfig.db.readBoolean("checked_permission_notification") && Build.VERSION.SDK_INT >= 33) {
            if (requestNotificationPermission()) {
                VpnAdsConfig.db.writeBoolean("checked_permission_notification", true);
            }
            connectBusy = false;
            return;
        }
        // startConnectAnimation calls startVpn(false), so the connect itself starts inside it. The
        // progress colors and the indeterminate spin are set after that call returns.
        circularProgress.setVisibility(View.VISIBLE);
        glowIcon.setVisibility(View.VISIBLE);
        startConnectAnimation(true);
        circularProgress.setProgressBarColor(K.k_2.getColor(this, 2131099859));
        circularProgress.setBackgroundProgressBarColor(K.k_2.getColor(this, 2131100431));
        circularProgress.setIndeterminateMode(true);
        circularProgress.setProgressDirection(V7.b_2.TO_RIGHT);
    }

    /**
     * Uses delay as both the length and the tick interval of ConnectCountdownTimer. Callers pass
     * 13000 for the OpenVPN starts, and showConnectingState passes 16000 or 20000. With a timer
     * running or OpenVPN connected, it hides the loading and status panels instead. In the splash
     * flow with no timer running, it does nothing.
     */
    public final void startCountdown(int delay) {
        if (!isTimerRunning && !isOpenVpnConnected()) {
            if (VpnAdsConfig.updateRequested) {
                return;
            }
            connectTimer = new ConnectCountdownTimer(this, delay, delay).start();
            return;
        }
        loadingPanel.setVisibility(View.GONE);
        statusPanel.setVisibility(View.GONE);
    }

    /**
     * Zeroes and hides the bar even when the shared animator was driving a different bar.
     */
    public final void resetProgressBar(ProgressBar bar) {
        ValueAnimator animator = this.progressAnimator;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        bar.setProgress(0);
        bar.setVisibility(View.GONE);
    }

    public final boolean hasNotificationPermission() {
        return new c0_2(this).a();
    }

    // Returns true when the notification permission request was started
    public final boolean requestNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 33 && !new c0_2(this).a()) {
                B0.a_2.v(this, new String[]{"android.permission.POST_NOTIFICATIONS"});
                return true;
            }
            // Below Android 13, when permission is already granted, or on any error, both flags
            // are set. onConnectClick then stops asking, and onCreate stops rewriting the check
            // flag.
            VpnAdsConfig.db.writeBoolean("checked_permission_notification", true);
            VpnAdsConfig.db.writeBoolean("notification_dimiss_ever", true);
            return false;
        } catch (Exception e) {
            VpnAdsConfig.db.writeBoolean("checked_permission_notification", true);
            VpnAdsConfig.db.writeBoolean("notification_dimiss_ever", true);
            return false;
        }
    }

    /**
     * Continues after VPN consent. When App.state.ready is false, the attempt is stopped.
     * Otherwise startV2Ray runs, sessionOpened is set, and MainActivityTask 28 runs 50 ms later on
     * the main looper. The intent argument is not read.
     */
    public final void handleVpnResult(Intent intent) {
        if (!App.state.ready) {
            stopConnection();
            return;
        }
        VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
        VpnAdsConfig.sessionOpened = true;
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 28), 50L);
    }

    /**
     * Offline, it stops the connection and posts MainActivityTask 17 after 300 ms, but still goes
     * on. OpenVPN CONNECTED sets the text and posts task 18 after 250 ms. Otherwise mode one
     * passes OpenVPNService.M to updateConnectionStatus. Mode three reports CONNECTED when the
     * proxy is connected, and otherwise starts the proxy's broadcast listening.
     */
    public final void syncConnectionState() {
        if (!VpnAdsConfig.isNetworkConnected()) {
            stopConnection();
            new Handler().postDelayed(new MainActivityTask(this, 17), 300L);
        }
        if (OpenVPNService.M.equals("CONNECTED")) {
            setStatusText("connected");
            new Handler().postDelayed(new MainActivityTask(this, 18), 250L);
            return;
        }
        if (VpnAdsConfig.isConnectionModeOne()) {
            updateConnectionStatus(OpenVPNService.M);
            return;
        }
        if (VpnAdsConfig.isConnectionModeThree()) {
            PerAppProxyActivity proxy = VpnAdsConfig.perAppProxy;
            if (proxy.isRunningConnected()) {
                updateConnectionStatus("CONNECTED");
            } else {
                proxy.startListenBroadcast(App.context);
            }
        }
    }

    /**
     * Clearing terms_of_service first makes showTermsDialog show the terms instead of the rating
     * dialog; showTermsDialog sets the flag again.
     */
    public void OpenPrivacy(View view) {
        VpnAdsConfig.db.writeBoolean("terms_of_service", false);
        showTermsDialog(this);
    }

    /**
     * Shows a rating dialog. The RatingBar reports to RatingDialogListener mode 0, and the button
     * view gets ClickDispatcher mode 2 with the dialog.
     */
    public void OpenTelegram(View view) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(2131493086);
        ((RatingBar) dialog.findViewById(2131297459)).setOnRatingBarChangeListener(new RatingDialogListener(this, 0));
        ((LinearLayout) dialog.findViewById(2131296507)).setOnClickListener(new ClickDispatcher(dialog, 2));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Starts the proxy server, then builds and launches the tunnel; restartProxyServer makes the
     * same two calls.
     */
    public final void startProxyServer() {
        ProxyServer.startInstance(App.context);
        connectWithConfig();
    }

    public final void restartProxyServer() {
        ProxyServer.startInstance(App.context);
        connectWithConfig();
    }

    /**
     * Acts only for a real connection: isVpnConnected must be true, isAnyConnected false and
     * updateRequested false, so nothing changes during the splash flow. It removes the splash
     * timeout and stores the counter from getStoredCounter in last_connected_proto. A non-numeric
     * counter makes parseInt throw.
     */
    public final void showConnectedUi() {
        if (isVpnConnected() && !isAnyConnected() && !VpnAdsConfig.updateRequested) {
            Handler pendingHandler = splashTimeoutHandler;
            if (pendingHandler != null) {
                try {
                    pendingHandler.removeCallbacks(splashTimeoutTask);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            VpnAdsConfig.db.writeInt("last_connected_proto", Integer.parseInt(VpnAdsConfig.getStoredCounter()));
            VpnAdsConfig.getStoredCounter();
            titleText.setText(2131820804);
            subtitleText.setVisibility(View.VISIBLE);
            titleText.setTextColor(K.k_2.getColor(this, 2131099850));
            titleText.clearAnimation();
            checkIcon.setVisibility(View.GONE);
            // connectWithConfig sets connectStarted before launch, and it is cleared at the end of this
            // block. The counters below therefore run once per connection, not on every redraw.
            if (VpnAdsConfig.connectStarted) {
                Vibrator vibrator = (Vibrator) getSystemService("vibrator");
                if (vibrator != null) {
                    vibrator.vibrate(10L);
                }
                VpnAdsConfig.updateRewardCount(true);
                TimeManager.saveStartTime(this, System.currentTimeMillis());
                titleText.setVisibility(View.GONE);
                new Handler().postDelayed(new MainActivityTask(this, 14), 100L);
                long currentTime = System.currentTimeMillis();
                // Keeps a daily count of connects keyed on DAY_OF_YEAR. Example: the first connect
                // of a day stores the time, count 1 and promo off. The sixteenth connect on that
                // day stores 16, which is above 15, and sets admobDailyPromo. A saved time of 0
                // always starts a new day.
                long savedDayTs = VpnAdsConfig.db.preferences.getLong("AdUsageShowDay", 0L);
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(currentTime);
                int currentDay = now.get(Calendar.DAY_OF_YEAR);
                now.setTimeInMillis(savedDayTs);
                int savedDay = now.get(Calendar.DAY_OF_YEAR);
                int dailyAdCount = VpnAdsConfig.db.preferences.getInt("ShowDailyAdCount", 0);
                if (savedDayTs != 0L && currentDay == savedDay) {
                    int newCount = dailyAdCount + 1;
                    VpnAdsConfig.db.writeInt("ShowDailyAdCount", newCount);
                    if (newCount > 15) {
                        VpnAdsConfig.db.writeBoolean("admobDailyPromo", true);
                    }
                } else {
                    VpnAdsConfig.db.writeLong("AdUsageShowDay", currentTime);
                    VpnAdsConfig.db.writeInt("ShowDailyAdCount", 1);
                    VpnAdsConfig.db.writeBoolean("admobDailyPromo", false);
                }
                // ad_full_shows grows by one per connect up to 100. From then on each connect sets
                // IntersShowed and the count stays at 100. Example: a stored 99 becomes 100, and
                // the next connect sets the flag.
                int adFullShows = VpnAdsConfig.db.preferences.getInt("ad_full_shows", 0);
                if (adFullShows >= 100) {
                    VpnAdsConfig.db.writeBoolean("IntersShowed", true);
                } else {
                    VpnAdsConfig.db.writeInt("ad_full_shows", adFullShows + 1);
                }
                VpnAdsConfig.connectStarted = false;
            }
            ((NotificationManager) App.context.getSystemService("notification")).cancel(1571);
            circularProgress.setVisibility(View.GONE);
            glowIcon.setVisibility(View.VISIBLE);
            Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(1000L);
            Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setStartOffset(1000L);
            fadeOut.setDuration(1000L);
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(fadeIn);
            animSet.addAnimation(fadeOut);
            // Writes 0 under the shown city name. startVpn and startVpnAfterPermission increment
            // that key on each OpenVPN retry, so a success resets the counter for that server.
            TextView location = locationText;
            if (location != null) {
                VpnAdsConfig.db.writeInt(location.getText().toString().trim(), 0);
            }
            // The ripple starts only when its k flag is false, and the flag is then set.
            // showDisconnectedState ends the ripple and clears the flag, so repeated calls here do
            // not restart it.
            RippleBackground ripple = rippleBackground;
            if (!ripple.k) {
                for (f8.b_2 child : (ArrayList<f8.b_2>) ripple.o) {
                    child.setVisibility(View.VISIBLE);
                }
                ripple.l.start();
                ripple.k = true;
            }
            glowIcon.clearAnimation();
            circularProgress.setVisibility(View.VISIBLE);
            circularProgress.setIndeterminateMode(false);
            circularProgress.setProgress(100.0F);
            circularProgress.setProgressBarColor(K.k_2.getColor(this, 2131100431));
            glowIcon.setImageResource(2131231434);
            glowIcon.setColorFilter(K.k_2.getColor(this, 2131100471));
            connectRing.setBackgroundResource(2131231456);
            connectRing.setBackground(null);
            centerView.setVisibility(View.VISIBLE);
            glowIcon.setVisibility(View.VISIBLE);
            tapLayout.setVisibility(View.GONE);
            // Clearing updateRequested last lets the status checks report this tunnel as a normal
            // connection.
            VpnAdsConfig.updateRequested = false;
        }
    }

    /**
     * The stored boolean preference defaults to true, and with it on and no active VPN network
     * nothing runs. Otherwise ads are set up, the splash advances to step three through
     * VpnAdsConfig.mainActivity, and UiActionRunnable 17 runs after 1 s when isTunnelActive is
     * false. The cast throws if mainActivity holds another type.
     */
    public final void setupConnectedState() {
        if (VpnAdsConfig.db.preferences.getBoolean("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", true)
                && !VpnAdsConfig.isVpnNetworkActive()) {
            return;
        }
        initAds();
        initSecondaryAds();
        ((MainActivity) VpnAdsConfig.mainActivity).showStepThree();
        if (!isTunnelActive()) {
            new Handler().postDelayed(new UiActionRunnable(17), 1000L);
        }
        // In mode three, the splash timeout MainActivityTask 23 is posted after a stored number of
        // seconds, default 90, so 90 gives 90000 ms and 45 gives 45000 ms. The handler and task
        // are static, so later connect paths can remove them.
        if (VpnAdsConfig.isConnectionModeThree()) {
            splashTimeoutHandler = new Handler();
            splashTimeoutTask = new MainActivityTask(this, 23);
            splashTimeoutHandler.postDelayed(splashTimeoutTask,
                    VpnAdsConfig.db.preferences.getInt("dGltZV90ZXJtaW5hdGVfc3BsYXNoX3Zwbl9hbmc=", 90) * 1000L);
            String.valueOf(VpnAdsConfig.db.preferences.getInt("dGltZV90ZXJtaW5hdGVfc3BsYXNoX3Zwbl9hbmc=", 90) * 1000L);
        }
    }

    /**
     * Shares the store listing link built from this package name as plain text through a chooser.
     */
    public void ShareApp(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        String appUrl = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "RAP VPN");
        intent.putExtra("android.intent.extra.TEXT", appUrl);
        startActivity(Intent.createChooser(intent, "Share Rap VPN with friends"));
    }

    /**
     * The early return groups as (mode three and the proxy not in its running-ang state) or
     * updateRequested. After it, the splash timeout is removed. In mode one with startTimer set, a
     * countdown starts: 20000 ms when readBoolPrefTwo holds, else 16000 ms.
     */
    public final void showConnectingState(boolean startTimer) {
        if (VpnAdsConfig.isConnectionModeThree() && !VpnAdsConfig.perAppProxy.isRunningAng() || VpnAdsConfig.updateRequested) {
            return;
        }
        Handler pendingHandler = splashTimeoutHandler;
        if (pendingHandler != null) {
            try {
                pendingHandler.removeCallbacks(splashTimeoutTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (VpnAdsConfig.isConnectionModeOne() && startTimer) {
            startCountdown(VpnAdsConfig.readBoolPrefTwo() ? 20000 : 16000);
        }
        circularProgress.setVisibility(View.VISIBLE);
        circularProgress.setIndeterminateMode(true);
        circularProgress.setProgressBarColor(getResources().getColor(2131099859));
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(2131820805);
        titleText.setTextColor(getResources().getColor(2131099850));
        subtitleText.setVisibility(View.GONE);
        TranslateAnimation slideDown = new TranslateAnimation(0.0f, 0.0f, 0.0f, 50.0f);
        slideDown.setDuration(300L);
        slideDown.setFillAfter(true);
        // 8 is View.GONE. When the tap layout is still shown, a hide animation starts 100 ms later
        // through AnimationStarter mode 0, and AnimationEndListener mode 2 handles its end.
        if (tapLayout.getVisibility() != 8) {
            Animation hideAnim = AnimationUtils.loadAnimation(this, 2130772007);
            new Handler().postDelayed(new AnimationStarter(this, hideAnim, 0), 100L);
            hideAnim.setAnimationListener(new AnimationEndListener(this, 2));
        }
        glowIcon.setVisibility(View.VISIBLE);
        glowIcon.setColorFilter(getResources().getColor(2131100471));
        glowIcon.setImageResource(2131231436);
        detailText.setVisibility(View.GONE);
        centerView.setVisibility(View.GONE);
        connectRing.setBackgroundResource(2131231463);
        readyLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to its idle look. It stops the connect timer, resets speeds and texts,
     * clears the connected-time counters, and posts MainActivityTask 2 after 200 ms. It stops no
     * tunnel itself.
     */
    public final void showDisconnectedState() {
        titleText.setVisibility(View.GONE);
        titleText.setTextColor(K.k_2.getColor(this, 2131099850));
        titleText.clearAnimation();
        CountDownTimer timer = connectTimer;
        if (timer != null) {
            timer.cancel();
            isTimerRunning = false;
        }
        uploadSpeedText.setText(2131821371);
        downloadSpeedText.setText(2131821371);
        detailText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        circularProgress.setVisibility(View.GONE);
        glowIcon.setVisibility(View.VISIBLE);
        glowIcon.setImageResource(2131231436);
        glowIcon.clearAnimation();
        glowIcon.setColorFilter(K.k_2.getColor(this, 2131100471));
        panelTop.setVisibility(View.GONE);
        panelBottom.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
        statusPanel.setVisibility(View.GONE);
        new Handler().postDelayed(new MainActivityTask(this, 2), 200L);
        VpnAdsConfig.db.writeInt("time_connected", 0);
        VpnAdsConfig.db.writeInt("time_connected_min", 0);
        // Decide from the network country whether the extra views stay visible
        boolean skip = false;
        String simCountry = "null";
        try {
            if (App.context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                TelephonyManager tm = (TelephonyManager) App.context.getSystemService("phone");
                if (tm != null) {
                    simCountry = tm.getNetworkCountryIso();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            simCountry = "null";
        }
        // An unknown or empty country leaves skip false, so both views are hidden. A known country
        // hides them only when it matches one of the three encoded values and no VPN network is
        // active. Any other country keeps them.
        if (!simCountry.equals("null") && !simCountry.isEmpty()) {
            boolean matched = simCountry.equals(NativeUtils.From("aXI="))
                    || simCountry.equals(NativeUtils.From("SVI="))
                    || simCountry.equals(NativeUtils.From("SXI="));
            skip = !matched || VpnAdsConfig.isVpnNetworkActive();
        }
        if (!skip) {
            View adArea = this.findViewById(2131297467);
            View bottomArea = this.findViewById(2131297339);
            if (adArea != null) {
                adArea.setVisibility(View.GONE);
            }
            if (bottomArea != null) {
                bottomArea.setVisibility(View.GONE);
            }
        }
        centerView.setVisibility(View.GONE);
        titleText.setText(2131820863);
        titleText.clearAnimation();
        RippleBackground ripple = rippleBackground;
        if (ripple.k) {
            ripple.l.end();
            ripple.k = false;
        }
        checkIcon.setVisibility(View.GONE);
        powerIcon.setVisibility(View.GONE);
        tapLayout.setVisibility(View.VISIBLE);
        connectRing.setBackgroundResource(2131231463);
        circularProgress.setVisibility(View.VISIBLE);
        circularProgress.setIndeterminateMode(false);
        circularProgress.setProgressBarColor(K.k_2.getColor(this, 2131099859));
        readyLayout.setVisibility(View.GONE);
    }

    /**
     * Entry point for a connect. primaryTask matters only in mode three, where it picks
     * MainActivityTask 4 or 11, posted after 250 ms.
     */
    public final void startVpn(boolean primaryTask) {
        String.valueOf(App.context.getSharedPreferences("bmV0d29ya3M=", 0).getInt("cHJvdG8=", 1));
        // Writing 1000 makes the next applyTimeSkipConfig see a changed value, unless the time key
        // is itself 1000. Any live tunnel is stopped before a new one starts.
        VpnAdsConfig.db.writeInt("time_skip_config", 1000);
        if (isVpnConnected()) {
            stopConnection();
        }
        // Without VPN consent, the system dialog opens with request code 1. When consent is
        // granted, onActivityResult calls startVpn(false) or startVpnAfterPermission again.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, 1);
            return;
        }
        // With no stored server details and no earlier check, the attempt is stopped and
        // VpnAdsConfig.refreshAdsData runs behind a non-cancelable dialog. UiActionRunnable 13 and
        // 14 follow after 100 ms and 8 s. SeversEmptyCheck blocks a second run until the onResume
        // refresh clears it.
        if (App.context.getSharedPreferences("YXBwX3ZhbHVlcw==", 0).getString("ZmlsZV9kZXRhaWxz", "").isEmpty()
                && !VpnAdsConfig.db.readBoolean("SeversEmptyCheck")) {
            stopConnection();
            String requestCountKey = "request_count" + VpnAdsConfig.getRequestKey();
            VpnAdsConfig.db.writeInt(requestCountKey, 0);
            serverDialog = new LoadingDialog(this, "Receiving new servers...");
            serverDialog.setCancelable(false);
            if (serverDialog != null) {
                new Handler().postDelayed(new UiActionRunnable(13), 100L);
                new Handler().postDelayed(new UiActionRunnable(14), 8000L);
            }
            VpnAdsConfig.db.writeBoolean("last_update_configs_tired_check", false);
            VpnAdsConfig.refreshAdsData();
            VpnAdsConfig.db.writeBoolean("SeversEmptyCheck", true);
            return;
        }
        VpnAdsConfig.updateRequested = false;
        if (VpnAdsConfig.isConnectionModeThree()) {
            showConnectingState(true);
            if (primaryTask) {
                new Handler().postDelayed(new MainActivityTask(this, 4), 250L);
            } else {
                new Handler().postDelayed(new MainActivityTask(this, 11), 250L);
            }
        } else if (VpnAdsConfig.isConnectionModeOne()) {
            if (!isVpnConnected()) {
                if (VpnAdsConfig.readBoolPrefOne() && !TunnelStatus.isConnected()) {
                    startOpenVpn();
                    startCountdown(13000);
                } else if (!VpnAdsConfig.readBoolPrefOne() && !VpnAdsConfig.readBoolPrefThree() && !VpnAdsConfig.readBoolPrefTwo()) {
                    connectWithConfig();
                } else if (VpnAdsConfig.readBoolPrefThree()) {
                    WireguardService.running = false;
                    VpnAdsConfig.startStunnel();
                    showConnectingState(false);
                } else if (VpnAdsConfig.readBoolPrefTwo()) {
                    saveServerConfig();
                    showConnectingState(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 16), 100L);
                } else if (VpnAdsConfig.readBoolPrefOne()) {
                    OpenVPNService.g(App.context);
                    String cityKey = locationText.getText().toString().trim();
                    ProtectDb countDb = VpnAdsConfig.db;
                    countDb.writeInt(cityKey, countDb.readInt(cityKey) + 1);
                    StoredServers.switchToRandom();
                    refreshServerInfo();
                    startOpenVpn();
                }
                setStatusText("connecting");
            } else {
                stopConnection();
            }
        }
    }

    /**
     * Splash-flow connect, used when updateRequested is set or the splash needs a tunnel. Without
     * VPN consent, it advances the steps and returns to the main layout. It continues only while the
     * cover layout is visible.
     */
    public final void startVpnAfterPermission() {
        if (VpnService.prepare(this) != null) {
            ((MainActivity) VpnAdsConfig.mainActivity).showStepThree();
            StoredServers.switchToRandom();
            View cover = this.coverLayout;
            if (cover != null) {
                cover.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                showRatingOrTerms(this);
            }
            return;
        }
        if (this.coverLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (VpnAdsConfig.isConnectionModeThree()) {
            VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
        }
        if (VpnAdsConfig.isConnectionModeOne()) {
            new Handler().postDelayed(new UiActionRunnable(5), 100L);
            OpenVPNService.g(App.context);
            ProxyServer.closeInstance();
        }
        // From here updateRequested marks the splash flow. isOpenVpnConnected and isTunnelActive
        // report false, isAnyConnected turns true once any tunnel is up, and updateTrafficStats
        // ignores updates. trysplash counts attempts and is reset in onCreate.
        VpnAdsConfig.updateRequested = true;
        int trySplash = VpnAdsConfig.db.preferences.getInt("trysplash", 0);
        VpnAdsConfig.db.writeInt("trysplash", trySplash + 1);
        // Mode three checks the proxy config built by ServerUrlBuilder.resolve with kind 2 and the
        // stored tag. It marks splash in kvStore and posts UiActionRunnable 16 after 200 ms.
        if (VpnAdsConfig.isConnectionModeThree()) {
            showConnectingState(true);
            String netPreferencesTag = getSharedPreferences("bmV0d29ya3M=", 0).getString("YW5n", "");
            String config = ServerUrlBuilder.resolve(VpnAdsConfig.vpnActivity, 2, netPreferencesTag);
            VpnAdsConfig.perAppProxy.BaseCheck(this, kvStore, config);
            kvStore.putBoolean("splash", true);
            new Handler().postDelayed(new UiActionRunnable(16), 200L);
            return;
        }
        // Mode one mirrors startVpn with differences. Flag one with no tunnel up starts nothing
        // here, and the retry path also starts a 13 s countdown. Flag two posts MainActivityTask
        // 24 rather than 16.
        if (VpnAdsConfig.isConnectionModeOne() && !isVpnConnected()) {
            Intent intent = VpnService.prepare(this);
            if (intent != null) {
                startActivityForResult(intent, 1);
            } else if (!VpnAdsConfig.readBoolPrefOne() || TunnelStatus.isConnected()) {
                if (!VpnAdsConfig.readBoolPrefOne() && !VpnAdsConfig.readBoolPrefThree() && !VpnAdsConfig.readBoolPrefTwo()) {
                    connectWithConfig();
                } else if (VpnAdsConfig.readBoolPrefThree()) {
                    VpnAdsConfig.startStunnel();
                    showConnectingState(false);
                } else if (VpnAdsConfig.readBoolPrefTwo()) {
                    saveServerConfig();
                    showConnectingState(false);
                    new Handler().postDelayed(new MainActivityTask(this, 24), 100L);
                } else if (VpnAdsConfig.readBoolPrefOne()) {
                    OpenVPNService.g(App.context);
                    String cityKey = locationText.getText().toString().trim();
                    ProtectDb countDb = VpnAdsConfig.db;
                    countDb.writeInt(cityKey, countDb.readInt(cityKey) + 1);
                    StoredServers.switchToRandom();
                    refreshServerInfo();
                    startOpenVpn();
                    startCountdown(13000);
                }
            }
        }
    }

    /**
     * With internal ads on, the skeleton is hidden and a house ad is filled from stored strings,
     * each decrypted with the key from setupConnectionInfo(1). The icon and banner URLs go through
     * a com.bumptech.glide request chain with their ImageView. MainClickListener 3 and 4 handle
     * the button and the whole container.
     */
    public final void loadNativeAd() {
        if (VpnAdsConfig.db.readBoolean("internal_ads")) {
            skeletonLayout.setVisibility(View.GONE);
            View adContainer = (LinearLayout) findViewById(2131296363);
            ImageView adIcon = (ImageView) findViewById(2131297061);
            ImageView adBanner = (ImageView) findViewById(2131297059);
            TextView adTitle = (TextView) findViewById(2131297064);
            TextView adMessage = (TextView) findViewById(2131297062);
            Button adButton = (Button) findViewById(2131297060);
            adContainer.setVisibility(View.VISIBLE);
            ConnectedVpnActivity connected = VpnAdsConfig.vpnActivity;
            adTitle.setText(String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1),
                    VpnAdsConfig.db.readString("internal_ads_title"))));
            adMessage.setText(String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1),
                    VpnAdsConfig.db.readString("internal_ads_message"))));
            adButton.setText(String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1),
                    VpnAdsConfig.db.readString("internal_ads_btn_text"))));
            n_2 iconManager = com.bumptech.glide.b_2.b(this).f.c(this);
            String iconUrl = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1),
                    VpnAdsConfig.db.readString("internal_ads_icon")));
            iconManager.getClass();
            new com.bumptech.glide.l(iconManager.b, iconManager, Drawable.class, iconManager.c).v(iconUrl).t(adIcon);
            n_2 bannerManager = com.bumptech.glide.b_2.b(this).f.c(this);
            String bannerUrl = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1),
                    VpnAdsConfig.db.readString("internal_ads_banner")));
            bannerManager.getClass();
            new com.bumptech.glide.l(bannerManager.b, bannerManager, Drawable.class, bannerManager.c).v(bannerUrl).t(adBanner);
            adBanner.setVisibility(View.GONE);
            adButton.setOnClickListener(new MainClickListener(this, 3));
            adContainer.setOnClickListener(new MainClickListener(this, 4));
            return;
        }
        // AdMob native ads load at most once per request key value. lastMinLoadNativeAd holds the
        // last key used and is written before and after the request, so a repeat call with the
        // same key returns here. A non-numeric key makes parseInt throw.
        if (Integer.parseInt(VpnAdsConfig.getRequestKey()) == VpnAdsConfig.db.readInt("lastMinLoadNativeAd")) {
            VpnAdsConfig.getRequestKey();
            return;
        }
        // Loads only when admob_is_native is on and an encrypted unit id is stored. The skeleton
        // gets a_2 mode 0 before the request. ConsentAdUpdateListener mode 2 receives the native
        // ad, and AdLoadListener receives the load events.
        if (VpnAdsConfig.db.readBoolean("admob_is_native") && !VpnAdsConfig.db.readString("admob_native").isEmpty()) {
            SkeletonRelativeLayout layout = skeletonLayout;
            layout.getClass();
            layout.post(new a_2(layout, 0));
            VpnAdsConfig.db.writeInt("lastMinLoadNativeAd", Integer.parseInt(VpnAdsConfig.getRequestKey()));
            new AdLoader.Builder(this, String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1),
                    VpnAdsConfig.db.readString("admob_native"))))
                    .forNativeAd(new ConsentAdUpdateListener(this, 2)).withAdListener(new AdLoadListener(this)).build()
                    .loadAd(new AdRequest.Builder().build());
            VpnAdsConfig.db.writeInt("lastMinLoadNativeAd", Integer.parseInt(VpnAdsConfig.getRequestKey()));
        }
    }

    /**
     * Asks Play Core for an in-app review. When wrapper.a is null, which the log text ties to a
     * missing or unofficial Play Store app, the task fails at once with a Status of code -1 and a
     * formatted review error. Otherwise a TaskCompletionSource is registered with the delegate
     * under its lock, the connect work is posted, and its task becomes the result. Either way,
     * ReviewCompleteListener mode 0 gets the outcome with the review object.
     */
    public final void requestReview() {
        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        O6.b_2 reviewService = new O6.b_2(context);
        com.google.android.play.core.review.b_2 inAppReview = new com.google.android.play.core.review.b_2(reviewService);
        O6.b_2 wrapper = inAppReview.a;
        L0.n_2 logger = O6.b_2.c;
        logger.d("requestInAppReview (%s)", wrapper.b);
        Task task;
        if (wrapper.a == null) {
            Object[] emptyArgs = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        L0.n_2.e(logger.c, "Play Store app is either not installed or not the official version", emptyArgs));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap errorNames = Q6.a_2.a;
            Integer errorKey = -1;
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !errorNames.containsKey(errorKey) ? ""
                    : J7.b_2.p((String) errorNames.get(errorKey),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) Q6.a_2.b.get(errorKey), ")"));
            Status status = new Status(-1, message);
            task = Tasks.forException(new M6.a_2(status));
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            g_2 delegate = wrapper.a;
            O6.a_2 request = new O6.a_2(wrapper, source, source, 0);
            synchronized (delegate.f) {
                delegate.e.add(source);
                source.getTask().addOnCompleteListener(new a2.q_2(9, delegate, source));
            }
            synchronized (delegate.f) {
                if (delegate.k.getAndIncrement() > 0) {
                    L0.n_2 delegateLogger = delegate.b;
                    Object[] noArgs = new Object[0];
                    delegateLogger.getClass();
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", L0.n_2.e(delegateLogger.c, "Already connected to the service.", noArgs));
                    }
                }
            }
            O6.a_2 connectTask = new O6.a_2(delegate, source, request, 1);
            delegate.a().post(connectTask);
            task = source.getTask();
        }
        task.addOnCompleteListener(new ReviewCompleteListener(0, this, inAppReview));
    }

    /**
     * Cycles the bar from 0 to 100 and back, 1 s each way, forever, through
     * AnimationUpdateListener mode 0. The animator is shared, so this also sets its duration and
     * repeat mode for any later start.
     */
    public final void animateProgressBar(ProgressBar bar) {
        ValueAnimator animator = this.progressAnimator;
        animator.setDuration(1000L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimationUpdateListener(bar, 0));
        animator.start();
    }

    @Override
    public final void onStateChanged() {
    }

    @Override
    public final void checkPrice() {
        String price = VpnAdsConfig.db.readString("dt_price");
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException numberFormatException) {
        }
    }

    public final void saveServerConfig() {
        try {
            SharedPreferences preferences = getSharedPreferences("bmV0d29ya3M=", 0);
            String[] values = String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(2),
                    preferences.getString("U1NM", ""))).split("@@");
            String value0 = values[0];
            String value1 = values[1];
            String value2 = values[2];
            String value3 = values[3];
            String value4 = values[4];
            String value5 = values[5];
            String value6 = values[6];
            String value7 = values[7];
            String value8 = values[8];
            String value9 = values[9];
            String value10 = values[10];
            String value11 = values[11];
            String value12 = values[12];
            String value13 = values[13];
            String value14 = values[14];
            String value15 = values[15];
            String value16 = values[16];
            VpnAdsConfig.db.writeString("YXBwX2N1cnJlbnRfcmVtb3RlX3NlcnZlcl9zZWxlY3RlZA==", value0);
            VpnAdsConfig.db.writeString("YXV0aF9tb2Rl", value1);
            VpnAdsConfig.db.writeString("Y2lwaGVycw==", value2);
            VpnAdsConfig.db.writeString("Y3VycmVudF9zZXJ2ZXJfdGFn", value3);
            VpnAdsConfig.db.writeString("ZHVhbF9odHRwc19jb25maWc=", value4);
            VpnAdsConfig.db.writeString("ZHVhbF9odHRwc19wYWlycw==", value5);
            VpnAdsConfig.db.writeString("ZHVtbXlfZGF0YV9jb25maWc=", value6);
            VpnAdsConfig.db.writeString("aGVhZGVyQ291bnQ=", value7);
            VpnAdsConfig.db.writeString("aHR0cF9oZWFkZXI=", value8);
            VpnAdsConfig.db.writeString("aHR0cF9yZW1vdGVfc29fdGltZW91dA==", value9);
            VpnAdsConfig.db.writeString("a2FuZGFfbXJ1Z2FtX2NoYXR0YW1fdjI=", value10);
            VpnAdsConfig.db.writeString("bXVsdHlfc3NsX3Byb3RvY29s", value11);
            VpnAdsConfig.db.writeString("c2VsZWN0ZWRfc2VydmVyX2xvY2F0aW9uX2lk", value12);
            VpnAdsConfig.db.writeString("c2h1ZmZsZQ==", value13);
            VpnAdsConfig.db.writeString("c29ja2V0X3RpbWVfb3V0", value14);
            VpnAdsConfig.db.writeString("c3NsX3Byb3RvY29s", value15);
            VpnAdsConfig.db.writeString("dGFmZmljX2N1dG9mZg==", value16);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the app language before the base context is attached. Above API 24, a new
     * configuration context replaces the one passed in; on API 24 and below, the resources are
     * updated in place. Locale.setDefault changes the default for the whole process.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Locale locale = new Locale(VpnAdsConfig.getLanguageCode());
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.attachBaseContext(context);
    }

    /**
     * After an ad closes, the loading-ads dialog and its progress animation are stopped, and the title
     * animation starts 1.2 s later. Every third call also prompts for a rating.
     */
    @Override
    public final void onAdDismissed() {
        Dialog dialog = this.loadingAdsDialog;
        if (dialog != null && dialog.isShowing()) {
            Animator animator = this.dialogProgressAnimator;
            if (animator != null && animator.isRunning()) {
                this.dialogProgressAnimator.cancel();
            }
            this.loadingAdsDialog.dismiss();
        }
        titleText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, 2130772007);
        animation.setAnimationListener(new AnimationEndListener(this, 1));
        new Handler().postDelayed(new AnimationStarter(this, animation, 1), 1200L);
        if (shouldShowRating()) {
            showRatingPrompt();
        }
    }

    /**
     * The first switch maps the status string to a code, and the second acts on it. Only
     * DISCONNECTED, CONNECTED, WAIT, RECONNECTING and NONETWORK do anything. AUTH, AUTH_FAILED,
     * EXITING, CONNECTRETRY, unknown strings and null are ignored.
     */
    public final void updateConnectionStatus(String status) {
        if (status != null) {
            int which;
            switch (status) {
                case "CONNECTED":
                    which = 1;
                    break;
                case "RECONNECTING":
                    which = 5;
                    break;
                case "NONETWORK":
                    which = 6;
                    break;
                case "EXITING":
                    which = 7;
                    break;
                case "AUTH_FAILED":
                    which = 4;
                    break;
                case "CONNECTRETRY":
                    which = 8;
                    break;
                case "AUTH":
                    which = 3;
                    break;
                case "WAIT":
                    which = 2;
                    break;
                case "DISCONNECTED":
                    which = 0;
                    break;
                default:
                    which = -1;
                    break;
            }
            switch (which) {
                case 0:
                    setStatusText("connect");
                    // Clearing OpenVPNService.M makes isVpnConnected and isOpenVpnConnected report
                    // false until a new state arrives. VpnAdsConfig.showConnectNotification runs
                    // afterwards.
                    OpenVPNService.M = "";
                    showDisconnectedState();
                    new Intent("android.intent.action.MAIN")
                            .setComponent(new ComponentName(getApplicationContext().getPackageName(),
                            "de.telsalia.free.activity.MainActivity"));
                    VpnAdsConfig.showConnectNotification(App.context);
                    break;
                case 1:
                    setStatusText("connected");
                    new Handler().postDelayed(new MainActivityTask(this, 3), 250L);
                    break;
                case 2:
                    showConnectingState(true);
                    break;
                case 5:
                    // With any of the three backend flags set, a reconnect only stops the network
                    // process when App.state.ready is false, and the title stays as it is.
                    // Otherwise the title reads connecting.
                    if (VpnAdsConfig.readBoolPrefOne() || VpnAdsConfig.readBoolPrefThree() || VpnAdsConfig.readBoolPrefTwo()) {
                        try {
                            if (!App.state.ready) {
                                SystemUtil.stopNetworkProcess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    setStatusText("connecting");
                    break;
                case 6:
                    showConnectingState(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * CONNECTED sets up the connected state. RECONNECTING with any backend flag set stops the
     * network process; in the splash flow it first advances to step three and posts
     * UiActionRunnable 12. All other strings and null do nothing.
     */
    public final void handleConnectionStatus(String status) {
        if (status != null) {
            switch (status) {
                case "CONNECTED": {
                    setStatusText("connected");
                    setupConnectedState();
                    break;
                }
                case "RECONNECTING":
                    if (!VpnAdsConfig.readBoolPrefOne() && !VpnAdsConfig.readBoolPrefThree() && !VpnAdsConfig.readBoolPrefTwo()) {
                        break;
                    }
                    if (VpnAdsConfig.updateRequested) {
                        try {
                            SystemUtil.stopNetworkProcess();
                            ((MainActivity) VpnAdsConfig.mainActivity).showStepThree();
                            new Handler().postDelayed(new UiActionRunnable(12), 100L);
                        } catch (Exception e) {
                        }
                    }
                    try {
                        if (!App.state.ready) {
                            SystemUtil.stopNetworkProcess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case "NONETWORK":
                case "EXITING":
                case "AUTH_FAILED":
                case "AUTH":
                case "WAIT": {
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The flag is written before the dialog shows, so the next showRatingOrTerms goes to the
     * rating dialog whatever the user does. The two links get PolicyLinkListener 0 and 1 with the
     * passed activity. The accept button gets InfoDialogButtonListener 0 with this activity and
     * the dialog.
     */
    public final void showTermsDialog(Activity context) {
        if (VpnAdsConfig.db.readBoolean("terms_of_service")) {
            showRatingDialog(context);
            return;
        }
        D5.e_2 builder = new D5.e_2(context, 2131886367);
        View dialogView = context.getLayoutInflater().inflate(2131493085, null);
        f_2 params = (f_2) builder.d;
        params.o = dialogView;
        params.k = false;
        TextView privacyTv = (TextView) dialogView.findViewById(2131297434);
        TextView termsTv = (TextView) dialogView.findViewById(2131297634);
        View acceptBtn = (Button) dialogView.findViewById(2131297384);
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTv.setText("Privacy Policy");
        privacyTv.setOnClickListener(new PolicyLinkListener(context, 0));
        termsTv.setMovementMethod(LinkMovementMethod.getInstance());
        termsTv.setText("Terms of Service");
        termsTv.setOnClickListener(new PolicyLinkListener(context, 1));
        i_2 dialog = builder.m();
        acceptBtn.setOnClickListener(new InfoDialogButtonListener(this, dialog, 0));
        VpnAdsConfig.db.writeBoolean("terms_of_service", true);
        dialog.show();
    }

    /**
     * A rating of 4.0 or more asks for an in-app review, while 3.5 or less shows a toast. Errors
     * from the review request are printed and dropped.
     */
    public final void onRatingSubmitted(RatingBar ratingBar) {
        if (ratingBar.getRating() < 3.9) {
            Toast.makeText(this, 2131821630, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            requestReview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cover layout is brought up only when the terms are not accepted yet. The dialog cannot
     * be cancelled, so one of its two buttons, with DialogButtonListener 0 or 1, has to close it.
     */
    public final void showVpnPermissionDialog() {
        if (!VpnAdsConfig.db.readBoolean("terms_of_service")) {
            coverLayout.setVisibility(View.VISIBLE);
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(2131493089);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View approveButton = (LinearLayout) dialog.findViewById(2131296502);
        View cancelButton = (LinearLayout) dialog.findViewById(2131296503);
        approveButton.setOnClickListener(new DialogButtonListener(this, dialog, 0));
        cancelButton.setOnClickListener(new DialogButtonListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Returns true when offline, after switching to the cover layout and showing the retry
     * dialog. onCreate stops on true, so receivers and permission checks are skipped for that
     * launch.
     */
    public final boolean showNoInternetDialog() {
        if (!VpnAdsConfig.isNetworkConnected()) {
            mainLayout.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, 2131821351, Toast.LENGTH_LONG).show();
            subscriptionPanel.setVisibility(View.GONE);
            findViewById(2131297116).setVisibility(View.GONE);
            D5.e_2 builder = new D5.e_2(this);
            f_2 params = (f_2) builder.d;
            params.k = false;
            params.f = params.a.getText(2131821351);
            DialogClickListener retryListener = new DialogClickListener(this, 0);
            params.g = params.a.getText(2131821538);
            params.h = retryListener;
            RateDialogClickListener closeListener = new RateDialogClickListener(this, 1);
            params.i = params.a.getText(2131820922);
            params.j = closeListener;
            builder.m().show();
            return true;
        }
        return false;
    }

    /**
     * Reads the tunnel settings from the encoded preferences. The profile is decrypted with key 2,
     * and the credentials and server list with key 1. connectStarted is set before the launch.
     * TunnelLauncher gets the server list and the profile joined by a newline, plus the region
     * name and credentials. Exceptions are printed and dropped.
     */
    public final void connectWithConfig() {
        try {
            SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", 0);
            int id = Integer.parseInt(prefs.getString("aWQ=", "0"));
            ConnectedVpnActivity connected = VpnAdsConfig.vpnActivity;
            String profileText = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(2), prefs.getString("ZmlsZQ==", "")));
            String regionName = NativeUtils.From(prefs.getString("Y291bnRyeQ==", "VVNB"));
            VpnAdsConfig.connectStarted = true;
            String userValue = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1), prefs.getString("dXNlcm5hbWU=", "")));
            String passValue = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1), prefs.getString("cGFzc3dvcmQ=", "")));
            String serverList = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(1), prefs.getString("c2VydmVycw==", "")));
            // A profile of 20 characters or fewer is normalized by StoredServers and decrypted a
            // second time. A 15-character result takes this path; a 300-character one does not.
            if (profileText.length() <= 20) {
                profileText = String.valueOf(CryptoUtils.decrypt(connected.setupConnectionInfo(2), StoredServers.normalize(profileText)));
            }
            // With flag one, a decrypted line with XXX turned into spaces, followed by the stored
            // local port, is appended to the profile.
            String fullProfile = VpnAdsConfig.readBoolPrefOne()
                    ? profileText + "\n" + CryptoUtils.decrypt(connected.setupConnectionInfo(1), "YjA1ZjY1N2FiY2Y5ZTQ5M+2kmKugTYSX9fCVzQm+TM47OCkBT1o+Kg3xDAtGxs3h").value
                    .replace("XXX", " ") + " " + VpnAdsConfig.db.readInt("bG9jYWxwb3J0") : profileText;
            TunnelLauncher.launch(this, serverList + "\n" + fullProfile, regionName, userValue, passValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Aborts an attempt still in progress when the screen stops. It acts only while the progress
     * bar is spinning, App.state.ready is false and OpenVPN is not CONNECTED. It stops each
     * mode-one backend, calls stopConnection, and cancels the timer before and after. In mode
     * three it rotates the server when the proxy is not connected. It then vibrates for 100 ms,
     * and VibrateToastTask 0 runs 180 ms later.
     */
    public final void onStopDisconnect() {
        if (circularProgress.getIndeterminateMode() && !App.state.ready && !OpenVPNService.M.equals("CONNECTED")) {
            VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
            CountDownTimer timer = connectTimer;
            if (timer != null) {
                timer.cancel();
                isTimerRunning = false;
            }
            if (VpnAdsConfig.isConnectionModeOne() && OpenVPNService.f()) {
                OpenVPNService.g(App.context);
            }
            if (VpnAdsConfig.isConnectionModeOne() && VpnAdsConfig.readBoolPrefThree()) {
                VpnAdsConfig.stopStunnel();
            }
            if (VpnAdsConfig.isConnectionModeOne() && VpnAdsConfig.readBoolPrefTwo()) {
                ProxyServer.closeInstance();
            }
            stopConnection();
            CountDownTimer timerAfterStop = connectTimer;
            if (timerAfterStop != null) {
                timerAfterStop.cancel();
                isTimerRunning = false;
            }
            if (!VpnAdsConfig.isProxyConnected() && VpnAdsConfig.isConnectionModeThree()) {
                restartAfterDelay();
            }
            Vibrator vibrator = (Vibrator) getSystemService("vibrator");
            vibrator.vibrate(100L);
            new Handler().postDelayed(new VibrateToastTask(this, vibrator, 0), 180L);
        }
    }

    /**
     * startVpn runs before the title flash, so the flash runs even when startVpn returned early
     * for consent or a server refresh. The title alpha goes from 1 to 0.3 and back, 500 ms each
     * way, and AnimatorEndListener 2 gets the set. updateRequested is cleared afterwards.
     */
    public final void startConnectAnimation(boolean showGlow) {
        circularProgress.setVisibility(View.VISIBLE);
        glowIcon.setVisibility(showGlow ? View.VISIBLE : View.GONE);
        startVpn(false);
        ObjectAnimator flashOut = ObjectAnimator.ofFloat(titleText, "alpha", new float[]{1.0f, 0.3f});
        flashOut.setDuration(500L);
        ObjectAnimator flashIn = ObjectAnimator.ofFloat(titleText, "alpha", new float[]{0.3f, 1.0f});
        flashIn.setDuration(500L);
        AnimatorSet set = new AnimatorSet();
        set.play(flashIn).after(flashOut);
        set.addListener(new AnimatorEndListener(set, 2));
        set.start();
        titleText.setText(2131820805);
        VpnAdsConfig.updateRequested = false;
    }

    /**
     * connected and any unknown word leave the title unchanged. connect and connecting use string
     * resources, and the other words use fixed English text.
     */
    public final void setStatusText(String status) {
        if (status.equals("connect")) {
            titleText.setText(getString(2131820800));
        } else if (status.equals("connecting")) {
            titleText.setText(getString(2131820805));
        } else if (!status.equals("connected")) {
            if (status.equals("tryDifferentServer")) {
                titleText.setText("Try Different\nServer");
            } else if (status.equals("loading")) {
                titleText.setText("Loading Server..");
            } else if (status.equals("invalidDevice")) {
                titleText.setText("Invalid Device");
            } else if (status.equals("authenticationCheck")) {
                titleText.setText("Authentication \n Checking...");
            }
        }
    }

    /**
     * Starts OpenVPN at most once per time key, because openvpn_runner holds the last key used.
     * Example: key 12 with 11 stored writes 12 and starts; a second call with 12 returns. A tunnel
     * that TunnelStatus reports is stopped first. The config from ProtectDb goes into
     * OpenVPNService.L, RecentLines is cleared, and the service starts with the startTunnel
     * action; from Android 8 the start goes through T2.o_2.w instead of startService.
     */
    public final void startOpenVpn() {
        if (VpnAdsConfig.db.readInt("openvpn_runner") == Integer.parseInt(VpnAdsConfig.getTimeKey())) {
            return;
        }
        VpnAdsConfig.db.writeInt("openvpn_runner", Integer.parseInt(VpnAdsConfig.getTimeKey()));
        App appContext = App.context;
        String tunnelConfig = VpnAdsConfig.db.readTunnelConfig();
        if (TunnelStatus.isConnected()) {
            StoredServers.stopAll(appContext);
        }
        OpenVPNService.L = tunnelConfig;
        Intent intent = new Intent(appContext, OpenVPNService.class);
        intent.setAction("com.hydra.service:startTunnel");
        RecentLines.lines.clear();
        if (Build.VERSION.SDK_INT >= 26) {
            T2.o_2.w(appContext, intent);
        } else {
            appContext.startService(intent);
        }
        showConnectingState(false);
    }

    /**
     * Stops the current attempt or tunnel. connectBusy is cleared first, and startV2Ray runs at
     * the top in every mode. The branches are tried in order: a connected OpenVPN, then mode
     * three, then mode one, and each resets the UI to disconnected with the connect title. Any
     * other mode with OpenVPN not connected gets no UI change. Errors are printed and dropped.
     */
    public final void stopConnection() {
        connectBusy = false;
        try {
            VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
            if (!isOpenVpnConnected() && VpnAdsConfig.isConnectionModeOne()) {
                try {
                    VpnAdsConfig.stopStunnel();
                    SystemUtil.stopNetworkProcess();
                } catch (Exception stopEx) {
                    stopEx.printStackTrace();
                }
            }
            // isOpenVpnConnected is false in the splash flow, so a splash-started OpenVPN tunnel
            // is handled by the mode branches below.
            if (isOpenVpnConnected()) {
                SystemUtil.stopNetworkProcess();
                if (OpenVPNService.f()) {
                    OpenVPNService.g(App.context);
                }
                if (VpnAdsConfig.readBoolPrefThree()) {
                    VpnAdsConfig.stopStunnel();
                }
                if (VpnAdsConfig.readBoolPrefTwo()) {
                    ProxyServer.closeInstance();
                }
                showDisconnectedState();
                setStatusText("connect");
                return;
            }
            if (VpnAdsConfig.isConnectionModeThree()) {
                if (OpenVPNService.f()) {
                    OpenVPNService.g(App.context);
                }
                VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
                showDisconnectedState();
                setStatusText("connect");
                return;
            }
            if (VpnAdsConfig.isConnectionModeOne()) {
                String mode = OpenVPNService.M;
                if (mode.equals("WAIT") || mode.equals("AUTH") || mode.equals("RECONNECTING")) {
                    SystemUtil.stopNetworkProcess();
                }
                showDisconnectedState();
                setStatusText("connect");
                VpnAdsConfig.stopStunnel();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored during the splash flow. When resetSpeed is true, both rates show 0.00 KB/s and the
     * passed values are skipped. Status and detail are written in both cases.
     */
    public final void updateTrafficStats(boolean resetSpeed, String status, String download, String upload, String detail) {
        if (VpnAdsConfig.updateRequested) {
            return;
        }
        if (resetSpeed) {
            this.uploadSpeedText.setText("0.00 KB/s");
            downloadSpeedText.setText("0.00 KB/s");
        } else {
            this.uploadSpeedText.setText(upload);
            downloadSpeedText.setText(download);
        }
        subtitleText.setText(status);
        detailText.setText(detail);
    }

    /**
     * The step methods chain, each calling the one before, so showStepThree runs steps one, two
     * and three. Step N resets bar N, shows its step view and starts bar N+1. Example:
     * showStepThree leaves step views one to three visible, bars one to three hidden at 0, and bar
     * four animating.
     */
    public final void showStepOne() {
        resetProgressBar(stepBar1);
        stepLabel.setText(2131821069);
        findViewById(2131297738).setVisibility(View.VISIBLE);
        animateProgressBar(stepBar2);
        isSplashVisible = false;
    }

    public final void showStepTwo() {
        showStepOne();
        resetProgressBar(stepBar2);
        stepLabel.setText(2131820663);
        findViewById(2131297739).setVisibility(View.VISIBLE);
        animateProgressBar(stepBar3);
        isSplashVisible = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is ignored. Code 102 leads to initMainScreen when granted, and to the consent
        // dialog again when not. Any other code, such as the 1 used by startVpn and
        // startVpnAfterPermission, resumes the matching flow on success. On refusal it stops and
        // shows the disconnected state, first advancing the splash to step three when
        // updateRequested is set.
        if (requestCode == 100) {
            return;
        }
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                initMainScreen();
            } else {
                showVpnPermissionDialog();
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            if (VpnAdsConfig.updateRequested) {
                startVpnAfterPermission();
            } else {
                startVpn(false);
            }
        } else {
            if (VpnAdsConfig.updateRequested) {
                showStepThree();
            }
            stopConnection();
            showDisconnectedState();
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the splash with the cover layout showing, back closes the screen. When back is blocked
     * on the splash, it returns to the main layout until the countdown has started.
     */
    @Override
    public final void onBackPressed() {
        // finish() does not return, so the checks below still run in the same call.
        if (coverLayout.getVisibility() == 0 && isSplashVisible) {
            finish();
        }
        if (coverLayout.getVisibility() == 0 && VpnAdsConfig.readStoredFlag()) {
            if (!countdownStarted) {
                coverLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // From here the screen leaves: the timer is cancelled, isAlive is cleared and the activity
        // finishes. A splash-flow tunnel is stopped, and errors from stopping it are dropped.
        super.onBackPressed();
        CountDownTimer timer = connectTimer;
        if (timer != null) {
            timer.cancel();
            isTimerRunning = false;
        }
        isAlive = false;
        finish();
        try {
            if (isAnyConnected()) {
                stopAllTunnels();
            }
        } catch (Exception stopEx) {
        }
        if (!VpnAdsConfig.isVpnNetworkActive()) {
            Dialog dialog = this.disconnectDialog;
            if (dialog != null && dialog.isShowing()) {
                this.disconnectDialog.dismiss();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 4100 is SYSTEM_UI_FLAG_FULLSCREEN (4) plus SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096).
        getWindow().getDecorView().setSystemUiVisibility(4100);
        // Clearing both flags lets initAds and initSecondaryAds set up again in this launch. The
        // request counter, ad-load flags and both prices are reset as well.
        VpnAdsConfig.db.writeBoolean("init_ads", false);
        VpnAdsConfig.db.writeBoolean("init_ads_sec", false);
        isAlive = true;
        VpnAdsConfig.rewardHostActivity = this;
        String requestCountKey = "request_count" + VpnAdsConfig.getRequestKey();
        VpnAdsConfig.db.writeInt(requestCountKey, 0);
        VpnAdsConfig.db.writeBoolean("last_update_configs_tired_check", false);
        VpnAdsConfig.db.writeBoolean("ads_loaded_after_connect", false);
        VpnAdsConfig.db.writeBoolean("ads_loaded_before_disconnect", false);
        ProtectDb priceDb = VpnAdsConfig.db;
        priceDb.getClass();
        priceDb.writeString("dt_price", String.valueOf(0.0));
        ProtectDb bidDb = VpnAdsConfig.db;
        bidDb.getClass();
        bidDb.writeString("bd_price", String.valueOf(0.0));
        getWindow().setNavigationBarColor(K.k_2.getColor(this, 2131100431));
        K6.d_2 updateComponent;
        // K6.b_2.a is created once, under a lock on K6.b_2, with the application context when
        // there is one, and later launches reuse it. updateManager comes from it, and
        // ConsentAdUpdateListener mode 3 is added as a success listener.
        synchronized (K6.b_2.class) {
            if (K6.b_2.a == null) {
                Context applicationContext;
                K6.f_2 module = new K6.f_2((applicationContext = getApplicationContext()) == null ? this
                        : applicationContext);
                K6.b_2.a = new K6.d_2(module);
            }
            updateComponent = K6.b_2.a;
        }
        updateManager = (e_2) updateComponent.b.zza();
        // Counts launches within the same hour of day in RequestLoadAd. Example: the eleventh
        // launch in that hour stores 11, which is above 10, and sets admobViewMax. A launch in
        // another hour stores the time and count 1, and clears the flag.
        long currentTime = System.currentTimeMillis();
        long savedTime = VpnAdsConfig.db.preferences.getLong("AdUsageShow", 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTimeInMillis(savedTime);
        int savedHour = calendar.get(Calendar.HOUR_OF_DAY);
        int requestCount = VpnAdsConfig.db.preferences.getInt("RequestLoadAd", 0);
        if (savedTime != 0L && currentHour == savedHour) {
            int newCount = requestCount + 1;
            VpnAdsConfig.db.writeInt("RequestLoadAd", newCount);
            if (newCount > 10) {
                VpnAdsConfig.db.writeBoolean("admobViewMax", true);
            } else {
                VpnAdsConfig.db.writeBoolean("admobViewMax", false);
            }
        } else {
            VpnAdsConfig.db.writeLong("AdUsageShow", currentTime);
            VpnAdsConfig.db.writeInt("RequestLoadAd", 1);
            VpnAdsConfig.db.writeBoolean("admobViewMax", false);
        }
        kvStore = MMKV.m("MAIN");
        updateManager.a().addOnSuccessListener(new ConsentAdUpdateListener(this, 3));
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Consent info is requested only when ads cannot be requested yet. ConsentAdUpdateListener
        // mode 1 handles success and DispatchHandler 10 handles failure.
        if (!(consentInfo = UserMessagingPlatform.getConsentInformation(this)).canRequestAds()) {
            consentInfo.requestConsentInfoUpdate(this, params, new ConsentAdUpdateListener(this, 1), new DispatchHandler(10));
        }
        // setContentView has to run before the findViewById calls below and before instance is
        // published.
        setContentView(2131492893);
        instance = this;
        String langCode = VpnAdsConfig.getLanguageCode();
        Resources resources = App.context.getResources();
        Configuration resourceConfiguration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Locale locale = new Locale(langCode);
        int sdkVersion = Build.VERSION.SDK_INT;
        resourceConfiguration.setLocale(locale);
        if (sdkVersion > 24) {
            App.context.createConfigurationContext(resourceConfiguration);
        } else {
            resources.updateConfiguration(resourceConfiguration, displayMetrics);
        }
        VpnAdsConfig.db.writeBoolean("onePressBack", false);
        VpnAdsConfig.db.writeInt("time_connected", 0);
        VpnAdsConfig.db.writeInt("time_connected_min", 0);
        VpnAdsConfig.db.writeBoolean("session_rewards_complete", false);
        if (!VpnAdsConfig.db.readBoolean("init")) {
            VpnAdsConfig.db.writeBoolean("init", true);
        }
        // AdMob starts here with AdInitListener mode 1 whenever an id is stored. setupMainUi
        // starts it again with mode 0, once per install, guarded by admobFirstInit. With
        // admob_change_meta set, the stored id is put into the metadata bundle read here.
        if (!VpnAdsConfig.getAdmobId(true).isEmpty()) {
            if (VpnAdsConfig.db.readBoolean("admob_change_meta")) {
                try {
                    getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                            .putString("com.google.android.gms.ads.APPLICATION_ID", VpnAdsConfig.getAdmobId(false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MobileAds.initialize(this, new AdInitListener(1));
        }
        if (!VpnAdsConfig.getAdmobAdOpenId(true).isEmpty() && VpnAdsConfig.db.readBoolean("admobset_adopen")) {
            ((App) getApplication()).getClass();
        }
        // The ad helpers are rebuilt on each launch and published in VpnAdsConfig statics.
        VpnAdsConfig.connectAdLoader = new ConnectAdLoader(this);
        VpnAdsConfig.adManager = new InterstitialAdManager(this);
        VpnAdsConfig.adBridge = new AdBridge(17);
        // Every view field used by other methods is bound here. A method that touches them before
        // onCreate reaches this point throws NullPointerException.
        titleText = (TextView) findViewById(2131296535);
        subtitleText = (TextView) findViewById(2131297673);
        detailText = (TextView) findViewById(2131297674);
        glowIcon = (ImageView) findViewById(2131296688);
        checkIcon = (ImageView) findViewById(2131296832);
        powerIcon = (ImageView) findViewById(2131297493);
        centerView = findViewById(2131296489);
        flagIcon = (ImageView) findViewById(2131296830);
        serverSelectButton = (RelativeLayout) findViewById(2131297088);
        tapLayout = (RelativeLayout) findViewById(2131297685);
        locationText = (TextView) findViewById(2131296554);
        countryText = (TextView) findViewById(2131297538);
        TextView statsUpText = (TextView) findViewById(2131297679);
        TextView statsDownText = (TextView) findViewById(2131297680);
        mainLayout = (RelativeLayout) findViewById(2131297090);
        coverLayout = (RelativeLayout) findViewById(2131297579);
        RelativeLayout tutLayout = (RelativeLayout) findViewById(2131297753);
        loadingPanel = (RelativeLayout) findViewById(2131297454);
        statusPanel = (LinearLayout) findViewById(2131297456);
        LinearLayout panelTopLayout = (LinearLayout) findViewById(2131296512);
        TextView panelMidText = (TextView) findViewById(2131296509);
        TextView panelTopText = (TextView) findViewById(2131297713);
        uploadSpeedText = (TextView) findViewById(2131297709);
        downloadSpeedText = (TextView) findViewById(2131297716);
        subscriptionPanel = (LinearLayout) findViewById(2131297466);
        skeletonLayout = (SkeletonRelativeLayout) findViewById(2131297560);
        TextView tvAccount = (TextView) findViewById(2131297407);
        TextView tvAccountCopy = (TextView) findViewById(2131297407);
        connectButton = (LinearLayout) findViewById(2131297086);
        this.connectRing = (LinearLayout) findViewById(2131297085);
        typeWriterView = (TypeWriterView) findViewById(2131297720);
        bottomView = findViewById(2131297339);
        RelativeLayout rootLayout = (RelativeLayout) findViewById(2131297467);
        stepBar1 = (ProgressBar) findViewById(2131297102);
        stepBar2 = (ProgressBar) findViewById(2131297103);
        stepBar3 = (ProgressBar) findViewById(2131297104);
        stepBar4 = (ProgressBar) findViewById(2131297105);
        stepBar5 = (ProgressBar) findViewById(2131297106);
        stepLabel = (TextView) findViewById(2131297601);
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView tvStatus = (TextView) findViewById(2131297581);
        TextView tvStatusSecondary = (TextView) findViewById(2131297582);
        circularProgress = (CircularProgressBar) findViewById(2131296553);
        panelTop = (LinearLayout) findViewById(2131297452);
        panelBottom = (LinearLayout) findViewById(2131297455);
        rippleBackground = (RippleBackground) findViewById(2131297490);
        readyLayout = (RelativeLayout) findViewById(2131297092);
        if (showNoInternetDialog()) {
            return;
        }
        VpnAdsConfig.mainActivity = this;
        VpnAdsConfig.priceChecker = this;
        int sdk = Build.VERSION.SDK_INT;
        // On Android 13 and later without notification permission, the request with code 106 comes
        // first and onRequestPermissionsResult continues start-up. Otherwise the VPN consent
        // dialog appears when consent is missing, or initMainScreen runs directly.
        if (sdk >= 33 && K.k_2.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            if (!VpnAdsConfig.db.readBoolean("terms_of_service")) {
                coverLayout.setVisibility(View.VISIBLE);
            }
            if (sdk >= 33 && K.k_2.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                j_2.a(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 106);
            }
        } else if (VpnService.prepare(this) != null) {
            showVpnPermissionDialog();
        } else {
            initMainScreen();
        }
        // The splash timeout is static, so one left by an earlier instance is removed here.
        try {
            Handler pendingHandler = splashTimeoutHandler;
            if (pendingHandler != null) {
                pendingHandler.removeCallbacks(splashTimeoutTask);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // These receivers need this activity alive. onDestroy unregisters them.
        n0.b_2.a(this).b(connectionState, new IntentFilter("connectionState"));
        n0.b_2.a(this).b(v2rayStateReceiver, new IntentFilter("connectionStateV2ray"));
        n0.b_2.a(this).b(hydraStateReceiver, new IntentFilter("connectionStateHydra"));
        String.valueOf(NativeUtils.iDd(App.context));
        NativeUtils.Load(App.context);
        // While notification_dimiss_ever is unset, each launch on Android 13 and later rewrites
        // checked_permission_notification from the current permission state. A missing permission
        // therefore makes onConnectClick ask again.
        if (!VpnAdsConfig.db.readBoolean("notification_dimiss_ever")) {
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!new c0_2(this).a()) {
                        VpnAdsConfig.db.writeBoolean("checked_permission_notification", false);
                    } else {
                        VpnAdsConfig.db.writeBoolean("checked_permission_notification", true);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // app_run_count grows by one per launch that gets this far, and trysplash starts at 0 on
        // each launch.
        int runCount = VpnAdsConfig.db.readInt("app_run_count") + 1;
        VpnAdsConfig.db.writeInt("app_run_count", runCount);
        VpnAdsConfig.db.writeInt("trysplash", 0);
    }

    /**
     * Releases the native ad and stops the backends other than a connected OpenVPN. A tunnel that
     * TunnelStatus reports while isOpenVpnConnected is false gets the OpenVPN service call.
     * Stunnel stops unless OpenVPN is connected. The three receivers from onCreate are
     * unregistered; stateReceiver is left to onPause.
     */
    @Override
    public final void onDestroy() {
        NativeAd ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        isAlive = false;
        if (TunnelStatus.isConnected() && !isOpenVpnConnected()) {
            OpenVPNService.g(App.context);
            if (isOpenVpnConnected()) {
                SystemUtil.stopNetworkProcess();
            }
        }
        if (!isOpenVpnConnected()) {
            try {
                VpnAdsConfig.stopStunnel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CountDownTimer timer = connectTimer;
        if (timer != null) {
            timer.cancel();
        }
        n0.b_2.a(this).d(connectionState);
        n0.b_2.a(this).d(v2rayStateReceiver);
        n0.b_2.a(this).d(hydraStateReceiver);
        super.onDestroy();
    }

    /**
     * Clears the connected-time counters and stops the typewriter. stateReceiver is unregistered
     * only when onResume registered it, which depends on the same connectStarted check.
     */
    @Override
    public final void onPause() {
        super.onPause();
        VpnAdsConfig.db.writeInt("time_connected", 0);
        VpnAdsConfig.db.writeInt("time_connected_min", 0);
        isForeground = false;
        TypeWriterView writer = typeWriterView;
        if (writer != null) {
            writer.e();
        }
        if (!VpnAdsConfig.connectStarted) {
            n0.b_2.a(this).d(stateReceiver);
        }
        // On the splash with the stored flag on and no interstitial showing, MainActivityTask 7
        // runs 500 ms after the pause.
        if (coverLayout.getVisibility() == 0 && VpnAdsConfig.readStoredFlag() && !InterstitialAdManager.adShowing) {
            new Handler().postDelayed(new MainActivityTask(this, 7), 500L);
        }
        // The interstitial listener is kept while an interstitial is showing and dropped
        // otherwise.
        if (!InterstitialAdManager.adShowing) {
            VpnAdsConfig.clearInterstitialListener();
        }
        // When VpnAdsConfig.readStoredFlag() holds and the loading-ads dialog is open, leaving the screen aborts
        // the attempt the same way onStopDisconnect does.
        if (VpnAdsConfig.readStoredFlag() && !InterstitialAdManager.adShowing) {
            Dialog dialog = this.loadingAdsDialog;
            if (dialog != null && dialog.isShowing()) {
                this.loadingAdsDialog.dismiss();
                VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
                CountDownTimer timer = connectTimer;
                if (timer != null) {
                    timer.cancel();
                    isTimerRunning = false;
                }
                if (VpnAdsConfig.isConnectionModeOne() && OpenVPNService.f()) {
                    OpenVPNService.g(App.context);
                }
                if (VpnAdsConfig.isConnectionModeOne() && VpnAdsConfig.readBoolPrefThree()) {
                    VpnAdsConfig.stopStunnel();
                }
                if (VpnAdsConfig.isConnectionModeOne() && VpnAdsConfig.readBoolPrefTwo()) {
                    ProxyServer.closeInstance();
                }
                stopConnection();
                CountDownTimer timerAfterStop = connectTimer;
                if (timerAfterStop != null) {
                    timerAfterStop.cancel();
                    isTimerRunning = false;
                }
                if (!VpnAdsConfig.isProxyConnected() && VpnAdsConfig.isConnectionModeThree()) {
                    restartAfterDelay();
                }
                Vibrator vibrator = (Vibrator) getSystemService("vibrator");
                vibrator.vibrate(100L);
                new Handler().postDelayed(new VibrateToastTask(this, vibrator, 1), 180L);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both answers to code 106 continue start-up the same way, with the VPN consent dialog or
        // initMainScreen. On refusal the toast shows only the first time, tracked by
        // one_time_request_notification.
        if (requestCode == 106) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (VpnService.prepare(this) != null) {
                    showVpnPermissionDialog();
                } else {
                    initMainScreen();
                }
            } else {
                if (!VpnAdsConfig.db.readBoolean("one_time_request_notification")) {
                    Toast.makeText(this, "Need permission to send notifications.", Toast.LENGTH_SHORT).show();
                }
                if (VpnService.prepare(this) != null) {
                    showVpnPermissionDialog();
                } else {
                    initMainScreen();
                }
                VpnAdsConfig.db.writeBoolean("one_time_request_notification", true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isAlive = true;
        isForeground = true;
        // refreshServerInfo runs first and may stop the connection when a new server was picked.
        refreshServerInfo();
        // The title is checked twice. The fixed CONNECTING… text with OpenVPN CONNECTED posts
        // MainActivityTask 0 after 200 ms. The connecting string resource with a live VPN shows
        // the connecting state again, with its countdown.
        if (titleText.getText().toString().equals("CONNECTING\u2026") && OpenVPNService.M.equals("CONNECTED")) {
            new Handler().postDelayed(new MainActivityTask(this, 0), 200L);
        }
        if (titleText.getText().toString().equals(getString(2131820805)) && isVpnConnected()) {
            showConnectingState(true);
        }
        if (!VpnAdsConfig.connectStarted) {
            n0.b_2.a(this).b(stateReceiver, new IntentFilter("connectionState"));
        }
        // Runs once per new day of month when admob_main_random is on. The first such day only
        // sets init_customInts. Later days load an AdMob interstitial through
        // InterstitialLoadCallback mode 3 when admob_on_connect_click is set and an id exists.
        if (VpnAdsConfig.db.readInt("current_days") != VpnAdsConfig.getDayOfMonth()) {
            VpnAdsConfig.db.writeInt("current_days", VpnAdsConfig.getDayOfMonth());
            if (VpnAdsConfig.db.readBoolean("admob_main_random")) {
                if (!VpnAdsConfig.db.readBoolean("init_customInts")) {
                    VpnAdsConfig.db.writeBoolean("init_customInts", true);
                } else if (VpnAdsConfig.db.readBoolean("admob_on_connect_click") && VpnAdsConfig.getAdmobInterstitialId(true) != null
                        && !VpnAdsConfig.getAdmobInterstitialId(true).isEmpty()) {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(this, VpnAdsConfig.getAdmobInterstitialId(false), request, new InterstitialLoadCallback(this, 3));
                }
            }
        }
        VpnAdsConfig.perAppProxy.isRunningAng();
        new Handler().postDelayed(new MainActivityTask(this, 1), 150L);
        VpnAdsConfig.db.readInt("last_update_configs_tired");
        Integer.parseInt(VpnAdsConfig.getHourKey());
        long lastUpdate = VpnAdsConfig.db.preferences.getLong("last_update_configs_tired2", 0L);
        VpnAdsConfig.logTime(lastUpdate);
        VpnAdsConfig.logTime(System.currentTimeMillis() - lastUpdate);
        // Refreshes the whole screen when the stored last update is at least five minutes old and
        // no VPN is up. Example: 6 minutes is 360000 ms, at least 300000, so it refreshes; a
        // stored 0 never does. Offline, the method returns here and skips the native ad and
        // skeleton steps below.
        if (lastUpdate != 0L && System.currentTimeMillis() - lastUpdate >= 300000L && !isVpnConnected()) {
            if (!VpnAdsConfig.isNetworkConnected()) {
                return;
            }
            // Repeats the onCreate resets and also clears SeversEmptyCheck, so startVpn may fetch
            // servers again.
            VpnAdsConfig.db.writeBoolean("init_ads", false);
            VpnAdsConfig.db.writeBoolean("init_ads_sec", false);
            isAlive = true;
            VpnAdsConfig.rewardHostActivity = this;
            String requestCountKey = "request_count" + VpnAdsConfig.getRequestKey();
            VpnAdsConfig.db.writeInt(requestCountKey, 0);
            VpnAdsConfig.db.writeBoolean("last_update_configs_tired_check", false);
            VpnAdsConfig.db.writeBoolean("ads_loaded_after_connect", false);
            VpnAdsConfig.db.writeBoolean("ads_loaded_before_disconnect", false);
            VpnAdsConfig.db.writeBoolean("SeversEmptyCheck", false);
            ProtectDb priceDb = VpnAdsConfig.db;
            priceDb.getClass();
            priceDb.writeString("dt_price", String.valueOf(0.0));
            ProtectDb bidDb = VpnAdsConfig.db;
            bidDb.getClass();
            bidDb.writeString("bd_price", String.valueOf(0.0));
            VpnService.prepare(this);
            VpnAdsConfig.refreshAdsData();
            if (!showNoInternetDialog()) {
                getWindow().getDecorView().setSystemUiVisibility(4100);
                // After initMainScreen, the splash steps restart: the five step views are hidden,
                // bars three to five are reset, all five bars are shown, and bar one animates.
                initMainScreen();
                findViewById(2131297738).setVisibility(View.GONE);
                findViewById(2131297739).setVisibility(View.GONE);
                findViewById(2131297740).setVisibility(View.GONE);
                findViewById(2131297741).setVisibility(View.GONE);
                findViewById(2131297742).setVisibility(View.GONE);
                resetProgressBar(stepBar3);
                resetProgressBar(stepBar4);
                resetProgressBar(stepBar5);
                stepBar1.setVisibility(View.VISIBLE);
                stepBar2.setVisibility(View.VISIBLE);
                stepBar3.setVisibility(View.VISIBLE);
                stepBar4.setVisibility(View.VISIBLE);
                stepBar5.setVisibility(View.VISIBLE);
                animateProgressBar(stepBar1);
            }
        }
        // A missing native ad is requested again, still limited to once per request key by
        // loadNativeAd.
        if (nativeAd == null) {
            loadNativeAd();
        }
        SkeletonRelativeLayout layout = skeletonLayout;
        if (layout != null) {
            layout.post(new a_2(layout, 1));
            skeletonLayout.setVisibility(View.GONE);
        }
        updateManager.a().addOnSuccessListener(new ConsentAdUpdateListener(this, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        isAlive = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // isAlive stays true while a VPN is connected. onStopDisconnect then aborts any attempt
        // that is still spinning.
        if (!isVpnConnected()) {
            isAlive = false;
        }
        onStopDisconnect();
    }

    /**
     * Besides the chain, step three posts DelayedMainAction 1 after 100 ms. showStepFour also
     * posts DelayedMainAction 2, so both run.
     */
    public final void showStepThree() {
        showStepTwo();
        resetProgressBar(stepBar3);
        findViewById(2131297740).setVisibility(View.VISIBLE);
        animateProgressBar(stepBar4);
        new Handler().postDelayed(new DelayedMainAction(this, 1), 100L);
        isSplashVisible = false;
    }

    public final void showStepFour() {
        showStepThree();
        resetProgressBar(stepBar4);
        findViewById(2131297741).setVisibility(View.VISIBLE);
        // Bar five fills once every 35 s and restarts from 0, forever, through
        // AnimationUpdateListener mode 1.
        ProgressBar bar = stepBar5;
        ValueAnimator animator = this.progressAnimator;
        animator.setDuration(35000L);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimationUpdateListener(bar, 1));
        animator.start();
        new Handler().postDelayed(new DelayedMainAction(this, 2), 100L);
        isSplashVisible = false;
    }

    /**
     * Fills city, country and flag from the encoded preferences through NativeUtils.From, with
     * encoded defaults when a key is missing. When a VPN is up, it also hides the loading panels.
     */
    public final void refreshServerInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("bmV0d29ya3M=", 0);
        String storedCity = sharedPreferences.getString("Y2l0eQ==", "Qk9TVE9O");
        cityName = NativeUtils.From(storedCity);
        countryName = NativeUtils.From(sharedPreferences.getString("Y291bnRyeQ==", "VVNB"));
        countryFlag = NativeUtils.From(sharedPreferences.getString("aW1hZ2U=", "dW5pdGVkc3RhdGVz"));
        boolean connected = isVpnConnected();
        // The flag index starts at 8, so unitedkingdom keeps 8 by breaking out. A name not listed
        // gives -1, and the default case shows the same drawable as index 7.
        int flagIndex = 8;
        if (connected) {
            loadingPanel.setVisibility(View.GONE);
            statusPanel.setVisibility(View.GONE);
        }
        countryText.setText(countryName);
        locationText.setText(cityName);
        String flag = countryFlag;
        flag.getClass();
        switch (flag) {
            case "luxemburg":
                flagIndex = 0;
                break;
            case "singapore":
                flagIndex = 1;
                break;
            case "canada":
                flagIndex = 2;
                break;
            case "france":
                flagIndex = 3;
                break;
            case "poland":
                flagIndex = 4;
                break;
            case "russia":
                flagIndex = 5;
                break;
            case "finland":
                flagIndex = 6;
                break;
            case "germany":
                flagIndex = 7;
                break;
            case "unitedkingdom":
                break;
            case "italy":
                flagIndex = 9;
                break;
            case "japan":
                flagIndex = 10;
                break;
            case "spain":
                flagIndex = 11;
                break;
            case "vietnam":
                flagIndex = 12;
                break;
            case "southkorea":
                flagIndex = 13;
                break;
            case "australia":
                flagIndex = 14;
                break;
            case "thailand":
                flagIndex = 15;
                break;
            case "switzerland":
                flagIndex = 16;
                break;
            case "unitedstates":
                flagIndex = 17;
                break;
            case "netherlands":
                flagIndex = 18;
                break;
            default:
                flagIndex = -1;
                break;
        }
        switch (flagIndex) {
            case 0:
                flagIcon.setImageResource(2131231203);
                break;
            case 1:
                flagIcon.setImageResource(2131231207);
                break;
            case 2:
                flagIcon.setImageResource(2131231197);
                break;
            case 3:
                flagIcon.setImageResource(2131231199);
                break;
            case 4:
                flagIcon.setImageResource(2131231205);
                break;
            case 5:
                flagIcon.setImageResource(2131231206);
                break;
            case 6:
                flagIcon.setImageResource(2131231198);
                break;
            case 7:
                flagIcon.setImageResource(2131231200);
                break;
            case 8:
                flagIcon.setImageResource(2131231212);
                break;
            case 9:
                flagIcon.setImageResource(2131231201);
                break;
            case 10:
                flagIcon.setImageResource(2131231202);
                break;
            case 11:
                flagIcon.setImageResource(2131231209);
                break;
            case 12:
                flagIcon.setImageResource(2131231215);
                break;
            case 13:
                flagIcon.setImageResource(2131231208);
                break;
            case 14:
                flagIcon.setImageResource(2131231196);
                break;
            case 15:
                flagIcon.setImageResource(2131231211);
                break;
            case 16:
                flagIcon.setImageResource(2131231210);
                break;
            case 17:
                flagIcon.setImageResource(2131231213);
                break;
            case 18:
                flagIcon.setImageResource(2131231204);
                break;
            default:
                flagIcon.setImageResource(2131231200);
                break;
        }
        // The newServer flag is used once: the connection stops, the connect button is disabled,
        // and MainActivityTask 9 runs after 1.5 s. The same toast shows either way. After 1 s,
        // task 10 follows when a VPN is still reported connected, and task 12 otherwise.
        if (VpnAdsConfig.db.readBoolean("newServer")) {
            VpnAdsConfig.db.writeBoolean("newServer", false);
            stopConnection();
            connectButton.setEnabled(false);
            new Handler().postDelayed(new MainActivityTask(this, 9), 1500L);
            if (isVpnConnected()) {
                Toast.makeText(this, 2131820806, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new MainActivityTask(this, 10), 1000L);
            } else {
                Toast.makeText(this, 2131820806, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new MainActivityTask(this, 12), 1000L);
            }
        }
    }

    /**
     * Sets up the ads and controls of the main screen. AdMob starts once per install through
     * admobFirstInit, and the connect ad loads only when no VPN is up. The connect button, server
     * button and ready layout get MainClickListener 0, 1 and 2. MainActivityTask 1 runs after 100
     * ms, and bar one starts animating.
     */
    public final void setupMainUi() {
        if (!VpnAdsConfig.getAdmobId(true).isEmpty() && !VpnAdsConfig.db.readBoolean("admobFirstInit")) {
            VpnAdsConfig.db.writeBoolean("admobFirstInit", true);
            if (VpnAdsConfig.db.readBoolean("admob_change_meta")) {
                try {
                    getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                            .putString("com.google.android.gms.ads.APPLICATION_ID", VpnAdsConfig.getAdmobId(false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MobileAds.initialize(this, new AdInitListener(0));
            if (!isVpnConnected()) {
                VpnAdsConfig.connectAdLoader.load();
            }
        }
        uploadSpeedText.setTypeface(fontTypeface);
        downloadSpeedText.setTypeface(fontTypeface);
        subtitleText.setTypeface(fontTypeface);
        glowIcon.setColorFilter(getResources().getColor(2131099762));
        circularProgress.setVisibility(View.VISIBLE);
        circularProgress.setIndeterminateMode(false);
        circularProgress.setBackgroundProgressBarColor(getResources().getColor(2131099859));
        circularProgress.setProgressBarColor(getResources().getColor(2131100431));
        VpnAdsConfig.db.writeBoolean("first_setup_servers", true);
        loadNativeAd();
        refreshServerInfo();
        new Handler().postDelayed(new MainActivityTask(this, 1), 100L);
        connectButton.setOnClickListener(new MainClickListener(this, 0));
        AppInitializer.init();
        serverSelectButton.setOnClickListener(new MainClickListener(this, 1));
        readyLayout.setOnClickListener(new MainClickListener(this, 2));
        animateProgressBar(stepBar1);
        AnimationUtils.loadAnimation(this, 2130772017);
        AnimationUtils.loadAnimation(this, 2130772018);
    }

    /**
     * Skipped once the activity is finishing or destroyed; otherwise AdActivityTask 1 runs on the
     * UI thread.
     */
    public final void showRatingPrompt() {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new AdActivityTask(this, 1));
        }
    }

    public final void initMainScreen() {
        // Set before any branch, so back can finish the screen until a showStep method clears it.
        isSplashVisible = true;
        VpnAdsConfig.refreshAdsData();
        // Connected start: with the VPN network active, the main layout replaces the cover. When
        // ads_ac or ads_ac_sec is set and the stored boolean preference is false, the method
        // returns before the AdMob check. ConnectedVpnActivitySec opens with after=true only when
        // that preference is true.
        if (isVpnConnected()) {
            // With the stored flag on (its default is true) and no active VPN network, nothing is
            // set up, and the cover layout stays as it was.
            if (VpnAdsConfig.db.preferences.getBoolean("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", true)
                    && !VpnAdsConfig.isVpnNetworkActive()) {
                return;
            }
            coverLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            setupMainUi();
            if (VpnAdsConfig.db.readBoolean("ads_ac") || VpnAdsConfig.db.readBoolean("ads_ac_sec")) {
                if (!VpnAdsConfig.db.preferences.getBoolean("YWZ0ZXJfY29ubmVjdF9iYWNrX3Nob3c=", false)) {
                    return;
                }
                Intent intent = new Intent(this, ConnectedVpnActivitySec.class);
                intent.putExtra("after", true);
                startActivity(intent);
            }
            if (VpnAdsConfig.db.readBoolean("admobset_connect_acitivity")
                    && VpnAdsConfig.db.preferences.getBoolean("YWZ0ZXJfY29ubmVjdF9iYWNrX3Nob3c=", false)) {
                Intent intent = new Intent(this, ConnectedVpnActivitySec.class);
                intent.putExtra("after", true);
                startActivity(intent);
            }
            return;
        }
        // A running mode-three proxy skips the splash and only sets up the main UI, leaving both
        // layouts as they are.
        if (VpnAdsConfig.isConnectionModeThree() && VpnAdsConfig.perAppProxy.isRunningAng()) {
            setupMainUi();
            return;
        }
        // Otherwise the splash starts: the cover is shown, the connect ad loads, and a countdown
        // is built from readRetryDelay.
        mainLayout.setVisibility(View.GONE);
        coverLayout.setVisibility(View.VISIBLE);
        VpnAdsConfig.connectAdLoader.load();
        VpnAdsConfig.readRetryDelay();
        // countdownStarted is static: set here, and cleared again by SplashCountdownTimer and the
        // exit task, so a new splash countdown starts only after those.
        if (!countdownStarted) {
            countdownStarted = true;
            long duration = VpnAdsConfig.readRetryDelay();
            (splashTimer = new SplashCountdownTimer(this, duration, 1)).start();
        }
        setupMainUi();
    }

    /**
     * Shows the update dialog only when update_dialog is set. The title, message, button texts and
     * both links are decoded through NativeUtils.From. Each update button gets
     * UpdateDialogClickListener with its own link, mode 0 or 1, and the exit button gets
     * ExitOnClickListener. The dialog cannot be cancelled.
     */
    public final void showUpdateDialog() {
        if (VpnAdsConfig.db.readBoolean("update_dialog")) {
            String rawTitle = VpnAdsConfig.db.readString("update_title");
            String title = NativeUtils.From(rawTitle);
            String message = NativeUtils.From(VpnAdsConfig.db.readString("update_message"));
            String link = NativeUtils.From(VpnAdsConfig.db.readString("update_link"));
            String secondLink = NativeUtils.From(VpnAdsConfig.db.readString("update_link2"));
            String buttonTitle = NativeUtils.From(VpnAdsConfig.db.readString("btn_title"));
            String secondButtonTitle = NativeUtils.From(VpnAdsConfig.db.readString("btn_title2"));
            NativeUtils.From(VpnAdsConfig.db.readString("update_pn"));
            VpnAdsConfig.db.readInt("app_version_update");
            Dialog dialog = new Dialog(this);
            dialog.setContentView(2131493069);
            TextView titleView = (TextView) dialog.findViewById(2131297681);
            TextView messageView = (TextView) dialog.findViewById(2131296606);
            TextView buttonView = (TextView) dialog.findViewById(2131296513);
            TextView secondButtonView = (TextView) dialog.findViewById(2131296514);
            View updateButton = (LinearLayout) dialog.findViewById(2131296704);
            View secondUpdateButton = (LinearLayout) dialog.findViewById(2131296621);
            View exitButton = (LinearLayout) dialog.findViewById(2131296563);
            titleView.setText(title);
            messageView.setText(message);
            buttonView.setText(buttonTitle);
            secondButtonView.setText(secondButtonTitle);
            updateButton.setOnClickListener(new UpdateDialogClickListener(this, dialog, link, 0));
            secondUpdateButton.setOnClickListener(new UpdateDialogClickListener(this, dialog, secondLink, 1));
            exitButton.setOnClickListener(new ExitOnClickListener());
            dialog.setCancelable(false);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public static void loadNative(View view) {}
}
