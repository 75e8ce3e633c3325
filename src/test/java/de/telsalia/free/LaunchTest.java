/*
 * Robolectric tests of MainActivity's startup: the splash with moving step bars, the first-run
 * terms dialog after a config load from a local BackendServer, VPN consent and notification
 * permission, offline handling, locale choice and the stored server shown on screen, plus several
 * static helpers. setUp rebuilds the process-wide settings store through AppInitializer.init and
 * resets MainActivity's static flags, and grants consent and notification permission by default,
 * so each test only withholds what it exercises. tearDown stops the backend only if a test started
 * one. idle() advances the main looper; waitFor also sleeps in real time, so an answer from the
 * live local server can arrive.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import ads.VpnAdsConfig;
import backend.BackendServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.activity.MainActivity;
import startup.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Application app;
    /**
     * Set only by tests that need served config; tearDown checks it for null.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.US);
        // The settings store is process-wide; each test has a fresh Application.
        VpnAdsConfig.db = null;
        // Must follow the null assignment so the store is rebuilt against this test's Application.
        AppInitializer.init();
        VpnAdsConfig.updateRequested = false;
        VpnAdsConfig.dialog = null;
        MainActivity.countdownStarted = false;
        MainActivity.isSplashVisible = true;
        MainActivity.instance = null;
        MainActivity.serverDialog = null;
        OpenVPNService.M = "";
        // A null prepare result means consent is given; tests that need the permission dialog set
        // an intent.
        ShadowVpnService.setPrepareResult(null);
        // Granted by default so launches do not stop at the notification request.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms real sleep plus 20 ms of looper time, about five seconds;
        // the closing assertion fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Picks out a dialog by a view id it contains, since a launch may have shown several; only
     * dialogs still showing count.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static MainActivity launch() {
        // Runs the full lifecycle up to visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Splash with moving step bars; after the config load the first-run terms dialog. */
    @Test
    public void splashThenTermsDialogOnFirstRun() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/backend.json"));
        // start(0) returns the port the server listens on, which becomes the base address stored
        // for the app.
        VpnAdsConfig.db.writeString("", "http://127.0.0.1:" + backend.start(0) + "/");
        // Only create() runs here, so the animator exists and the listener can be attached before
        // the splash starts it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.coverLayout.getVisibility());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        // A one-element array, because the lambda cannot assign a local variable.
        int[] highest = {0};
        activity.progressAnimator.addUpdateListener(a -> highest[0] = Math.max(highest[0], activity.stepBar1.getProgress()));
        controller.start().postCreate(null).resume().visible();
        idle(300);
        assertTrue("step bar 1 moves", highest[0] > 0);

        waitFor(() -> shownDialogWith(R.id.terms_accept) != null);
        Dialog terms = shownDialogWith(R.id.terms_accept);
        ShadowActivity shadow = shadowOf(activity);
        // Cleared so the next started activities are exactly those from the two link clicks.
        shadow.clearNextStartedActivities();
        terms.findViewById(R.id.privacy_link).performClick();
        assertEquals("https://provider.example/privacy.html", shadow.getNextStartedActivity().getDataString());
        terms.findViewById(R.id.terms_link).performClick();
        assertEquals("https://provider.example/terms.html", shadow.getNextStartedActivity().getDataString());
        terms.findViewById(R.id.terms_accept).performClick();
        assertFalse(terms.isShowing());
        assertTrue(VpnAdsConfig.db.readBoolean("terms_of_service"));
        // The splash cover has given way to the main layout.
        assertEquals(View.GONE, activity.coverLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
    }

    /** Without VPN consent the permission dialog; approve asks consent, then the splash starts. */
    @Test
    public void vpnPermissionDialogApproveAndCancel() {
        VpnAdsConfig.db.writeBoolean("terms_of_service", true);
        // A non-null prepare intent means consent is still missing, which makes the launch show
        // the permission dialog.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        MainActivity activity = launch();
        Dialog dialog = shownDialogWith(R.id.vpn_permission_ok);
        assertNotNull(dialog);
        dialog.findViewById(R.id.vpn_permission_ok).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, request.requestCode);
        assertEquals("android.net.vpn.PREPARE", request.intent.getAction());
        // Reset before the result arrives, so the check that follows it sees consent and starts
        // the splash.
        ShadowVpnService.setPrepareResult(null);
        assertFalse(MainActivity.countdownStarted);
        // receiveResult delivers the OK result to the activity's result handler.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(MainActivity.countdownStarted);
        assertEquals("Qk9TVE9O", activity.locationText.getText().toString());

        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        MainActivity.instance = null;
        MainActivity second = launch();
        // Cancel in the permission dialog finishes the screen.
        shownDialogWith(R.id.vpn_permission_cancel).findViewById(R.id.vpn_permission_cancel).performClick();
        assertTrue(second.isFinishing());
    }

    /** With consent the screen shows the stored server, defaults when none is stored. */
    @Test
    public void mainScreenShowsStoredServer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNull(shownDialogWith(R.id.vpn_permission_ok));
        assertEquals("Qk9TVE9O", activity.locationText.getText().toString());
        assertEquals("VVNB", activity.countryText.getText().toString());
        assertEquals(R.drawable.flag_germany, shadowOf(activity.flagIcon.getDrawable()).getCreatedFromResId());

        // Writes a different server straight into the app's server preferences under raw keys;
        // pause and resume make the screen read them again.
        app.getSharedPreferences("bmV0d29ya3M=", 0).edit().putString("Y2l0eQ==", "Tokyo")
                .putString("Y291bnRyeQ==", "Japan").putString("aW1hZ2U=", "japan").commit();
        controller.pause().resume();
        assertEquals("Tokyo", activity.locationText.getText().toString());
        assertEquals("Japan", activity.countryText.getText().toString());
        assertEquals(R.drawable.flag_japan, shadowOf(activity.flagIcon.getDrawable()).getCreatedFromResId());
    }

    /** API 33+: notification permission asked first; either answer continues the start. */
    @Test
    public void notificationPermissionAnswers() {
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity activity = launch();
        // The launch stops at the notification request, code 106, without starting the countdown.
        assertEquals(106, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(MainActivity.countdownStarted);
        String[] permission = {"android.permission.POST_NOTIFICATIONS"};

        // 0 is PERMISSION_GRANTED: the start continues with no toast.
        activity.onRequestPermissionsResult(106, permission, new int[]{0});
        assertTrue(MainActivity.countdownStarted);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Consent is withheld first, so after a denial the flow is seen to go on to the VPN
        // dialog.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        // -1 is PERMISSION_DENIED: a toast, and then the start continues.
        activity.onRequestPermissionsResult(106, permission, new int[]{-1});
        assertEquals("Need permission to send notifications.", ShadowToast.getTextOfLatestToast());
        assertNotNull(shownDialogWith(R.id.vpn_permission_ok));
    }

    /** Offline start shows the offline layout, toast and dialog; its two buttons. */
    @Test
    public void offlineStart() {
        // No active network makes the launch take the offline path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.coverLayout.getVisibility());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs tasks already posted, without moving the clock.
        idle(0);
        assertTrue(activity.isFinishing());
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        MainActivity second = launch();
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Close", retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(second.isFinishing());
        // The restart is not started until the clock moves, so it is looked for only after 500 ms.
        idle(500);
        Intent restart = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** A Persian default locale gives the screen fa, any other en. */
    @Test
    public void languageFollowsDefaultLocale() {
        Locale.setDefault(new Locale("fa"));
        assertEquals("fa", launch().getResources().getConfiguration().getLocales().get(0).getLanguage());
        Locale.setDefault(Locale.GERMANY);
        assertEquals("en", launch().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Back on the splash closes the screen; leaving it clears the connected-time counters. */
    @Test
    public void backOnSplashAndLeaving() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Pausing resets this stored counter to zero and clears the foreground flag.
        VpnAdsConfig.db.writeInt("time_connected", 42);
        controller.pause();
        assertEquals(0, VpnAdsConfig.db.readInt("time_connected"));
        assertFalse(MainActivity.isForeground);
        controller.resume();
        assertEquals(View.VISIBLE, activity.coverLayout.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The rating prompt comes every third time; the step label stays inside its bar. */
    @Test
    public void ratingEveryThirdAndLabelClamp() {
        // The counter goes on across calls: false, false, true, then false again.
        assertFalse(MainActivity.shouldShowRating());
        assertFalse(MainActivity.shouldShowRating());
        assertTrue(MainActivity.shouldShowRating());
        assertFalse(MainActivity.shouldShowRating());

        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.layout(0, 0, 300, 10);
        TextView label = new TextView(app);
        label.setLayoutParams(new RelativeLayout.LayoutParams(60, 20));
        label.layout(0, 0, 60, 20);
        // Each pair is {progress, expected left margin}, with a 300 px bar and a 60 px label. The
        // label is centred on the progress point and clamped to the bar: 50 gives 150 - 30 = 120;
        // 5 gives 15 - 30 = -15, clamped to 0; 100 gives 300 - 30 = 270, clamped to 300 - 60 =
        // 240.
        int[][] cases = {{50, 120}, {5, 0}, {100, 240}};
        for (int[] c : cases) {
            MainActivity.positionLabel(c[0], bar, label);
            assertEquals(c[1], ((RelativeLayout.LayoutParams) label.getLayoutParams()).leftMargin);
        }
    }

    /** The tunnel counts as up only in its own mode and not while the splash flow owns it. */
    @Test
    public void tunnelActiveFollowsMode() {
        OpenVPNService.M = "CONNECTED";
        assertTrue(MainActivity.isTunnelActive());
        // While an update is requested, even a connected mode does not count as an active tunnel.
        VpnAdsConfig.updateRequested = true;
        assertFalse(MainActivity.isTunnelActive());
        VpnAdsConfig.updateRequested = false;
        OpenVPNService.M = "DISCONNECTED";
        assertFalse(MainActivity.isTunnelActive());
    }
}
