/*
 * Robolectric tests that drive MainActivity and the boost screen through the app's ad flows:
 * consent and AdMob start-up, the connect-tap interstitial, the native and internal ad cards, and
 * the exit, DC, BC, SPL and AC interstitials. Each test stores its ad settings with storeAds,
 * which writes through VpnAdsConfig.saveAdmobConfig. It then launches a screen and moves the main
 * looper's clock so that posted and delayed ad steps run. Before each test, reset swaps in a fresh
 * ProtectDb and clears the static flags of ConnectAdLoader, InterstitialAdManager, MainActivity
 * and VpnAdsConfig, because these statics outlive a single test.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.UserMessagingPlatform;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVpnService;

import ads.ConnectAdLoader;
import ads.InterstitialAdManager;
import ads.VpnAdsConfig;
import de.telsalia.free.Tool.ProtectDb;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    /**
     * A small PNG that the local image server sends for every request, so the internal ad's icon
     * and banner views get a drawable.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Started only by the internal-ad test; stopImages stops it when it is set.
     */
    private HttpServer images;

    @Before
    public void reset() {
        // The settings store outlives the test's application (AppInitializer keeps the first); start clean.
        VpnAdsConfig.db = new ProtectDb(RuntimeEnvironment.getApplication());
        // OpenVPNService.M holds the engine's state text, and blank means no state; tests that
        // need a live tunnel set CONNECTED after this runs.
        OpenVPNService.M = "";
        // Each flag below is static, so a value left by an earlier test would change which ad step
        // the next launch takes.
        VpnAdsConfig.updateRequested = false;
        MainActivity.countdownStarted = false;
        ConnectAdLoader.connectAdRequested = false;
        ConnectAdLoader.pendingConnectShow = false;
        ConnectAdLoader.admobAdShowing = false;
        ConnectAdLoader.activityAdRequested = false;
        ConnectAdLoader.activityAdPending = false;
        ConnectAdLoader.disconnectAdRequested = false;
        InterstitialAdManager.bcPending = false;
        InterstitialAdManager.splPending = false;
        InterstitialAdManager.adShowing = false;
        InterstitialAdManager.acRequested = false;
        InterstitialAdManager.splLoaded = false;
        VpnAdsConfig.db.writeBoolean("terms_of_service", true);
        // Notification permission and VPN consent given, so the launch goes on to the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // A null prepare result makes VpnService.prepare answer null, which on the platform means
        // no consent screen is needed.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stopImages() {
        // Null when the test did not start an image server.
        if (images != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            images.stop(0);
        }
    }

    /** Stores the ad settings through the config load's own store, by their JSON names ("" / false if not given). */
    private static void storeAds(String... pairs) {
        // Arguments are read as key, value pairs, and a later pair with the same key replaces an
        // earlier one; an odd count throws ArrayIndexOutOfBoundsException on the last key.
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        // A flag is true only for the exact text "true"; an absent key or any other text gives
        // false.
        Function<String, Boolean> b = k -> "true".equals(m.get(k));
        // Texts default to empty. For example, storeAds("ads_dc", "true") leaves ads_dc_id as "",
        // which is the case the unavailable-DC test relies on.
        Function<String, String> t = k -> m.getOrDefault(k, "");
        // Arguments are positional in saveAdmobConfig's order; slots without a JSON name are fixed
        // to false, "", 1 or 0.0, so no test can change them.
        VpnAdsConfig.saveAdmobConfig(b.apply("admob_after_exit"), b.apply("admob_on_connect_click"),
                b.apply("admob_native_enabled"), b.apply("admobset_connect_acitivity"), false, false, false, false,
                t.apply("admob_id"), t.apply("admob_interstitial"), "", t.apply("admob_native"), "", "", "", 1,
                b.apply("internal_ads"), t.apply("internal_ads_title"), t.apply("internal_ads_message"),
                t.apply("internal_ads_icon"), t.apply("internal_ads_banner"), t.apply("internal_ads_btn_text"),
                t.apply("internal_ads_link"), b.apply("ads_bc"), b.apply("ads_spl"), b.apply("ads_ac"), b.apply("ads_dc"),
                false, t.apply("ads_bc_id"), t.apply("ads_spl_id"), t.apply("ads_ac_id"), t.apply("ads_dc_id"), "",
                false, false, b.apply("ads_enabled"), t.apply("ads_key"), false, "", false, false, false, false, 0.0, false);
    }

    /** The device reports its current network as a VPN, as it does while the tunnel is up. */
    private static void vpnNetworkUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network itself gets the VPN transport, so code that asks for the active
        // network's capabilities sees a tunnel.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static MainActivity launch() {
        // setup runs the activity through create, start and resume; draining the looper afterwards
        // runs what start-up posted before the test asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock by ms and runs each task due by then, for delayed steps
        // the tests wait 2100 to 15000 ms for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void consentUpdatedAndAdMobInitialised() throws Exception {
        // App id, connect-click flag and interstitial unit together, so start-up loads a connect
        // ad.
        storeAds("admob_id", "ca-app-pub-1~1", "admob_on_connect_click", "true", "admob_interstitial", "ca-app-pub-1/2");
        // Cleared so the log check below sees only this launch's entries.
        ShadowLog.clear();
        MainActivity first = launch();
        assertTrue(UserMessagingPlatform.getConsentInformation(first).canRequestAds());
        // Any entry under this tag fails the test, whatever its level.
        assertTrue(ShadowLog.getLogsForTag("GOOGLE GDP").isEmpty());
        assertTrue(VpnAdsConfig.db.readBoolean("admobFirstInit"));
        // The loaded connect interstitial is kept on the shared loader after start-up.
        assertNotNull(VpnAdsConfig.connectAdLoader.connectAd);
    }

    @Test
    public void connectInterstitialShownOnConnectTapInsteadOfConnecting() throws Exception {
        storeAds("admob_id", "ca-app-pub-1~1", "admob_on_connect_click", "true", "admob_interstitial", "ca-app-pub-1/2");
        MainActivity activity = launch();
        // Launch alone has queued the connect ad for the next tap.
        assertTrue(ConnectAdLoader.pendingConnectShow);

        // The tap shows the ad instead of connecting: it is showing at once, and after the looper
        // runs it has closed, every flag is false and the button is not busy.
        activity.connectButton.performClick();
        assertTrue(ConnectAdLoader.admobAdShowing);
        ShadowLooper.idleMainLooper();
        assertFalse(ConnectAdLoader.pendingConnectShow);
        assertFalse(ConnectAdLoader.admobAdShowing);
        assertFalse(activity.connectBusy);
    }

    @Test
    public void nativeAdBoundIntoCard() throws Exception {
        // Only the native flag and its unit are given: no app id and no interstitial.
        storeAds("admob_native_enabled", "true", "admob_native", "ca-app-pub-1/3");
        MainActivity activity = launch();
        ViewGroup card = activity.findViewById(R.id.ad_card_view);
        // Exactly one child, the inflated NativeAdView.
        assertEquals(1, card.getChildCount());
        NativeAdView adView = (NativeAdView) card.getChildAt(0);
        assertEquals("Stand-in native ad", ((TextView) adView.getHeadlineView()).getText().toString());
        // The body view is expected to be INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
    }

    @Test
    public void internalAdShowsTextsImagesAndOpensLink() throws Exception {
        // Port 0 takes a free port, read back below for the base address; backlog 0 uses the
        // system default.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", ex -> {
            ex.sendResponseHeaders(200, PNG.length);
            ex.getResponseBody().write(PNG);
            ex.close();
        });
        images.start();
        String base = "http://127.0.0.1:" + images.getAddress().getPort();
        // Only internal-ad keys are set, so no network ad flow takes part.
        storeAds("internal_ads", "true", "internal_ads_title", "Fast VPN Pro", "internal_ads_message", "No limits",
                "internal_ads_btn_text", "Get it", "internal_ads_link", "https://example.org/pro",
                "internal_ads_icon", base + "/icon.png", "internal_ads_banner", base + "/banner.png");
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.internal_ad_layout).getVisibility());
        assertEquals("Fast VPN Pro", ((TextView) activity.findViewById(R.id.internal_ad_title)).getText().toString());
        TextView button = activity.findViewById(R.id.internal_ad_button);
        assertEquals("Get it", button.getText().toString());
        ImageView icon = activity.findViewById(R.id.internal_ad_icon);
        ImageView banner = activity.findViewById(R.id.internal_ad_banner);
        // Images load off the main thread. The loop polls up to 250 times, 20 ms apart (about 5
        // s), and drains the looper each time so the loaded images can be set on the views.
        for (int i = 0; i < 250 && (icon.getDrawable() == null || banner.getDrawable() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(icon.getDrawable());
        assertNotNull(banner.getDrawable());

        button.performClick();
        // The shadow records the started intent instead of opening it.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/pro", open.getDataString());
    }

    @Test
    public void disconnectShowsExitAndDcInterstitialsThenStops() throws Exception {
        // Both the exit interstitial and the DC interstitial are enabled.
        storeAds("admob_after_exit", "true", "admob_interstitial", "ca-app-pub-1/2", "ads_enabled", "true",
                "ads_key", "fb-app-1", "ads_dc", "true", "ads_dc_id", "dc-1");
        // With a VPN network and a CONNECTED state, the tap below asks to disconnect instead of
        // connecting.
        vpnNetworkUp();
        OpenVPNService.M = "CONNECTED";
        MainActivity activity = launch();
        activity.connectButton.performClick();
        // Confirming shows the loading dialog and requests the disconnect ad before the looper
        // runs.
        activity.disconnectDialog.findViewById(R.id.disconnect_confirm).performClick();
        assertTrue(MainActivity.loadingDialog.isShowing());
        assertTrue(ConnectAdLoader.disconnectAdRequested);
        // Draining the looper runs the exit ad through to its close.
        ShadowLooper.idleMainLooper();
        assertFalse(MainActivity.loadingDialog.isShowing());
        // The exit ad's close stops the connection.
        assertEquals(activity.getString(R.string.status_connect), activity.titleText.getText().toString());
        assertFalse(ConnectAdLoader.disconnectAdRequested);
        assertFalse(ConnectAdLoader.admobAdShowing);
        VpnAdsConfig.db.writeString("dt_price", ""); // launch resets it to 0.0; the ad's availability writes it again

        // 2100 ms of clock lets the DC ad's delayed load, show and close run.
        idle(2100);
        // Available (price stored), shown and hidden again.
        assertEquals("0.0", VpnAdsConfig.db.readString("dt_price"));
        assertTrue(VpnAdsConfig.db.readBoolean("init_ads"));
        // DC as the last full-screen ad loaded and its flag back to false show that it was loaded
        // and then used.
        assertEquals("DC", VpnAdsConfig.db.readString("last_full_loaded"));
        assertFalse(VpnAdsConfig.db.readBoolean("DC"));
        assertFalse(InterstitialAdManager.dcLoaded);
        assertFalse(InterstitialAdManager.adShowing);
    }

    @Test
    public void splashConnectSchedulesBcAndSplThenConnectTapShowsBc() throws Exception {
        storeAds("ads_enabled", "true", "ads_key", "fb-app-1", "ads_bc", "true", "ads_bc_id", "bc-1",
                "ads_spl", "true", "ads_spl_id", "spl-1");
        vpnNetworkUp();
        MainActivity activity = launch();
        // The splash flow's own connect (the config load) sets updateRequested; the tunnel then
        // reports CONNECTED through the state broadcast.
        VpnAdsConfig.updateRequested = true;
        n0.b_2.a(activity).c(new Intent("connectionState").putExtra("state", "CONNECTED"));
        ShadowLooper.idleMainLooper();
        assertTrue(VpnAdsConfig.db.readBoolean("init_ads"));

        // 3100 ms lets SPL load and show, which leaves BC pending for the next connect tap.
        idle(3100);
        assertEquals("SPL", VpnAdsConfig.db.readString("last_full_loaded"));
        assertTrue(InterstitialAdManager.splLoaded);
        assertFalse(VpnAdsConfig.db.readBoolean("SPL"));
        assertTrue(InterstitialAdManager.bcPending);

        // With BC pending, the tap shows it, and afterwards every flag is cleared and the button
        // is not busy.
        activity.connectButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(InterstitialAdManager.bcPending);
        assertFalse(InterstitialAdManager.adShowing);
        assertFalse(activity.connectBusy);
    }

    @Test
    public void unavailableDcStillDisconnectsWhenTheCountdownEnds() {
        // No ads_dc_id is given, so the DC ad's unit id is empty and it is expected never to
        // become available.
        storeAds("ads_enabled", "true", "ads_key", "fb-app-1", "ads_dc", "true");
        vpnNetworkUp();
        OpenVPNService.M = "CONNECTED";
        MainActivity activity = launch();
        activity.connectButton.performClick();
        activity.disconnectDialog.findViewById(R.id.disconnect_confirm).performClick();
        // After 2100 ms DC is still unavailable and the loading dialog keeps showing.
        idle(2100);
        assertFalse(VpnAdsConfig.db.readBoolean("DC"));
        assertTrue(MainActivity.loadingDialog.isShowing());

        // A further 15 s ends the countdown, which disconnects without any ad.
        idle(15000);
        assertFalse(MainActivity.loadingDialog.isShowing());
        assertEquals(activity.getString(R.string.status_connect), activity.titleText.getText().toString());
    }

    @Test
    public void boostScreenShowsActivityAndAcInterstitials() {
        // The boost screen's activity interstitial and the AC interstitial are both enabled.
        storeAds("admobset_connect_acitivity", "true", "admob_interstitial", "ca-app-pub-1/2", "ads_enabled", "true",
                "ads_key", "fb-app-1", "ads_ac", "true", "ads_ac_id", "ac-1");
        vpnNetworkUp();
        OpenVPNService.M = "CONNECTED";
        launch();
        VpnAdsConfig.db.writeString("dt_price", ""); // launch resets it to 0.0; the ad's availability writes it again
        // Built after launch, so the boost screen starts with the settings and flags that launch
        // left.
        ConnectedVpnActivitySec boost = Robolectric.buildActivity(ConnectedVpnActivitySec.class).setup().get();
        // 4200 ms covers the boost and both ads being shown and closed.
        idle(4200);
        assertEquals("0.0", VpnAdsConfig.db.readString("dt_price"));
        assertEquals("AC", VpnAdsConfig.db.readString("last_full_loaded"));
        assertFalse(VpnAdsConfig.db.readBoolean("AC"));
        assertFalse(InterstitialAdManager.acRequested);
        assertFalse(InterstitialAdManager.adShowing);
        assertFalse(ConnectAdLoader.activityAdPending);
        assertFalse(ConnectedVpnActivitySec.isBoosting);
        // The done view shows once boosting has ended.
        assertEquals(View.VISIBLE, boost.findViewById(R.id.boost_done).getVisibility());
    }
}
