/*
 * Routes clicks from several screens through one listener class. Id 0 closes ConnectedVpnActivity,
 * clears the session_rewards flag and opens RewardActivity. Id 1 builds a dialog around an
 * inflated layout for ConnectedVpnActivitySec and wires that layout's button to
 * ServerSelectClickListener. Id 2 dismisses a Dialog, and id 4 closes ServersListActivity with a
 * custom transition.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import ads.VpnAdsConfig;
import D5.e_2;
import k.f_2;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.RewardActivity;
import de.telsalia.free.activity.ServersListActivity;

/**
 * Single click listener for many screens. actionId picks the handler, and target must
 * be the type that case casts to, or onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Id 3 and any id above 4 match no case, so those clicks do nothing.
        switch (this.actionId) {
            case 0: {
                int requestCode = ConnectedVpnActivity.ZERO;
                ConnectedVpnActivity activity = (ConnectedVpnActivity) target;
                activity.finish();
                // Clearing session_rewards before RewardActivity starts means the reward screen
                // begins with no reward recorded; RewardedAdListener sets the flag back to true.
                VpnAdsConfig.db.writeBoolean("session_rewards", false);
                Intent intent = new Intent(activity, RewardActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                CountDownTimer timer = ConnectedVpnActivitySec.boostTimer;
                Activity activity = (ConnectedVpnActivitySec) target;
                e_2 builder = new e_2(activity, 2131886366);
                View layout = activity.getLayoutInflater().inflate(2131493088, null);
                f_2 params = (f_2) builder.d;
                // The inflated layout is put into the builder's parameters before m() creates the
                // Dialog, so the button looked up below belongs to the dialog that is then shown.
                params.o = layout;
                params.k = true;
                Dialog dialog = builder.m();
                Button button = (Button) layout.findViewById(2131296615);
                button.setOnClickListener(new ServerSelectClickListener(0, activity, dialog));
                dialog.show();
                break;
            }
            case 2: {
                // Here the target is a Dialog.
                ((Dialog) target).dismiss();
                break;
            }
            case 4: {
                Activity activity = (ServersListActivity) target;
                activity.finish();
                // overridePendingTransition has to follow finish directly to replace the default
                // exit animation of this activity.
                activity.overridePendingTransition(2130771981, 2130771984);
                break;
            }
        }
    }
}
