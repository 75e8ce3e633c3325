package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import ads.VpnAdsConfig;

import com.flurry.service.notificationChannelSocks;

import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Tool.WireguardService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import status.VpnStatus;
import tunnel.Tunnel;
import tunnel.TunnelLauncher;

@RunWith(RobolectricTestRunner.class)
public class TunnelServicesTest {

    private static final String PROFILE = "client\ndev tun\nproto udp\nremote 127.0.0.1 1194\nnobind\n";

    @Before
    public void setUp() {
        OpenVPNService.g(App.context);
        OpenVPNService.M = "";
        WireguardService.running = false;
        WireguardService.instance = null;
    }

    /** Runs the main looper in small steps until the condition holds, for at most 5 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private ServiceController<notificationChannelSocks> startSocks() throws InterruptedException {
        // The system's start for a VPN service, the action the manifest's intent filter names.
        Intent intent = new Intent("android.net.VpnService").setClass(App.context, notificationChannelSocks.class);
        ServiceController<notificationChannelSocks> controller = Robolectric.buildService(notificationChannelSocks.class, intent);
        controller.create().startCommand(0, 1);
        notificationChannelSocks service = controller.get();
        await(() -> service.tunnel != null && service.vpnThread != null);
        return controller;
    }

    @Test
    public void socksTunnelFollowsOpenVpnState() throws InterruptedException {
        TunnelLauncher.launch(App.context, PROFILE, "", "user", "pass");
        await(() -> "CONNECTED".equals(OpenVPNService.M));

        ServiceController<notificationChannelSocks> controller = startSocks();
        notificationChannelSocks service = controller.get();
        assertTrue(VpnStatus.stateListeners.contains(service));

        // OpenVPN leaves CONNECTED: the worker's tunnel is stopped.
        OpenVPNService.g(App.context);
        assertEquals("DISCONNECTED", OpenVPNService.M);
        assertNull(service.tunnel);

        // A new start gives a new worker; destroying the service stops it and unregisters it.
        controller.startCommand(0, 2);
        await(() -> service.tunnel != null);
        controller.destroy();
        assertNull(service.tunnel);
        assertFalse(VpnStatus.stateListeners.contains(service));
    }

    /**
     * The host throws on a callback that was never registered and logs one unregistered twice, as
     * a device throws on both.
     */
    private static void strictNetworkCallbacks() {
        shadowOf(App.context.getSystemService(ConnectivityManager.class)).setStrictUnregistration(true);
    }

    @Test
    public void socksTeardownUnregistersItsCallbacksOnce() throws InterruptedException {
        strictNetworkCallbacks();
        ServiceController<notificationChannelSocks> controller = startSocks();
        notificationChannelSocks service = controller.get();

        // OpenVPN starts while the worker runs: WAIT and AUTH both come before CONNECTED.
        TunnelLauncher.launch(App.context, PROFILE, "", "user", "pass");
        await(() -> "CONNECTED".equals(OpenVPNService.M));
        assertNull(service.tunnel);
        assertTrue(ShadowLog.getLogsForTag("ShadowConnectivityManager").isEmpty());
        controller.destroy();
        assertTrue(ShadowLog.getLogsForTag("ShadowConnectivityManager").isEmpty());
    }

    @Test
    public void socksSecondStartKeepsItsWorkerAndBoundOnlyDestroys() throws InterruptedException {
        strictNetworkCallbacks();
        ServiceController<notificationChannelSocks> controller = startSocks();
        notificationChannelSocks service = controller.get();
        Tunnel tunnel = service.tunnel;
        // A second start while it runs launches no second worker (nor registers anything again).
        controller.startCommand(0, 2);
        Thread.sleep(200);
        assertSame(tunnel, service.tunnel);
        controller.destroy();

        // Bound only, never started: destroy has no callback to unregister.
        Robolectric.buildService(notificationChannelSocks.class).create().bind().destroy();
    }

    @Test
    public void stunnelServiceStartsAndStopsItsTunnel() throws InterruptedException {
        VpnAdsConfig.startStunnel();
        Intent started = shadowOf(App.context).getNextStartedService();
        assertNotNull(started);
        assertEquals(WireguardService.class.getName(), started.getComponent().getClassName());
        ServiceController<WireguardService> controller = Robolectric.buildService(WireguardService.class, started);
        controller.create().startCommand(0, 1);
        WireguardService service = controller.get();
        assertEquals(service, WireguardService.instance);
        await(() -> WireguardService.running && service.tunnel != null);

        // While it runs, the app doesn't start it again.
        VpnAdsConfig.startStunnel();
        assertNull(shadowOf(App.context).getNextStartedService());

        VpnAdsConfig.stopStunnel();
        assertFalse(WireguardService.running);
        assertNull(service.tunnel);

        controller.startCommand(0, 2);
        await(() -> WireguardService.running && service.tunnel != null);
        controller.destroy();
        assertFalse(WireguardService.running);
        assertNull(service.tunnel);
    }
}
