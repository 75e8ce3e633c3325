// Stand-in for the FairBid rewarded placements: not the SDK; a request with a non-empty placement id makes it available, a show reports show, completion with the reward, then hide.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;

public final class Rewarded {

    private static final Set<String> available = new HashSet<>();
    private static RewardedListener listener;

    private Rewarded() {
    }

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    /** The stand-in never requests on its own, so there is nothing to turn off. */
    public static void disableAutoRequesting(String placementId) {
    }

    public static void request(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean ok = placementId != null && !placementId.isEmpty();
            if (ok) {
                available.add(placementId);
            }
            if (listener != null) {
                if (ok) {
                    listener.onAvailable(placementId);
                } else {
                    listener.onUnavailable(placementId);
                }
            }
        });
    }

    public static boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    public static ImpressionData getImpressionData(String placementId) {
        return new ImpressionData();
    }

    /**
     * The activity is ignored and nothing is displayed, unlike the FairBid SDK; this posts onShow,
     * then onCompletion with the user always rewarded, then onHide, and each request allows one
     * show.
     */
    public static void show(String placementId, Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!available.remove(placementId)) {
            main.post(() -> {
                if (listener != null) {
                    listener.onShowFailure(placementId, new ImpressionData());
                }
            });
            return;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onShow(placementId, new ImpressionData());
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onCompletion(placementId, true);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onHide(placementId);
            }
        });
    }
}
