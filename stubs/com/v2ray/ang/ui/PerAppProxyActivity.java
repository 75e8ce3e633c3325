// Stand-in for the V2Ray core: runs no proxy; reports start (31), stop (41), running (11/12) and measure (61/62) codes on the app's "connectionStateV2ray" broadcast.
package com.v2ray.ang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.json.JSONObject;

public class PerAppProxyActivity {

    private static final long REPORT_DELAY_MS = 300L;
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private Handler mainHandler;
    private volatile String config = "";
    private volatile boolean running;
    private volatile boolean connected;

    /** True while the core runs (from a start with a server until a stop). */
    public boolean isRunningAng() {
        return running;
    }

    /** True once the app confirmed the session (OnServiceCheck) and until it ends. */
    public boolean isRunningConnected() {
        return running && connected;
    }

    /** Takes the config the next start uses. */
    public void BaseCheck(Context context, Object store, String config) {
        this.config = config == null ? "" : config;
    }

    /**
     * With stop set, ends a running core and reports 41; otherwise starts from the last config:
     * 31 when it names a server, 32 when not. The last flag is taken as given.
     */
    public void startV2Ray(Context context, boolean stop, boolean flag) {
        if (stop) {
            stopV2Ray(context);
            return;
        }
        boolean started = hostPort(config) != null;
        running = started;
        connected = false;
        report(context, started ? 31 : 32, null);
    }

    public void stopV2Ray(Context context) {
        if (!running) {
            return;
        }
        running = false;
        connected = false;
        report(context, 41, null);
    }

    /** Answers 11 when the core runs, 12 when it does not. */
    public void startListenBroadcast(Context context) {
        report(context, running ? 11 : 12, null);
    }

    public void OnServiceCheck() {
        connected = running;
    }

    public void OffServiceCheck() {
        connected = false;
    }

    /**
     * Measures the running server off the main thread: 61 with "result" (ms) when it answers,
     * 62 with "result" -1 when it does not.
     */
    public void checkConnectify(final Context context) {
        final String current = config;
        final boolean on = running;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long ms = on ? RealPing(current, null) : -1L;
                report(context, ms > 0 ? 61 : 62, ms > 0 ? ms : -1L);
            }
        }, "v2ray-check").start();
    }

    /**
     * Turns a share link into a small JSON config naming its protocol, server address and port,
     * read from the link as written (nothing encoded in it is decoded); the link is kept in "uri".
     */
    public String ConvertUri(String link, Context context) {
        JSONObject out = new JSONObject();
        try {
            URI uri = new URI(link.trim());
            out.put("protocol", uri.getScheme() == null ? "" : uri.getScheme());
            out.put("address", uri.getHost() == null ? "" : uri.getHost());
            out.put("port", uri.getPort());
            out.put("remarks", uri.getFragment() == null ? "" : uri.getFragment());
            out.put("uri", link);
        } catch (Exception e) {
            try {
                out.put("uri", link);
            } catch (Exception ignored) {
            }
        }
        return out.toString();
    }

    /**
     * Time in ms to open a TCP connection to the server the config names, -1 when it names none
     * or the connection fails. Blocks; the test URL is taken as given.
     */
    public long RealPing(String config, String testUrl) {
        InetSocketAddress address = hostPort(config);
        if (address == null) {
            return -1L;
        }
        InetSocketAddress resolved = new InetSocketAddress(address.getHostString(), address.getPort());
        if (resolved.isUnresolved()) {
            return -1L;
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(resolved, CONNECT_TIMEOUT_MS);
        } catch (Exception e) {
            return -1L;
        }
        return Math.max(1L, (System.nanoTime() - start) / 1000000L);
    }

    /** The server of a config: a JSON with "address"/"port", a link with host:port, or "host:port". */
    private static InetSocketAddress hostPort(String config) {
        if (config == null || config.trim().isEmpty()) {
            return null;
        }
        String text = config.trim();
        String host = null;
        int port = -1;
        try {
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                host = json.optString("address", "");
                port = json.optInt("port", -1);
            } else if (text.contains("://")) {
                URI uri = new URI(text);
                host = uri.getHost();
                port = uri.getPort();
            } else {
                int colon = text.lastIndexOf(':');
                if (colon > 0) {
                    host = text.substring(0, colon);
                    port = Integer.parseInt(text.substring(colon + 1));
                }
            }
        } catch (Exception e) {
            return null;
        }
        if (host == null || host.isEmpty() || port <= 0 || port > 65535) {
            return null;
        }
        return InetSocketAddress.createUnresolved(host, port);
    }

    private synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void report(final Context context, final int state, final Long result) {
        if (context == null) {
            return;
        }
        final Context target = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("connectionStateV2ray");
                intent.putExtra("state", state);
                if (result != null) {
                    intent.putExtra("result", result.longValue());
                }
                n0.b_2.a(target).c(intent);
            }
        }, REPORT_DELAY_MS);
    }
}
