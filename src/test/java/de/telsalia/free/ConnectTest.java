package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import ads.VpnAdsConfig;

import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Tool.WireguardService;
import de.telsalia.free.activity.MainActivity;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private static final String PROFILE = "client\ndev tun\nproto udp\nremote 127.0.0.1 1194\nnobind\n";
    private static final String NO_REMOTE = "client\ndev tun\nproto udp\nnobind\npersist-key\n";

    private MainActivity activity;
    private ServerSocket v2rayServer;

    @Before
    public void setUp() {
        shadowOf(App.context).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // VPN consent already given: prepare() answers null.
        ShadowVpnService.setPrepareResult(null);
        OpenVPNService.g(App.context);
        OpenVPNService.M = "";
        VpnAdsConfig.updateRequested = false;
        VpnAdsConfig.connectStarted = false;
        VpnAdsConfig.sessionOpened = false;
        VpnAdsConfig.perAppProxy.stopV2Ray(null);
        WireguardService.running = false;
        WireguardService.instance = null;
        // The ring and ripple animate forever: draw frames only as the clock moves.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void tearDown() throws Exception {
        if (v2rayServer != null) {
            v2rayServer.close();
        }
    }

    /** Stores the selected server the way ServerSelectClickListener mode 1 does, with mode flags. */
    private void storeServer(String profile, int proto) {
        App.context.getSharedPreferences("bmV0d29ya3M=", 0).edit()
                .putString("aWQ=", "0").putString("ZmlsZV9pZA==", "0")
                .putString("ZmlsZQ==", profile).putString("dXNlcm5hbWU=", "user").putString("cGFzc3dvcmQ=", "pass")
                .putString("c2VydmVycw==", "").putString("YW5n", "").putInt("cHJvdG8=", proto)
                .putString("Y2l0eQ==", "Frankfurt").putString("Y291bnRyeQ==", "Germany").commit();
        App.context.getSharedPreferences("YXBwX3ZhbHVlcw==", 0).edit()
                .putString("ZmlsZV9kZXRhaWxz", "{\"ovpn_file\":[]}").commit();
        // VpnAdsConfig.isConnectionModeOne/Three read this int (1 when absent); readBoolPrefOne/Two/Three
        // read the same blank key as text, so they stay "false" (the default) while an int is there.
        SharedPreferences.Editor modes = App.context.getSharedPreferences("", 0).edit().clear();
        if (proto != 1) {
            modes.putInt("", proto);
        }
        modes.commit();
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        return activity;
    }

    private void tap() {
        activity.connectButton.performClick();
        idle(1);
    }

    /**
     * Always bounded: a connected screen's ripple animates forever, so an unbounded idle never ends.
     * In steps: idleFor moves the clock at once and then runs what is due, so a task that a due task
     * posts for later (CONNECTED, then the connected UI 250 ms on) needs the clock to move again.
     */
    private void idle(long ms) {
        for (long step = 0; step < ms; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - step)));
        }
    }

    private String title() {
        return activity.titleText.getText().toString();
    }

    private void assertConnectedUi() {
        assertEquals("CONNECTED", title());
        assertEquals(100f, activity.circularProgress.progress, 0f);
        assertFalse(activity.circularProgress.getIndeterminateMode());
        assertEquals(View.VISIBLE, activity.centerView.getVisibility());
        assertEquals(View.GONE, activity.tapLayout.getVisibility());
    }

    @Test
    public void connectOpenVpn() {
        storeServer(PROFILE, 1);
        start();
        tap();
        assertEquals("CONNECTING…", title());
        assertTrue(activity.circularProgress.getIndeterminateMode());
        idle(1500);
        assertEquals("CONNECTED", OpenVPNService.M);
        assertConnectedUi();
        assertEquals("0.00 KB/s", activity.downloadSpeedText.getText().toString());
        assertEquals("0.00 KB/s", activity.uploadSpeedText.getText().toString());
        assertTrue(activity.subtitleText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void noNetworkShowsToastAndStartsNothing() {
        storeServer(PROFILE, 1);
        start();
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap();
        idle(2000);
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("", OpenVPNService.M);
        assertFalse(activity.connectBusy);
    }

    /** What the system shows while a tunnel is up: a network with the VPN transport. */
    static void vpnNetworkUp() {
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network vpn = ShadowNetwork.newInstance(99);
        shadowOf(cm).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(vpn, caps);
    }

    @Test
    public void disconnectAsksThenStopsTunnel() {
        storeServer(PROFILE, 1);
        start();
        tap();
        idle(2500);
        assertEquals("CONNECTED", OpenVPNService.M);
        vpnNetworkUp();
        tap();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.disconnect_cancel).performClick();
        idle(100);
        assertFalse(confirm.isShowing());
        assertEquals("CONNECTED", OpenVPNService.M);
        assertConnectedUi();

        idle(2000);
        tap();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.disconnect_confirm).performClick();
        idle(100);
        assertFalse(confirm.isShowing());
        assertTrue(MainActivity.loadingDialog.isShowing());
        idle(2500);
        assertFalse(MainActivity.loadingDialog.isShowing());
        // The tunnel is down; the app clears the state text once DISCONNECTED arrives.
        assertFalse(OpenVPNService.f());
        assertEquals("", OpenVPNService.M);
        assertEquals("NOT CONNECTED", title());
        assertEquals(View.VISIBLE, activity.tapLayout.getVisibility());
        assertEquals(View.GONE, activity.centerView.getVisibility());
        assertFalse(activity.circularProgress.getIndeterminateMode());
        // The DISCONNECTED state posts the app's notification that opens the main screen.
        NotificationManager nm = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification note = shadowOf(nm).getNotification(1);
        assertEquals(activity.getString(R.string.changed_server), note.extras.getCharSequence("android.title").toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noStateInTimeEndsAttemptAndSecondTapCancels() throws Exception {
        // A TCP remote nothing listens on: the engine reports WAIT and gets no further.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        storeServer("client\ndev tun\nproto tcp\nremote 127.0.0.1 " + port + "\nnobind\n", 1);
        start();
        tap();
        idle(1000);
        assertEquals("WAIT", OpenVPNService.M);
        assertEquals("CONNECTING…", title());
        idle(17000);
        // The countdown stops the attempt; the engine's DISCONNECTED then brings back the idle UI.
        assertEquals("NOT CONNECTED", title());
        assertFalse(OpenVPNService.f());
        assertFalse(activity.connectBusy);
        assertFalse(activity.circularProgress.getIndeterminateMode());

        // A second tap while connecting cancels the attempt.
        tap();
        idle(2000);
        assertEquals("CONNECTING…", title());
        tap();
        assertEquals("NOT CONNECTED", title());
        assertFalse(OpenVPNService.f());
        assertFalse(activity.connectBusy);

        // The cancelled attempt's countdown doesn't keep the next one from timing out.
        idle(2000);
        tap();
        idle(17000);
        assertEquals("NOT CONNECTED", title());
        assertFalse(OpenVPNService.f());
    }

    @Test
    public void v2rayConnectsAfterServerChange() {
        storeServer(PROFILE, 3);
        App.context.getSharedPreferences("bmV0d29ya3M=", 0).edit()
                .putString("YW5n", "vless://local@127.0.0.1:1?encryption=none#Frankfurt").commit();
        // A server picked in the list: the main screen stops and starts the connection itself.
        VpnAdsConfig.db.writeBoolean("newServer", true);
        start();
        idle(2000);
        assertTrue(VpnAdsConfig.perAppProxy.isRunningAng());
        assertEquals("", OpenVPNService.M);
        assertConnectedUi();

        // Disconnect stops the proxy of this mode.
        vpnNetworkUp();
        tap();
        ShadowDialog.getLatestDialog().findViewById(R.id.disconnect_confirm).performClick();
        idle(2500);
        assertFalse(VpnAdsConfig.perAppProxy.isRunningAng());
        assertFalse(MainActivity.isVpnConnected());
        assertEquals("NOT CONNECTED", title());
        assertEquals(View.VISIBLE, activity.tapLayout.getVisibility());
    }
}
