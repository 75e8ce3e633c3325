package app.ui.callbacks;

import ads.UiActionRunnable;

import de.telsalia.free.activity.MainActivity;

/**
 * Delayed step on the main screen: 0 connects again after a splash-flow connection was stopped,
 * 1 shows the rating dialog, 2 starts the ads of the loading-ads dialog, 3 re-enables the connect
 * button, and 4, 5 and any other value show the connected UI.
 */
public final class AdActivityTask implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public AdActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onConnectClick();
                break;
            case 1:
                activity.OpenTelegram(null);
                break;
            case 2:
                // The same start as the boost screen's (UiActionRunnable 11: the AC interstitial
                // and the bridge), plus the AdMob ad of this screen. Either ad's close ends the
                // dialog through adDismissListener.
                new UiActionRunnable(11).run();
                activity.connectAdLoader.loadActivityAd();
                break;
            case 3:
                activity.connectButton.setEnabled(true);
                break;
            default:
                activity.showConnectedUi();
                break;
        }
    }
}
