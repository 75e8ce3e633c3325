/*
 * Robolectric tests for the rewarded-ad screen, driven by the placement id stored under
 * ads_reward_id. reset clears the settings store and the screen's static reward flags before each
 * test, because static state outlives any one activity. start writes the placement id and builds
 * the screen, which requests the ad during setup. idle then moves the main looper's clock so
 * delayed callbacks and the reward timer fire. Where no ad arrives, a test calls the app's
 * listener directly, read from Rewarded by reflection, to simulate completion and closing.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.VpnAdsConfig;
import de.telsalia.free.activity.RewardActivity;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @Before
    public void reset() {
        // commit writes synchronously, so the cleared store is in place before the next activity
        // reads it.
        VpnAdsConfig.db.preferences.edit().clear().commit();
        RewardActivity.rewardReady = false;
        RewardActivity.rewardTimerActive = false;
        // Drops any listener left by an earlier test, so appListener only returns one set by this
        // test's screen.
        Rewarded.setRewardedListener(null);
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's clock by ms and runs every task due by then, so
        // delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RewardActivity start(String rewardId) {
        // Stored before building because the screen requests the ad during setup.
        VpnAdsConfig.db.writeString("ads_reward_id", rewardId);
        return Robolectric.buildActivity(RewardActivity.class).setup().get();
    }

    /** The listener the app handed to the FairBid stand-in. */
    private static RewardedListener appListener() throws Exception {
        // The listener is a private static field, so reflection reaches it and f.get(null) reads
        // the static value.
        Field f = Rewarded.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (RewardedListener) f.get(null);
    }

    // The rewarded ad is requested, shown and rewards; the reward state shows, no retry
    // dialog, and back now leaves with the session reward cleared.
    @Test
    public void rewardedAdShownAndRewardStateShows() {
        RewardActivity a = start("reward-placement");
        // Right after setup only the loading state is visible.
        assertEquals(View.VISIBLE, a.loadingText.getVisibility());
        // After 300 ms of looper time the ad has loaded, shown and rewarded, which sets
        // session_rewards_complete.
        idle(300);
        assertTrue(VpnAdsConfig.db.readBoolean("session_rewards_complete"));
        assertEquals(View.VISIBLE, a.rewardText.getVisibility());
        assertEquals(View.VISIBLE, a.rewardImage.getVisibility());
        assertEquals(View.GONE, a.loadingText.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // With the reward in, back is allowed and leaving clears session_rewards.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertFalse(VpnAdsConfig.db.readBoolean("session_rewards"));
    }

    // With no placement the ad is unavailable; when the ad completes unrewarded and closes
    // the retry dialog shows: "Try again" requests again (and now rewards), "cancel" closes.
    @Test
    public void adClosedWithoutRewardShowsRetryDialog() throws Exception {
        // An empty placement id yields no ad, so the screen stays in its loading state.
        RewardActivity a = start("");
        idle(300);
        assertEquals(View.VISIBLE, a.loadingText.getVisibility());
        // Back while loading only shows a toast and keeps the screen open.
        a.onBackPressed();
        assertEquals("Please Wait to load reward!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Reports the ad as finished without a reward, then closed; the close is what brings up
        // the retry dialog.
        appListener().onCompletion("", false);
        appListener().onHide("");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A real placement id is stored before "Try again" so the new request can succeed.
        VpnAdsConfig.db.writeString("ads_reward_id", "reward-placement");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        // A further 100 ms lets the new request show and reward.
        idle(100);
        assertEquals(View.VISIBLE, a.rewardText.getVisibility());

        // A second screen covers the cancel path; the listener is read again afterwards so the
        // hide goes to the current one.
        RewardActivity b = start("");
        idle(300);
        appListener().onHide("");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button finishes the second screen.
        assertTrue(b.isFinishing());
    }

    // The 25 s reward timer closes the screen when no reward came.
    @Test
    public void rewardTimerClosesScreen() {
        RewardActivity a = start("");
        // At 24 s the screen is still open with the timer running; the next 1.5 s takes the total
        // to 25.5 s, past the 25 s limit.
        idle(24000);
        assertFalse(a.isFinishing());
        assertTrue(RewardActivity.rewardTimerActive);
        idle(1500);
        assertTrue(a.isFinishing());
        // The timer closed the screen without a reward, so rewardReady stays false.
        assertFalse(RewardActivity.rewardReady);
    }

    // The close button leaves and clears the session reward.
    @Test
    public void closeButtonExits() {
        // Set beforehand so the test can see the close button clear it.
        VpnAdsConfig.db.writeBoolean("session_rewards", true);
        ActivityController<RewardActivity> c = Robolectric.buildActivity(RewardActivity.class).setup();
        c.get().findViewById(R.id.rewardExitLayout).performClick();
        // Gives the posted close work 100 ms of looper time before the checks.
        idle(100);
        assertTrue(c.get().isFinishing());
        assertFalse(VpnAdsConfig.db.readBoolean("session_rewards"));
    }
}
