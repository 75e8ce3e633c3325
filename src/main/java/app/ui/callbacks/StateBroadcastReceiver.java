/*
 * Turns connection broadcasts into main-screen updates, with the mode choosing which feed is read.
 * Mode 0 reads the string extras state, duration, byteIn and byteOut and passes them to the
 * activity's status and traffic displays. Mode 1 switches on an integer state code to schedule
 * delayed tasks, run the per-app proxy service checks and flip the shared VpnAdsConfig flags
 * sessionOpened and connectStarted. Any other mode maps a string state to a code, and a connected
 * state cancels the connect timer and calls connectWithConfig. Several branches post their work to
 * handlers with fixed delays instead of acting at once.
 */
package app.ui.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import ads.UiActionRunnable;
import ads.VpnAdsConfig;

import refresh.StoredServers;

import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;

public final class StateBroadcastReceiver extends BroadcastReceiver {

    public final int mode;
    public final MainActivity activity;

    public StateBroadcastReceiver(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainActivity activity = this.activity;

        switch (mode) {
            case 0:
                try {
                    // handleConnectionStatus runs only while an update is requested, and always
                    // before updateConnectionStatus gets the same state. A throw from either is
                    // logged without stopping the traffic update below.
                    if (VpnAdsConfig.updateRequested) {
                        activity.handleConnectionStatus(intent.getStringExtra("state"));
                    }
                    activity.updateConnectionStatus(intent.getStringExtra("state"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // Empty defaults let the fallback call below run even if an extra was never read.
                // If updateTrafficStats throws, it is called again with true and an empty label.
                String timeMessage = "";
                String incoming = "";
                String outgoing = "";
                try {
                    timeMessage = intent.getStringExtra("duration");
                    incoming = intent.getStringExtra("byteIn");
                    outgoing = intent.getStringExtra("byteOut");
                    activity.updateTrafficStats(false, timeMessage, outgoing, incoming, "(" + VpnAdsConfig.getDefaultInt3() + " hours)");
                } catch (Exception e) {
                    activity.updateTrafficStats(true, timeMessage, outgoing, incoming, "");
                    e.printStackTrace();
                }
                break;
            case 1:
                // A missing state extra becomes 0, which matches no case and is ignored.
                int state = intent.getIntExtra("state", 0);

                switch (state) {
                    case 11:
                        new android.os.Handler().postDelayed(new DelayedMainAction(activity, 0), 200L);
                        break;
                    case 12:
                        VpnAdsConfig.perAppProxy.OffServiceCheck();
                        break;
                    case 31:
                        // When the feature check fails, AdActivityTask(5) runs after 100 ms and
                        // nothing else happens for this code.
                        if (!VpnAdsConfig.isFeatureEnabled()) {
                            new Handler(Looper.getMainLooper()).postDelayed(new AdActivityTask(activity, 5), 100L);
                            return;
                        }

                        activity.showConnectingState(true);
                        // With no session open, UiActionRunnable(19) is delayed by a stored value,
                        // 2700 ms when none is saved, and the session flags stay as they are.
                        if (!VpnAdsConfig.sessionOpened) {
                            long savedTimer = 2700L;
                            ProtectDb settings = VpnAdsConfig.db;
                            savedTimer = settings.preferences.getLong("cGluZ190aW1lX3hyYXk=", savedTimer);
                            new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(19), savedTimer);
                            return;
                        }

                        // An open session is consumed by setting the flag back to false before the
                        // service check runs and the connection is marked as started.
                        // AdActivityTask(4) follows one second later.
                        VpnAdsConfig.sessionOpened = false;
                        VpnAdsConfig.perAppProxy.OnServiceCheck();
                        VpnAdsConfig.connectStarted = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new AdActivityTask(activity, 4), 1000L);
                        break;
                    case 33:
                        if (MainActivity.isVpnConnected()) {
                            String timeLeft = intent.getStringExtra("timer");
                            ProtectDb settings = VpnAdsConfig.db;
                            String planDuration;
                            // The stored value is in minutes, 60 when absent. For example, 45
                            // gives " - (45 Min)", 60 gives " - (1 Hour 0 Min)" and 150 gives " -
                            // (2 Hours 30 Min)".
                            int remainingMinutes = settings.preferences.getInt("dGltZV90ZXJtaW5hdGVfdnBuX2FuZw==", 60);
                            if (remainingMinutes < 60) {
                                planDuration = " - (" + remainingMinutes + " Min)";
                            } else {
                                int remainder = remainingMinutes % 60;
                                remainingMinutes /= 60;
                                planDuration = " - (" + remainingMinutes + " Hour" + ((remainingMinutes > 1 ? "s " : " ")) + remainder + " Min)";
                            }
                            activity.updateTrafficStats(true, timeLeft, "", "", planDuration);
                        }
                        break;
                    case 34:
                        Log.e("SpeedV2", "MSG_STATE_INFO received");
                        break;
                    case 41:
                        // MainActivityTask(22) is scheduled only while no session is open;
                        // otherwise this code does nothing.
                        if (!VpnAdsConfig.sessionOpened) {
                            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, 22), 100L);
                            return;
                        }
                        break;
                    case 61:
                        activity.handleVpnResult(intent);
                        break;
                    case 62:
                        // The connection is stopped first. Then either the third splash try ends
                        // the wait, or MainActivityTask(5) retries after 500 ms.
                        if (VpnAdsConfig.updateRequested) {
                            activity.stopConnection();
                            try {
                                // When trysplash is exactly 3 and a cover exists, the cover gives
                                // way to the main layout and a random stored server is chosen,
                                // with no retry. Any exception in this block is dropped silently.
                                if (activity.coverLayout != null && VpnAdsConfig.db.preferences.getInt("trysplash", 0) == 3) {
                                    ((MainActivity) VpnAdsConfig.mainActivity).showStepThree();
                                    activity.coverLayout.setVisibility(View.GONE);
                                    activity.mainLayout.setVisibility(View.VISIBLE);
                                    StoredServers.switchToRandom();
                                    return;
                                }

                                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, 5), 500L);
                            } catch (Exception e) {
                            }

                        } else {
                            // Without an update request, showConnectingState gets false and
                            // MainActivityTask(6) runs one second later.
                            activity.showConnectingState(false);
                            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, 6), 1000L);
                        }
                        break;
                    default:
                        break;
                }

                break;
            default:
                String status = intent.getStringExtra("state");
                // The hash switch with an equals check maps CONNECTED to 0, HydraPlusConnected to
                // 1 and DISCONNECTED to 2. Any other text, including one with a matching hash,
                // becomes -1.
                switch (status.hashCode()) {
                    case -2087582999:
                        if (status.equals("CONNECTED")) {
                            status = "0";
                        } else {
                            status = "-1";
                        }
                        break;
                    case 90065645:
                        if (status.equals("HydraPlusConnected")) {
                            status = "1";
                        } else {
                            status = "-1";
                        }
                        break;
                    case 935892539:
                        if (status.equals("DISCONNECTED")) {
                            status = "2";
                        } else {
                            status = "-1";
                        }
                        break;
                    default:
                        status = "-1";
                }
                // Codes 0 and 1 take the same steps, and isTimerRunning is cleared only when a
                // timer exists. Codes 2 and -1 do nothing.
                switch (status) {
                    case "0":
                        if (activity.connectTimer != null) {
                            activity.connectTimer.cancel();
                            activity.isTimerRunning = Boolean.FALSE;
                        }
                        activity.connectWithConfig();
                        return;
                    case "1":
                        if (activity.connectTimer != null) {
                            activity.connectTimer.cancel();
                            activity.isTimerRunning = Boolean.FALSE;
                        }
                        activity.connectWithConfig();
                        return;
                    default:
                        return;
                }
        }
    }
}
