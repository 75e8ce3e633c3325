/*
 * Robolectric tests of MainActivity's start-up config load against a local BackendServer serving
 * stubs/backend/backend.json or an edited copy of it. serve starts the backend on a free port and
 * stores its address under the blank key in VpnAdsConfig's store before launch builds the
 * activity. Responses arrive on other threads, so waitFor polls in real time while moving the main
 * looper. Progress is judged by which step views, found by raw ids, are visible and by which
 * values the store holds.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import ads.VpnAdsConfig;
import backend.BackendServer;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;
import util.CryptoUtils;

/** The config load from the backend, as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTest {
    /**
     * Read relative to the working directory; variant copies and edits it.
     */
    private static final Path DATA = Paths.get("stubs/backend/backend.json");
    private BackendServer backend;
    private String base;

    @Before
    public void setUp() {
        // A fresh store for each test, so the backend address and config stored by one test do not
        // carry over.
        VpnAdsConfig.db = new ProtectDb(App.context);
        MainActivity.countdownStarted = false;
        VpnAdsConfig.updateRequested = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        // Null when the test stopped the backend itself.
        if (backend != null) {
            backend.stop();
        }
    }

    private void serve(Path data) throws Exception {
        backend = new BackendServer(data);
        // start(0) takes a free port and returns it.
        base = "http://127.0.0.1:" + backend.start(0);
        // Written before launch so the first request already goes to this backend.
        VpnAdsConfig.db.writeString("", base + "/");
    }

    /** The data file with texts replaced (pairs of from, to), written to a temporary file. */
    private static Path variant(String... fromTo) throws Exception {
        String text = new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8);
        for (int i = 0; i < fromTo.length; i += 2) {
            // Each text to replace must be present, so a changed data file fails here instead of
            // silently serving an unedited copy.
            assertTrue(text.contains(fromTo[i]));
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        Path file = Files.createTempFile("backend", ".json");
        // A new temporary file for each call, deleted when the JVM exits.
        file.toFile().deleteOnExit();
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // The wait is bounded in real time because the backend answers on its own threads; each 20
        // ms pass also moves the looper 20 ms so that callbacks posted there run.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition met on the last pass still counts;
        // waitFor(() -> false, ms) serves as a plain bounded wait.
        return done.getAsBoolean();
    }

    private static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void configIsFetchedStoredAndStepsAdvance() throws Exception {
        serve(DATA);
        MainActivity activity = launch();
        assertTrue(waitFor(() -> shown(activity, 2131297741), 5000));
        // Steps one to four are marked; the config and the server-file address are stored.
        assertTrue(shown(activity, 2131297738) && shown(activity, 2131297740));
        assertEquals("Update available", VpnAdsConfig.db.readString("update_title"));
        assertEquals(1, VpnAdsConfig.db.readInt("app_version_update"));
        // decrypt with the empty key gives back the stored address, or the stored text unchanged
        // if it is not cipher text.
        assertEquals(base + "/server_file", String.valueOf(CryptoUtils.decrypt("", VpnAdsConfig.db.readString("ZmlsZWRldGE="))));
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog at all or when the latest one lacks the update title
        // view.
        assertTrue(latest == null || latest.findViewById(2131297681) == null);
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // Raises the served version from 1 to 2 and turns update on.
        serve(variant("\"version\": 1,", "\"version\": 2,", "\"update\": false,", "\"update\": true,"));
        MainActivity activity = launch();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(2131297681) != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update available", ((TextView) dialog.findViewById(2131297681)).getText().toString());
        assertEquals("A newer version of the app is available.", ((TextView) dialog.findViewById(2131296606)).getText().toString());
        assertEquals("Update", ((TextView) dialog.findViewById(2131296513)).getText().toString());
        assertEquals("Later", ((TextView) dialog.findViewById(2131296514)).getText().toString());
        // The update returns before step four.
        assertTrue(shown(activity, 2131297740));
        assertFalse(shown(activity, 2131297741));
        assertTrue(dialog.findViewById(2131296563).hasOnClickListeners());
        String[] links = {base + "/update", base + "/update2"};
        int[] buttons = {2131296704, 2131296621};
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Skips intents started for other reasons until the first ACTION_VIEW.
            while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction())) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(intent);
            assertEquals(links[i], intent.getDataString());
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedRequestsStopTheSteps() throws Exception {
        // The server file the config names is missing (404): the config is applied (step one),
        // the server-file callback ends there.
        serve(variant("{base}/server_file", "{base}/missing"));
        MainActivity activity = launch();
        assertTrue(waitFor(() -> shown(activity, 2131297738), 5000));
        // A bounded 500 ms wait gives a later step time to show before the check.
        waitFor(() -> false, 500);
        assertFalse(shown(activity, 2131297740));
    }

    @Test
    public void stoppedBackendLeavesNothingStored() throws Exception {
        serve(DATA);
        // Stopped before launch, so every request finds nothing listening.
        backend.stop();
        backend = null;
        MainActivity activity = launch();
        waitFor(() -> false, 1500);
        assertFalse(shown(activity, 2131297738));
        // Nothing was stored, so the read returns the empty default.
        assertEquals("", VpnAdsConfig.db.readString("ZmlsZWRldGE="));
    }
}
