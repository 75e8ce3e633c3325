/*
 * Robolectric tests for rating and sharing on the main screen. Before each test, launch gives the
 * shared settings store a fresh object on the test's application and marks the terms accepted. It
 * then builds MainActivity and idles the main looper, so each test starts from a settled screen.
 * The tests then drive the rating bar, the daily rating prompt and the share entry, checking
 * toasts, log output, dialogs and the intents the activity starts.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.VpnAdsConfig;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // The settings store outlives the test's application (AppInitializer keeps the first); start clean.
        VpnAdsConfig.db = new ProtectDb(RuntimeEnvironment.getApplication());
        // Written before the activity is built, so its setup already sees the terms as accepted.
        VpnAdsConfig.db.writeBoolean("terms_of_service", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted during setup before any test step.
        ShadowLooper.idleMainLooper();
    }

    /** Taps "Rate us" on the main screen (its onClick is OpenTelegram) and returns the dialog's bar. */
    private RatingBar openRatingDialog() {
        ((ViewGroup) activity.findViewById(R.id.main_links)).getChildAt(2).performClick();
        // getLatestDialog returns the dialog the click just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.rate_dialog_bar);
    }

    @Test
    public void lowRatingThanks() {
        // Three stars gives the thanks toast, as the lower branch.
        openRatingDialog().setRating(3);
        assertEquals(activity.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highRatingAsksForReviewWhichFailsWithoutStore() {
        // Clears earlier logs so the match below sees only this test's output.
        ShadowLog.clear();
        // Four stars takes the review branch; with no store on the host the request fails, and
        // that failure is logged under the Review tag instead of showing a toast.
        openRatingDialog().setRating(4);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Review").stream().anyMatch(l -> l.msg.contains("Review Error(-1)")));
    }

    @Test
    public void dailyRatingDialogOncePerDayAndRateOpensStore() {
        // Resetting hour_set_rate to 0 makes the daily prompt show on the first call below.
        VpnAdsConfig.db.writeInt("hour_set_rate", 0);
        MainActivity.showRatingOrTerms(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The positive button dismisses the prompt and opens the app's store page as a VIEW
        // intent.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=de.telsalia.free", store.getDataString());

        MainActivity.showRatingOrTerms(activity);
        // The second call on the same day shows no new dialog; the latest one is still the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSendsChooserWithStoreLink() {
        ((ViewGroup) activity.findViewById(R.id.main_links)).getChildAt(0).performClick();
        // Sharing starts a chooser that wraps the SEND intent; the inner intent is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=de.telsalia.free", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
