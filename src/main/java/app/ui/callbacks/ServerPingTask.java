/*
 * Callable that measures latency to one server and returns an int[] of {list index, milliseconds},
 * where -1 means no result. It first asks perAppProxy.RealPing using column 5 of the server's row.
 * When that value is empty or the result is not positive, it times a TCP connect to the host:port
 * in column 9 instead. Carrying the index in the result lets each value be matched to its row in
 * whatever order the tasks finish.
 */
package app.ui.callbacks;

import de.telsalia.free.App;
import de.telsalia.free.activity.ServersListActivity;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;

import servers.ServerConfigurator;
import ads.VpnAdsConfig;

public final class ServerPingTask implements Callable {
    public final ServerConfigurator holder;
    public final List servers;
    public final int index;

    public ServerPingTask(ServerConfigurator holder, List servers, int index) {
        this.holder = holder;
        this.servers = servers;
        this.index = index;

    }

    @Override
    public final Object call() {
        ServerConfigurator holder = this.holder;

        int pingMs = -1;

        // The entry's id, not the list index, picks the serverDetailsTable row. Column 5 feeds
        // RealPing and column 9 holds the host:port fallback.
        int row = Integer.parseInt(((ServerEntry) servers.get(index)).id);
        // The id is parsed before the try, so a non-numeric id leaves call as a
        // NumberFormatException instead of producing -1.
        String[][] details = ((ServersListActivity) holder.listActivity).serverDetailsTable;

        try {
            String ip = details[row][5];
            // A positive RealPing result returns at once; zero or a negative value falls through
            // to the socket check.
            if (ip != null && !ip.isEmpty()) {
                pingMs = (int) VpnAdsConfig.perAppProxy.RealPing(ip, App.pingTarget);
                if (pingMs > 0) {
                    return new int[]{index, pingMs};
                }
            }

            // Fall back to timing a plain TCP connect to host:port
            String hostPort = details[row][9];
            if (hostPort == null || hostPort.isEmpty()) {
                return new int[]{index, -1};
            }
            // For example, "node:443" gives host "node" and port 443, while text with no colon
            // returns -1.
            String[] parts = hostPort.split(":");
            if (parts.length < 2) {
                return new int[]{index, -1};
            }

            String host = parts[0];
            int port = Integer.parseInt(parts[1]);
            int timeoutMs = 2000;  // 2 seconds
            long startMillis = System.currentTimeMillis();

            try (Socket socket = new Socket()) {
                // connect waits at most timeoutMs, and any failure, timeout included, reports -1.
                socket.connect(new InetSocketAddress(host, port), timeoutMs);
            } catch (Exception connectError) {
                return new int[]{index, -1};
            }
            long diff = System.currentTimeMillis() - startMillis;
            // The reported value is the elapsed connect time plus 1500, so a 120 ms connect yields
            // 1620. try-with-resources has already closed the socket by this point.
            pingMs = (int) (diff + 1500L);
        } catch (Exception e) {
            e.printStackTrace();
            pingMs = -1;
        }

        return new int[]{index, pingMs};
    }
}
