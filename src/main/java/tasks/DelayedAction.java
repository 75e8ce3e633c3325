package tasks;

import android.app.Dialog;

import ads.ConnectAdLoader;

import app.ui.callbacks.DelayedMainAction;
import app.ui.callbacks.SplashCountdownTimer;
import app.ui.callbacks.VpnConnectTask;

import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;

import servers.ServerListHelper;

/**
 * Follow-up step posted by a callback; kind picks the step and owner is the callback that posted
 * it, cast to the type that kind expects:
 * 1 and 2 (the connected-screen ad failed to load or to show) clear activityAdPending;
 * 4 (ConnectedVpnActivitySec after connect) closes the boost screen;
 * 5 (SplashCountdownTimer, the disconnect wait ended) dismisses "Disconnecting..." and stops
 * the connection;
 * 6 (DelayedMainAction, V2Ray reports running) shows the connected UI;
 * 7 (ServerListHelper, both server requests made) stores the answers and builds the list.
 */
public final class DelayedAction implements Runnable {

    public final Object owner;
    public final int kind;

    public DelayedAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            case 2:
                ConnectAdLoader.activityAdPending = false;
                break;
            case 4:
                ((ConnectedVpnActivitySec) owner).finish();
                break;
            case 5: {
                MainActivity activity = ((SplashCountdownTimer) owner).activity;
                Dialog dialog = MainActivity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.stopConnection();
                break;
            }
            case 6:
                ((DelayedMainAction) owner).activity.showConnectedUi();
                break;
            case 7:
                new VpnConnectTask((ServerListHelper) owner, 1).run();
                break;
            default:
                break;
        }
    }
}
