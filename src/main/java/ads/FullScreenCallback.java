/*
 * Serves three owners selected by kind: 0 an AppOpenManager, 1 a RewardedInterstitialLoadCallback,
 * and any other value a RewardedVideoLoadCallback. Each handler casts owner to the type its kind
 * expects, so a mismatched pair throws ClassCastException. On dismissal, the app-open path clears
 * its ad and the static isShowingAd flag and starts a new load. On dismissal, both rewarded paths
 * hand control to ConnectedVpnActivitySec; on show failure they finish that activity.
 */
package ads;

import android.util.Log;

import app.ui.callbacks.RewardedInterstitialLoadCallback;
import app.ui.callbacks.RewardedVideoLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import de.telsalia.free.Tool.AppOpenManager;
import de.telsalia.free.activity.ConnectedVpnActivitySec;

/**
 * Shared fullscreen listener used for resume app-open, rewarded interstitial,
 * and rewarded video flows. The concrete ad type drives dismiss/fail handling.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    public final int kind;
    public final Object owner;

    /**
     * @param owner  concrete ad owner: AppOpenManager, RewardedInterstitialLoadCallback
     *               or RewardedVideoLoadCallback
     */
    public FullScreenCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void handleAdError(AdError error) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                AppOpenManager manager = ((AppOpenManager) owner);
                // The shown ad is dropped before loadAd, so the reload starts from an empty slot.
                manager.appOpenAd = null;
                // Set in onAdShowedFullScreenContent; cleared here so it is true only while the ad
                // is on screen.
                AppOpenManager.isShowingAd = false;
                manager.loadAd();
                break;
            }

            case 1: {
                Log.i("Reward", "onAdDismissedFullScreenContent");
                RewardedInterstitialLoadCallback interstitialCallback = ((RewardedInterstitialLoadCallback) owner);
                ConnectedVpnActivitySec activity = interstitialCallback.activity;
                // This callback does not check whether a reward was earned; the activity ends the
                // boost or shows the reward-incomplete dialog.
                activity.showRewardIncompleteDialog();
                break;
            }

            default:
                Log.d("RewardVideo", "Ad was dismissed.");
                RewardedVideoLoadCallback videoCallback = ((RewardedVideoLoadCallback) owner);
                ConnectedVpnActivitySec activity = videoCallback.activity;
                // Only the video path nulls the activity's rewardedAd; kind 1 leaves that field
                // alone.
                activity.rewardedAd = null;
                activity.showRewardIncompleteDialog();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0: {
                // An app-open show failure does nothing, so isShowingAd keeps its value and no
                // reload starts.
                break;
            }

            case 1: {
                Log.i("Reward", "onAdFailedToShowFullScreenContent");
                RewardedInterstitialLoadCallback interstitialCallback = ((RewardedInterstitialLoadCallback) owner);
                ConnectedVpnActivitySec activity = interstitialCallback.activity;
                // A rewarded ad that cannot be shown ends ConnectedVpnActivitySec outright,
                // instead of showing the dialog used on dismissal.
                activity.getClass();
                interstitialCallback.activity.finish();
                break;
            }

            default:
                Log.d("RewardVideo", "Ad failed to show.");
                RewardedVideoLoadCallback videoCallback = ((RewardedVideoLoadCallback) owner);
                ConnectedVpnActivitySec activity = videoCallback.activity;
                activity.getClass();
                videoCallback.activity.finish();
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                // Only the app-open kind changes state on show; the rewarded kinds just log.
                AppOpenManager.isShowingAd = true;
                break;
            case 1:
                Log.i("Reward", "onAdShowedFullScreenContent");
                break;
            default:
                Log.d("RewardVideo", "Ad was shown.");
                break;
        }
    }
}
