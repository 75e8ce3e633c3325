package ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.telsalia.free.activity.RewardActivity;

/**
 * Positive button of two dialogs: kind 0 is "Speed up now" on the connected screen and opens the
 * reward screen in its place; kind 1 and any other kind is "Rate now" of the daily rating dialog
 * and opens the app's store page.
 */
public final class RewardDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public RewardDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                dialog.dismiss();
                activity.startActivity(new Intent(activity, RewardActivity.class));
                activity.finish();
                break;
            default:
                dialog.dismiss();
                // A failure to open the link, such as no app handling it, is only logged.
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
