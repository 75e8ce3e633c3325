/*
 * Hides the main screen's loading placeholder once an ad request is settled. Both a failed and a
 * successful load post a d.a_2 task to the skeleton layout and set it to GONE, so the placeholder
 * is removed either way.
 */
package app.ui.callbacks;

import android.view.View;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.VpnAdsConfig;

import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;

public final class AdLoadListener extends AdListener {

    public final MainActivity activity;

    public AdLoadListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        SkeletonRelativeLayout layout = this.activity.skeletonLayout;
        // The posted task runs later from the layout's message queue, while the visibility change
        // on the next line takes effect at once.
        layout.post(new d.a_2(layout, 1));
        this.activity.skeletonLayout.setVisibility(View.GONE);
        loadAdError.getMessage();
        ProtectDb db = VpnAdsConfig.db;
    }

    @Override
    public final void onAdLoaded() {
        MainActivity mainActivity = this.activity;
        SkeletonRelativeLayout layout = mainActivity.skeletonLayout;
        layout.post(new d.a_2(layout, 1));
        mainActivity.skeletonLayout.setVisibility(View.GONE);
        super.onAdLoaded();
    }
}
