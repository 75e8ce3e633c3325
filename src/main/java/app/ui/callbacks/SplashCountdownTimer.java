/*
 * Ticks once a second in one of two roles chosen by mode. Mode 0 is a disconnect countdown: every
 * tick keeps MainActivity.disconnectCountdownActive set and cancels the countdown once the VPN is
 * down. Its finish may show the DC interstitial, then queues DelayedAction(5). Any other mode
 * waits on the cover screen: each tick checks whether the main layout can already be revealed and
 * stops early if so. On finish, that mode may swap the cover for the main layout and start a
 * once-per-stamp server reload. Each path clears its MainActivity static flag when it ends.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import tasks.DelayedAction;

import ads.InterstitialAdManager;
import ads.LoadingDialog;
import ads.UiActionRunnable;
import ads.VpnAdsConfig;

import de.telsalia.free.App;
import de.telsalia.free.R;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;

import servers.ServerSource;

import java.util.Calendar;

public final class SplashCountdownTimer extends CountDownTimer {

    public final int mode;
    public final MainActivity activity;

    public SplashCountdownTimer(MainActivity activity, long millisInFuture, int mode) {
        // A 1000 ms interval means onTick runs about once a second until millisInFuture runs out
        // or cancel is called.
        super(millisInFuture, 1000);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                // Cleared first, so the flag is already false when the interstitial and the
                // delayed action run.
                MainActivity.disconnectCountdownActive = false;
                // The ad is shown only when the DC interstitial is loaded. Its id and the ads_dc
                // flag are read fresh for this call.
                if (InterstitialAdManager.dcLoaded) {
                    InterstitialAdManager adManager = VpnAdsConfig.adManager;
                    ProtectDb db = VpnAdsConfig.db;
                    boolean isEnabled = db.readBoolean("ads_dc");
                    String adId = VpnAdsConfig.getAdsDcId();
                    adManager.showInterstitial("DC", adId, isEnabled);
                }
                // DelayedAction(5) is queued 100 ms later whether or not the ad was shown.
                new Handler().postDelayed(new DelayedAction(this, 5), 100L);
                break;
            default:
                MainActivity activity = this.activity;
                // Without a cover layout there is no splash screen to leave, so nothing happens,
                // not even the countdownStarted reset.
                if (activity.coverLayout != null) {
                    View tryAgainText = activity.findViewById(R.id.try_again_text);
                    // The offline screen is left only when the retry text is visible and the app
                    // state is ready. Otherwise only countdownStarted is reset below.
                    if (tryAgainText.getVisibility() == View.VISIBLE && App.state.ready) {
                        ProtectDb db = VpnAdsConfig.db;
                        String requestKey = VpnAdsConfig.getRequestKey();
                        // The request key must hold a numeric string. Otherwise parseInt throws
                        // before any screen change.
                        int seconds = Integer.parseInt(requestKey);
                        db.writeInt("splash_time", seconds);
                        if (activity.mainLayout != null) {
                            activity.mainLayout.setVisibility(View.VISIBLE);
                        }
                        activity.coverLayout.setVisibility(View.GONE);
                        activity.resetProgressBar(activity.stepBar5);
                        MainActivity.checkActivity(activity);
                        // The reload is skipped when the current minute equals the stored success
                        // minute or the minute after it. For example, a stored 14 skips at minutes
                        // 14 and 15 but not at 16.
                        int lastSuccessMinute = db.readInt("checkServerContentIsSuccess");
                        if (lastSuccessMinute != VpnAdsConfig.getMinuteOfHour()) {
                            lastSuccessMinute++;
                            if (lastSuccessMinute != VpnAdsConfig.getMinuteOfHour()) {
                                int lastAttemptStamp = db.readInt("processFiles");
                                int currentDay = VpnAdsConfig.getDayOfMonth();
                                int currentHourOfDay = Calendar.getInstance().get(Calendar.HOUR);
                                // The stamp is day of month plus Calendar.HOUR, which counts 0–11,
                                // so day 12 at hour 3 gives 15. It is written before the reload
                                // starts, so a second finish with the same stamp does nothing.
                                if (lastAttemptStamp != currentDay + currentHourOfDay) {
                                    int newDay = VpnAdsConfig.getDayOfMonth();
                                    int newHourOfDay = Calendar.getInstance().get(Calendar.HOUR);
                                    db.writeInt("processFiles", newDay + newHourOfDay);
                                    // The loading dialog is created once on the app context and
                                    // then reused. It is made non-cancelable before every show.
                                    if (VpnAdsConfig.dialog == null) {
                                        VpnAdsConfig.dialog = new LoadingDialog(App.context, "Loading servers...");
                                    }
                                    VpnAdsConfig.dialog.setCancelable(false);
                                    // A failure to show the dialog is only logged, so the timed
                                    // runnable and the config request below still run.
                                    try {
                                        VpnAdsConfig.dialog.show();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    // UiActionRunnable(8) is queued for 5 s later, independently
                                    // of the config request for the current server source started
                                    // on the next line.
                                    new Handler().postDelayed(new UiActionRunnable(8), 5000L);
                                    VpnAdsConfig.requestConfigUpdate(ServerSource.current());
                                }
                            }
                        }
                    }
                    // Reached on every finish that has a cover layout, whether or not the screen
                    // was switched.
                    MainActivity.countdownStarted = false;
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                ProtectDb db = VpnAdsConfig.db;
                // Set on every tick, so the flag stays true for the whole countdown until the VPN
                // drops or the timer finishes.
                MainActivity.disconnectCountdownActive = true;
                // A cancelled CountDownTimer never calls onFinish, so a dropped VPN also skips the
                // interstitial and DelayedAction(5).
                if (!MainActivity.isVpnConnected()) {
                    this.cancel();
                    MainActivity.disconnectCountdownActive = false;
                }
                if (!db.readBoolean("ads_loaded_before_disconnect")) {
                    VpnAdsConfig.isTenderOfferEnabled();
                }
                break;
            default:
                if (!VpnAdsConfig.db.readBoolean("RGlzbWlzc1NwbGFzaEJj")) {
                    VpnAdsConfig.db.readBoolean("RGlzbWlzc1NwbGFzaFNwbA==");
                }
                MainActivity activity = this.activity;
                View mainLayout = activity.mainLayout;
                // There are three ways out of the wait, checked in this order. The main screen is
                // already visible; or the splash ad is loaded and pending with neither stored flag
                // set; or the cover is visible while the VPN is connected and no update
                // is requested. Each one clears countdownStarted so a new timer can be started.
                if (mainLayout != null && mainLayout.getVisibility() == View.VISIBLE) {
                    this.cancel();
                    MainActivity.countdownStarted = false;
                } else if (InterstitialAdManager.splLoaded && InterstitialAdManager.bcPending && !VpnAdsConfig.db.readBoolean("RGlzbWlzc1NwbGFzaEJj") && !VpnAdsConfig.db.readBoolean("RGlzbWlzc1NwbGFzaFNwbA==")) {
                    this.cancel();
                    MainActivity.countdownStarted = false;
                    View coverLayout = activity.coverLayout;
                    // The timer is cancelled even if either layout is missing; the swap itself
                    // needs both.
                    if (coverLayout != null && activity.mainLayout != null) {
                        coverLayout.setVisibility(View.GONE);
                        activity.mainLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    View coverLayout = activity.coverLayout;
                    if (coverLayout != null && coverLayout.getVisibility() == View.VISIBLE && MainActivity.isVpnConnected() && !VpnAdsConfig.updateRequested) {
                        this.cancel();
                        MainActivity.countdownStarted = false;
                        // The cover is already known here to be non-null and visible, so only a
                        // missing main layout prevents the swap.
                        if (activity.mainLayout != null) {
                            activity.coverLayout.setVisibility(View.GONE);
                            activity.mainLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }
}
