package tasks;

import de.telsalia.free.activity.ConnectedVpnActivitySec;

/**
 * Step posted by the boost screen. Kind 2, posted by its close button, closes the screen.
 */
public final class DispatchTask implements Runnable {

    public final ConnectedVpnActivitySec activity;
    public final int kind;

    public DispatchTask(ConnectedVpnActivitySec activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
