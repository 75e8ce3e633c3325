/*
 * Robolectric tests drive the two connected-state screens, ConnectedVpnActivity and
 * ConnectedVpnActivitySec, checking server info, rating and reward dialogs, the rules for leaving,
 * and the boost countdown, some with a session brought up by connect(). Most state they touch is
 * static fields or the VpnAdsConfig.db preferences, which outlive any one activity, so reset()
 * clears them before each test. Time moves only through idle(), which runs the main looper with a
 * paused choreographer, so countdowns and animations advance exactly as far as a test asks.
 * boost() builds the boost screen with MainActivity created beneath it once per test through
 * mainBelow().
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.RatingBar;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import ads.ConnectAdLoader;
import ads.InterstitialAdManager;
import ads.VpnAdsConfig;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.RewardActivity;

@RunWith(RobolectricTestRunner.class)
public class ConnectedScreensTest {

    /**
     * Created lazily by mainBelow(); JUnit makes a new instance per test, so it starts null in
     * each test.
     */
    private MainActivity main;

    @Before
    public void reset() {
        // commit() writes synchronously, so every activity built afterwards sees only the defaults
        // plus what the test itself writes.
        VpnAdsConfig.db.preferences.edit().clear().commit();
        // These are statics, so a session, mode string or dialog left by an earlier test would
        // otherwise leak into this one.
        OpenVPNService.stopSession();
        OpenVPNService.M = "";
        VpnAdsConfig.updateRequested = false;
        ConnectedVpnActivitySec.isBoosting = false;
        ConnectedVpnActivitySec.ratingDialog = null;
        InterstitialAdManager.adShowing = false;
        ConnectAdLoader.activityAdPending = false;
        ConnectAdLoader.admobAdShowing = false;
        // The screens' pulse animations restart forever: frames only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, frames advance with the looper clock at one per 16 ms, so
        // idle(1000) delivers about 62 frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due along the way.
     */
    private static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A session through the OpenVPN stand-in, up after its WAIT, AUTH, CONNECTED steps. */
    private static void connect() {
        // The assertion makes any later test that needs a tunnel fail here, and not at some
        // distant check.
        OpenVPNService.connect(RuntimeEnvironment.getApplication(), "remote 127.0.0.1 1194\n");
        idle(1000);
        assertEquals("CONNECTED", OpenVPNService.M);
    }

    /**
     * Depth-first search over the view tree for the first TextView with exactly this text;
     * contentEquals also matches styled text. It returns null when nothing matches, so a missing
     * button surfaces in callers as a NullPointerException on performClick.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Connected info with a tunnel up: server name, flag, ping; the blank stats URL reaches
    // nothing, its failure handler runs and the IP spinner stays.
    @Test
    public void connectedInfoShowsServerAndKeepsIpSpinnerWhenStatsFail() {
        connect();
        // setup() runs the whole lifecycle up to visible, so the screen has read the session state
        // before the assertions.
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        assertEquals("VVNB", a.serverNameText.getText().toString());
        assertEquals(View.VISIBLE, a.flagImage.getVisibility());
        assertTrue(a.pingText.getText().toString().endsWith(" ms"));
        assertFalse(a.statusText.getText().toString().contains("not protect"));
        // The IP text is captured before five seconds pass and compared afterwards; the failed
        // request must leave it untouched.
        String ipBefore = a.ipText.getText().toString();
        idle(5000);
        assertEquals(ipBefore, a.ipText.getText().toString());
        assertEquals(View.VISIBLE, a.ipText.getVisibility());
        assertEquals(View.GONE, a.speedBar.getVisibility());
        assertEquals(View.VISIBLE, a.pingText.getVisibility());
    }

    // No tunnel -> "not protected", no server, no flag.
    @Test
    public void connectedInfoWithoutTunnelShowsNotProtected() {
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        assertEquals("You are not protect", a.statusText.getText().toString());
        // With no session, the server and ping fields hold the literal text "null".
        assertEquals("null", a.serverNameText.getText().toString());
        assertEquals("null", a.pingText.getText().toString());
        assertEquals(View.GONE, a.flagImage.getVisibility());
    }

    // A high rating opens the store page, a low one thanks.
    @Test
    public void ratingBarHighOpensStoreLowThanks() {
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        // setRating calls the bar's change listener synchronously, so the started intent is
        // already queued.
        a.ratingBar.setRating(5);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                store.getData().toString());
        a.ratingBar.setRating(2);
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity pops the queue, and the store intent was taken at the earlier
        // call, so null here means the low rating started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // The stored settings ask for the rate dialog; its button rates and records it.
    @Test
    public void rateDialogShownWhenAskedAndRecordsRating() {
        // All three settings are written before the screen is built, so that it asks for the
        // dialog in setup.
        VpnAdsConfig.db.writeBoolean("rate_dialog", true);
        VpnAdsConfig.db.writeBoolean("complete_rate", false);
        VpnAdsConfig.db.writeString("rate_dialog_button", "Rate");
        Robolectric.buildActivity(ConnectedVpnActivity.class).setup();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(VpnAdsConfig.db.readBoolean("complete_rate"));
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        // Once rated it is not asked again.
        ShadowDialog.reset();
        Robolectric.buildActivity(ConnectedVpnActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // After three connections leaving shows the speed-up dialog; "Speed up now" opens the
    // reward screen, "no thanks" dismisses it; the count starts over.
    @Test
    public void speedUpDialogAfterThreeConnections() {
        VpnAdsConfig.db.writeBoolean("admob_reward", true);
        // Three is the count at which leaving offers the speed-up.
        VpnAdsConfig.db.writeInt("reward_count", 3);
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        a.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The count is zeroed as soon as the dialog shows, before any button is pressed.
        assertEquals(0, VpnAdsConfig.db.readInt("reward_count"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(RewardActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Written again because showing the first dialog zeroed it.
        VpnAdsConfig.db.writeInt("reward_count", 3);
        ConnectedVpnActivity b = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        // The Close button leads to the same dialog as back.
        byText(b.getWindow().getDecorView(), "Close").performClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(d.isShowing());
        assertFalse(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    // Rules of leaving: under three connections Close/back just close; with the reward ads off
    // the speed-up check closes the screen.
    @Test
    public void leavingWithoutSpeedUpCloses() {
        // One connection is below the threshold, so neither Close nor back offers the speed-up.
        VpnAdsConfig.db.writeInt("reward_count", 1);
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        byText(a.getWindow().getDecorView(), "Close").performClick();
        idle(100);
        assertTrue(a.isFinishing());
        ConnectedVpnActivity b = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        b.onBackPressed();
        idle(100);
        assertTrue(b.isFinishing());
        // With reward ads off, even a count of three closes the screen; there is no idle before
        // the assertion, so the finish happens inside onBackPressed.
        VpnAdsConfig.db.writeBoolean("admob_reward", false);
        VpnAdsConfig.db.writeInt("reward_count", 3);
        ConnectedVpnActivity c = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        c.onBackPressed();
        assertTrue(c.isFinishing());
    }

    // The reward button opens the reward screen with the session reward cleared.
    @Test
    public void rewardButtonOpensRewardScreen() {
        // Set first, so the assertion at the end shows the button cleared it.
        VpnAdsConfig.db.writeBoolean("session_rewards", true);
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        a.findViewById(R.id.reward_button).performClick();
        assertEquals(RewardActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(VpnAdsConfig.db.readBoolean("session_rewards"));
    }

    /** The boost screen as the app has it: MainActivity (which sets up the ad managers) below. */
    private ActivityController<ConnectedVpnActivitySec> boost(Intent intent) {
        // A null intent means a plain visit; building its default intent goes through mainBelow(),
        // so MainActivity exists before the boost screen.
        if (intent == null) {
            intent = new Intent(mainBelow(), ConnectedVpnActivitySec.class);
        }
        return Robolectric.buildActivity(ConnectedVpnActivitySec.class, intent).setup();
    }

    private MainActivity mainBelow() {
        if (main == null) {
            // A null prepare result means VPN consent is already given, so MainActivity starts
            // without its permission dialog.
            ShadowVpnService.setPrepareResult(null);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        return main;
    }

    private static String progress(ConnectedVpnActivitySec s) {
        // Reads the percentage text the boost screen shows while counting.
        return text(s, R.id.boost_progress_text);
    }

    // MainActivity, finding the tunnel already up, starts the boost screen with "after";
    // it counts down with its progress text, shows the connected state and closes itself.
    @Test
    public void boostAfterConnectCountsDownThenCloses() {
        connect();
        // Two flags are written by raw key straight into the preferences, next to the helper-based
        // write below.
        VpnAdsConfig.db.preferences.edit().putBoolean("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", false)
                .putBoolean("YWZ0ZXJfY29ubmVjdF9iYWNrX3Nob3c=", true).commit();
        VpnAdsConfig.db.writeBoolean("ads_ac", true);
        // Granted so MainActivity does not stop at the notification request before reaching the
        // boost screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = mainBelow();
        Intent started = shadowOf(main).getNextStartedActivity();
        // MainActivity may start other screens first; each getNextStartedActivity call pops one
        // intent, and the loop stops at the boost screen or when the queue is empty.
        while (started != null && !ConnectedVpnActivitySec.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(started);
        assertTrue(started.getBooleanExtra("after", false));
        ConnectedVpnActivitySec s = boost(started).get();
        assertEquals(s.getString(R.string.boost_title_after), s.titleText.getText().toString());
        // At 7.5 s the countdown is still running; by 15.5 s in total it has ended.
        idle(7500);
        assertTrue(ConnectedVpnActivitySec.isBoosting);
        assertFalse(s.isFinishing());
        idle(8000);
        // The percentage must be positive, with no leading zero.
        assertTrue(progress(s), progress(s).matches("[1-9][0-9]*%"));
        assertEquals(s.getString(2131820808), s.statusText.getText().toString());
        assertFalse(ConnectedVpnActivitySec.isBoosting);
        idle(600);
        assertTrue(s.isFinishing());
        // The boost screen closes without taking the session down.
        assertEquals("CONNECTED", OpenVPNService.M);
    }

    // Without "after" the countdown ends in the connected info with the reward offer;
    // the offer dialog leads to the reward screen.
    @Test
    public void boostCountdownThenRewardOfferOpensRewardScreen() {
        VpnAdsConfig.db.writeBoolean("ads_reward", true);
        ConnectedVpnActivitySec s = boost(null).get();
        // On a first visit the rating dialog is not shown.
        assertNull(ConnectedVpnActivitySec.ratingDialog);
        // At 10 s the boost is running and the info panel is hidden; by 21 s in total the
        // countdown is over and the panel has replaced it.
        idle(10000);
        assertTrue(ConnectedVpnActivitySec.isBoosting);
        assertEquals(View.GONE, s.findViewById(R.id.info).getVisibility());
        idle(11000);
        assertTrue(progress(s), progress(s).matches("[1-9][0-9]*%"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.info).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.boost).getVisibility());
        assertEquals(s.getString(2131820808), s.statusText.getText().toString());
        assertFalse(s.isFinishing());
        // The offer dialog's watch button closes the dialog and the screen and starts the reward
        // screen.
        s.rewardButtonLayout.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.reward_watch_button).performClick();
        assertFalse(offer.isShowing());
        assertTrue(s.isFinishing());
        assertEquals(RewardActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    // The rating dialog comes every third visit (not after connect); high rating -> store,
    // low -> thanks, its close button dismisses it.
    @Test
    public void boostRatingDialogEveryThirdVisit() {
        // The first two visits only count; the third shows the dialog and zeroes the stored
        // counter.
        boost(null);
        boost(null);
        assertNull(ConnectedVpnActivitySec.ratingDialog);
        ConnectedVpnActivitySec s = boost(null).get();
        Dialog d = ConnectedVpnActivitySec.ratingDialog;
        assertTrue(d.isShowing());
        assertEquals(0, VpnAdsConfig.db.readInt("show_dialog_rating"));
        RatingBar bar = d.findViewById(R.id.rate_dialog_bar);
        bar.setRating(5);
        assertEquals(Intent.ACTION_VIEW, shadowOf(s).getNextStartedActivity().getAction());
        bar.setRating(1);
        // A low rating shows the toast for this resource id.
        assertEquals(s.getString(2131821630), ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.rate_close).performClick();
        assertFalse(d.isShowing());

        // The static still holds the dialog from above; clearing it makes the null check below
        // meaningful.
        ConnectedVpnActivitySec.ratingDialog = null;
        // Two means the next visit would be the third, but an "after" visit still shows no dialog
        // while it zeroes the counter.
        VpnAdsConfig.db.writeInt("show_dialog_rating", 2);
        ConnectedVpnActivitySec after = boost(new Intent(s, ConnectedVpnActivitySec.class).putExtra("after", true)).get();
        assertNull(ConnectedVpnActivitySec.ratingDialog);
        assertEquals(0, VpnAdsConfig.db.readInt("show_dialog_rating"));
        // The rest of the setup still runs: its progress counts from the first frame on.
        idle(100);
        // About two seconds after setup the progress text already shows a positive percentage.
        idle(2000);
        assertTrue(progress(after), progress(after).matches("[1-9][0-9]*%"));
    }

    // A reward earned from the boost screen's rewarded ad ends the boost.
    @Test
    public void boostRewardEarnedEndsBoost() {
        VpnAdsConfig.db.writeBoolean("ads_reward", true);
        ConnectedVpnActivitySec s = boost(null).get();
        idle(2000);
        assertTrue(ConnectedVpnActivitySec.isBoosting);
        // Called directly with null; the boost ends at once, with no idle in between.
        s.onUserEarnedReward(null);
        assertFalse(ConnectedVpnActivitySec.isBoosting);
        assertEquals(View.VISIBLE, s.findViewById(R.id.boost_done).getVisibility());
        assertEquals(View.VISIBLE, s.rewardButtonLayout.getVisibility());
        assertEquals(s.getString(2131820808), s.statusText.getText().toString());
    }

    // The close button closes the boost screen and leaves the tunnel up; leaving while the
    // countdown runs stops the connection and closes it.
    @Test
    public void boostCloseButtonAndLeavingWhileBoosting() {
        // MainActivity is created before the session comes up.
        mainBelow();
        connect();
        ConnectedVpnActivitySec s = boost(null).get();
        byText(s.getWindow().getDecorView(), "Close").performClick();
        // Gives the posted close time to run.
        idle(600);
        assertTrue(s.isFinishing());
        assertEquals("CONNECTED", OpenVPNService.M);

        ActivityController<ConnectedVpnActivitySec> c = boost(null);
        idle(1500);
        assertTrue(ConnectedVpnActivitySec.isBoosting);
        // Pausing while the countdown runs stops the connection and finishes the screen, with the
        // toast for this resource id.
        c.pause();
        idle(200);
        assertTrue(c.get().isFinishing());
        assertEquals(c.get().getString(2131820871), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.isVpnConnected());
    }
}
