/*
 * Reacts to a change on a rating bar. Id 0 asks ConnectedVpnActivity to run rateApp. Any other id
 * marks ConnectedVpnActivitySec as closing, then either shows a short toast for a low rating or
 * opens the app's store page through an ACTION_VIEW intent built from the package name.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;

import k.k_2;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int actionId;
    public final k_2 activity;

    public RatingChangeListener(k_2 activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        switch (this.actionId) {
            case 0: {
                int requestCode = ConnectedVpnActivity.ZERO;
                ConnectedVpnActivity connectedActivity = (ConnectedVpnActivity) activity;
                connectedActivity.rateApp();
                break;
            }
            default: {
                ConnectedVpnActivitySec sec = (ConnectedVpnActivitySec) activity;
                sec.isClosing = true;
                // The test reads the bar's current rating, not the value argument. With the 3.9
                // threshold, 4.0 or 4.5 opens the store page, while 3.5 only shows the toast.
                if (sec.ratingBar.getRating() < 3.9) {
                    Toast.makeText(sec, 2131821630, Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + sec.getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        sec.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;
            }
        }


    }
}
