// Stand-in for the OpenVPN core service: runs no tunnel; reports WAIT, AUTH, CONNECTED for a profile naming a remote (only WAIT for a TCP remote that takes no connection), NOPROCESS without one, DISCONNECTED on stop.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.flurry.service.logger.ConnectionStatus;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.RecentLines;
import status.TunnelStatus;
import status.VpnStatus;

public class OpenVPNService extends Service {

    /** The action MainActivity.startOpenVpn starts the helper tunnel with. */
    private static final String START_TUNNEL_ACTION = "com.hydra.service:startTunnel";
    private static final Pattern REMOTE_LINE = Pattern.compile("(?m)^\\s*remote\\s+(\\S+)(?:\\s+(\\d+))?");
    private static final Pattern TCP_PROTO = Pattern.compile("(?m)^\\s*proto\\s+tcp");
    private static final long STEP_DELAY_MS = 300L;

    /** Last reported OpenVPN state; "" until the first report (the app also clears it to ""). */
    public static volatile String M = "";
    /** True while a session or the helper tunnel runs. */
    public static volatile boolean K;
    /** The helper tunnel's config, set by the app before it starts this service. */
    public static volatile String L;

    private static Handler mainHandler;
    private static Context appContext;
    private static int session;
    private static int helperSession;
    private static boolean sessionActive;
    private static boolean helperRunning;
    private static long connectedAt;

    /** True while a session or the helper tunnel runs. */
    public static boolean f() {
        return K;
    }

    /** Stops the session (DISCONNECTED when one was on) and the helper tunnel. */
    public static void g(Context context) {
        remember(context);
        stopSession();
        stopHelperTunnel();
    }

    /** Native key lookups of the core; the stand-in has none and answers "". */
    public String t(String name) {
        return "";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && START_TUNNEL_ACTION.equals(intent.getAction())) {
            startHelperTunnel(this, L);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts a session from a profile: with a "remote" line it goes WAIT, AUTH, CONNECTED, one
     * step every 300 ms on the main looper; without one it reports NOPROCESS.
     */
    public static void connect(Context context, String profile) {
        remember(context);
        final int id;
        synchronized (OpenVPNService.class) {
            id = ++session;
            sessionActive = true;
            K = true;
            connectedAt = 0L;
        }
        if (profile == null || !REMOTE_LINE.matcher(profile).find()) {
            post(id, "NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED, STEP_DELAY_MS);
            return;
        }
        post(id, "WAIT", ConnectionStatus.LEVEL_CONNECTING, STEP_DELAY_MS);
        if (!reachable(profile)) {
            // The engine keeps waiting for its remote and never gets further.
            return;
        }
        post(id, "AUTH", ConnectionStatus.LEVEL_CONNECTING, 2 * STEP_DELAY_MS);
        post(id, "CONNECTED", ConnectionStatus.LEVEL_CONNECTED, 3 * STEP_DELAY_MS);
    }

    /** A TCP remote must take a connection; a UDP one can't be checked without a server's answer. */
    private static boolean reachable(String profile) {
        if (!TCP_PROTO.matcher(profile).find()) {
            return true;
        }
        Matcher remote = REMOTE_LINE.matcher(profile);
        remote.find();
        int port = remote.group(2) != null ? Integer.parseInt(remote.group(2)) : 1194;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(remote.group(1), port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the session's pending steps; reports DISCONNECTED when a session was on. */
    public static void stopSession() {
        final int id;
        synchronized (OpenVPNService.class) {
            id = ++session;
            if (!sessionActive) {
                return;
            }
            sessionActive = false;
            K = helperRunning;
            M = "DISCONNECTED";
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report("DISCONNECTED", ConnectionStatus.LEVEL_NOTCONNECTED);
        } else {
            post(id, "DISCONNECTED", ConnectionStatus.LEVEL_NOTCONNECTED, 0L);
        }
    }

    /**
     * The helper tunnel: with a config it is up after 300 ms and says so on the
     * "connectionStateHydra" broadcast ("HydraPlusConnected"); without one it says "DISCONNECTED".
     */
    private static synchronized void startHelperTunnel(Context context, String config) {
        remember(context);
        final int id = ++helperSession;
        final boolean hasConfig = config != null && !config.trim().isEmpty();
        helperRunning = hasConfig;
        K = sessionActive || helperRunning;
        RecentLines.lines.add(hasConfig ? "starting" : "no config");
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (OpenVPNService.class) {
                    if (id != helperSession) {
                        return;
                    }
                    TunnelStatus.level = hasConfig ? ConnectionStatus.LEVEL_CONNECTED : ConnectionStatus.LEVEL_NOTCONNECTED;
                }
                if (hasConfig) {
                    RecentLines.lines.add("connected");
                }
                Intent intent = new Intent("connectionStateHydra");
                intent.putExtra("state", hasConfig ? "HydraPlusConnected" : "DISCONNECTED");
                send(intent);
            }
        }, STEP_DELAY_MS);
    }

    private static synchronized void stopHelperTunnel() {
        helperSession++;
        if (helperRunning) {
            RecentLines.lines.add("stopped");
        }
        helperRunning = false;
        TunnelStatus.level = ConnectionStatus.LEVEL_NOTCONNECTED;
        K = sessionActive;
    }

    private static void post(final int id, final String state, final ConnectionStatus level, long delay) {
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (OpenVPNService.class) {
                    if (id != session) {
                        return;
                    }
                    if (level == ConnectionStatus.LEVEL_CONNECTED) {
                        connectedAt = System.currentTimeMillis();
                    } else if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
                        sessionActive = false;
                        K = helperRunning;
                    }
                }
                report(state, level);
            }
        }, delay);
    }

    /** Sets the static state, tells the listeners and sends the app's "connectionState" broadcast. */
    private static void report(String state, ConnectionStatus level) {
        M = state;
        VpnStatus.updateState(state, level);
        long since = connectedAt;
        long seconds = since == 0L ? 0L : (System.currentTimeMillis() - since) / 1000L;
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        intent.putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        // No traffic passes through the stand-in, so both counters stay at zero.
        intent.putExtra("byteIn", "0.00 KB/s");
        intent.putExtra("byteOut", "0.00 KB/s");
        send(intent);
    }

    private static void send(Intent intent) {
        Context context = appContext;
        if (context != null) {
            n0.b_2.a(context).c(intent);
        }
    }

    private static synchronized void remember(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
