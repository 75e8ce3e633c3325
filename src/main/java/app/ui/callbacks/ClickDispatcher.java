package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.chartboost.sdk.impl.o5_2;
import com.fyber.fairbid.zy;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.inmobi.media.O6_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.o8_2;
import com.my.target.c8;
import com.my.target.j4_2;
import com.my.target.m7;
import com.my.target.q8_2;
import com.my.target.s7_2;
import com.ogury.ad.internal.d1_2;

import ads.VpnAdsConfig;
import dialogs.AlertDialogBuilder;
import compat.AlertParams;
import popup.PopupDialog;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.RewardActivity;
import de.telsalia.free.activity.ServersListActivity;

import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.views.CloseableContainer;

/**
 * Single click listener for many screens and ad views. actionId picks the handler, and target must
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
        switch (this.actionId) {
            case 0: {
                int requestCode = ConnectedVpnActivity.requestCode;
                ConnectedVpnActivity instance = (ConnectedVpnActivity) target;
                // Finishes this screen and sets session_rewards to false before opening
                // RewardActivity, so the new reward flow starts with the flag cleared.
                instance.finish();
                VpnAdsConfig.db.setBoolean("session_rewards", false);
                Intent intent = new Intent(instance, RewardActivity.class);
                instance.startActivity(intent);
                break;
            }
            case 1: {
                CountDownTimer timer = ConnectedVpnActivitySec.boostTimer;
                Activity activity = (ConnectedVpnActivitySec) target;
                // Builds a cancelable dialog from a custom layout. The button listener gets both
                // the activity and this dialog, and is attached before show().
                AlertDialogBuilder builder = new AlertDialogBuilder(activity, 2131886366);
                View layout = activity.getLayoutInflater().inflate(2131493088, null);
                AlertParams params = (AlertParams) builder.P;
                params.view = layout;
                params.cancelable = true;
                Dialog dialog = builder.create();
                Button button = (Button) layout.findViewById(2131296615);
                button.setOnClickListener(new ServerSelectClickListener(0, activity, dialog));
                dialog.show();
                break;
            }
            case 2: {
                // Here the target is a Dialog. In case 3 it is a PopupDialog.
                MainActivity instance = MainActivity.instance;
                ((Dialog) target).dismiss();
                break;
            }
            case 3: {
                MainActivity instance = MainActivity.instance;
                ((PopupDialog) target).dismiss();
                break;
            }
            case 4: {
                int defaultIndex = ServersListActivity.defaultIndex;
                Activity activity = (ServersListActivity) target;
                activity.finish();
                // Replaces the default close transition. It must directly follow finish() to take
                // effect.
                activity.overridePendingTransition(2130771981, 2130771984);
                break;
            }
            // Cases 5 to 20 and the default forward the click and its view to the target's own
            // handler. Ids must match what each creator of this listener passes.
            case 5:
                o5_2.a((o5_2) target, view);
                break;
            case 6:
                O6_2.a((O6_2) target, view);
                break;
            case 7:
                k2_2.a((k2_2) target, view);
                break;
            case 8:
                o8_2.a((o8_2) target, view);
                break;
            case 9:
                d1_2.a((d1_2) target, view);
                break;
            case 10:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                break;
            case 11:
                ((zy) target).a(view);
                break;
            case 12:
                ((c8) target).a(view);
                break;
            case 13:
                ((com.my.target.d_2) target).a(view);
                break;
            case 14:
                ((j4_2) target).a(view);
                break;
            case 15:
                m7.a((s7_2) target, view);
                break;
            case 16:
                ((q8_2) target).a(view);
                break;
            case 17:
                ((com.my.target.v_2) target).a(view);
                break;
            case 18:
                ((NativeAd) target).onNativeClick(view);
                break;
            case 19:
                CloseableContainer.a((CloseableContainer) target, view);
                break;
            case 20:
                HyprMXNoOffersActivity.a((HyprMXNoOffersActivity) target, view);
                break;
            // Every id above 20 lands here, so the target must then be a HyprMXBaseViewController.
            default:
                com.hyprmx.android.sdk.activity.c0_2.a((HyprMXBaseViewController) target, view);
                break;
        }
    }
}
