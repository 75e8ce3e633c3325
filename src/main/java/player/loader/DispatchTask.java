/*
 * A Runnable that performs one of three actions chosen by its integer type, casting source and arg
 * to whatever that action expects. Type 5 closes a connected-session screen: it shows a
 * notification, vibrates, shows two toasts, dismisses a shared rating dialog, cancels a shared
 * timer, calls stopConnection and finishes the activity. Type 6 starts an animation on a title
 * view. Type 7 pings every server entry in parallel within a three-second budget, writes each ping
 * into the shared entry list and refreshes the list after each one, then sorts the list and
 * refreshes it again.
 */
package player.loader;

import servers.ServerConfigurator;

import ads.VpnAdsConfig;

import app.ui.callbacks.TitleRevealListener;
import app.ui.callbacks.AdapterRefreshTask;
import app.ui.callbacks.ServerEntry;
import app.ui.callbacks.ServerPingTask;
import app.ui.callbacks.SortComparator;

import android.app.Dialog;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.widget.Toast;

import de.telsalia.free.R;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ServersListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** @noinspection ALL*/
public final class DispatchTask implements Runnable{
    /**
     * The meaning of source and arg depends on type and they are cast inside run, so a pair that
     * does not match the type fails with ClassCastException.
     */
    public final Object source;
    public final Object arg;
    public final int type;

    public DispatchTask(int type, Object source, Object arg){
        this.type = type;
        this.source = source;
        this.arg = arg;
    };

    @Override
    public final void run() {
        // A type other than 5, 6 or 7 does nothing.
        switch (type) {
            case 5:
                ConnectedVpnActivitySec activity = (ConnectedVpnActivitySec) source;
                activity.getClass();
                Vibrator vibrator = (Vibrator) arg;
                VpnAdsConfig.showConnectNotification(activity);
                vibrator.vibrate(1000L);
                Toast.makeText(activity, R.string.boost_stopped, Toast.LENGTH_SHORT).show();
                Toast.makeText(activity, R.string.boost_leave_warning, Toast.LENGTH_LONG).show();
                // ratingDialog and boostTimer are static fields shared by all instances of the
                // activity, so each is null-checked before use.
                Dialog dialog = ConnectedVpnActivitySec.ratingDialog;
                if (dialog != null && dialog.isShowing()) {
                    ConnectedVpnActivitySec.ratingDialog.dismiss();
                }
                if (ConnectedVpnActivitySec.boostTimer != null) {
                    ConnectedVpnActivitySec.boostTimer.cancel();
                }
                (new MainActivity()).stopConnection();
                activity.finish();
                break;
            case 6:
                ((TitleRevealListener) source).activity.titleText.startAnimation((Animation) arg);
                break;
            case 7:
                ServerConfigurator configurator = (ServerConfigurator) source;
                configurator.getClass();
                List serverEntries = (List) arg;
                int size = serverEntries.size();
                // At most 10 threads are used. An empty list gives a pool size of 0, which
                // newFixedThreadPool rejects, so the list must be non-empty.
                ExecutorService pool = Executors.newFixedThreadPool(Math.min(size, 10));
                ExecutorCompletionService completionService = new ExecutorCompletionService(pool);
                ArrayList<Future> futures = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Each task gets the shared list and its own index, and its future yields an
                    // int[] holding that index and the ping value.
                    futures.add(completionService.submit(new ServerPingTask(configurator, serverEntries, i)));
                }
                long startMillis = System.currentTimeMillis();
                int completed = 0;
                ServersListActivity serversListActivity = configurator.listActivity;

                // The deadline is checked only at the top of each pass, so the loop can run past
                // 3000 ms by up to one 100 ms poll plus one 200 ms get.
                while (completed < size) {
                    // Break if 3s elapsed
                    if (System.currentTimeMillis() - startMillis >= 3000) break;

                    try {
                        // Wait for next finished ping
                        Future<int[]> future = completionService.poll(100, TimeUnit.MILLISECONDS);
                        if (future == null) continue;
                        // A future is counted as soon as it is polled, even if get then fails, so
                        // failed pings cannot keep the loop running.
                        completed++;

                        int[] result = null;

                        try {
                            // Ensure we don't hang forever on one future
                            result = future.get(200, TimeUnit.MILLISECONDS);
                        } catch (Exception ignored) {}

                        // A ping that failed or timed out leaves that entry's previous ping value
                        // in place.
                        if (result == null) continue;

                        // Update ping value
                        ((ServerEntry) serverEntries.get(result[0])).ping = result[1];

                        // UI update
                        serversListActivity.runOnUiThread(new AdapterRefreshTask(0, configurator));

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Pings still running after the deadline are interrupted, and their entries keep
                // their old values.
                for (Future future : futures) {
                    if (!future.isDone()) {
                        future.cancel(true);
                    }
                }
                pool.shutdownNow();

                // Sorting runs on this worker thread after all updates are done, and only then is
                // the final refresh posted to the UI thread.
                Collections.sort(serverEntries, new SortComparator(1));
                serversListActivity.runOnUiThread(new AdapterRefreshTask(1, configurator));
                break;
        }
    }
}
