/*
 * Runnable posted for ConnectedVpnActivity, with taskId picking the job. Id 0 reveals the ip and
 * ping texts once they hold values, resets the rating bar and shows the logo. Id 1 runs the
 * activity's super back press through a static helper, and any other id finishes the activity.
 */
package app.ui.callbacks;

import android.view.View;

import de.telsalia.free.activity.ConnectedVpnActivity;

public final class ConnectedVpnTask implements Runnable {
    public final int taskId;
    public final ConnectedVpnActivity activity;

    public ConnectedVpnTask(ConnectedVpnActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Each progress bar stays visible while its text is still empty, so this task can
                // run early without showing blank fields.
                if (!activity.ipText.getText().toString().isEmpty()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.ipText.setVisibility(View.VISIBLE);
                }
                if (!activity.pingText.getText().toString().isEmpty()) {
                    activity.speedBar.setVisibility(View.GONE);
                    activity.pingText.setVisibility(View.VISIBLE);
                }
                activity.ratingBar.setRating(0);
                activity.logoView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ConnectedVpnActivity.callSuperBackPressed(activity);
                break;
            default:
                activity.finish();
        }

    }

}
