// Stand-in for the OpenVPN core's status of the helper tunnel (started with the startTunnel action).
package status;

import com.flurry.service.logger.ConnectionStatus;

public final class TunnelStatus {

    /** Level of the helper tunnel; the OpenVPN stand-in sets it. */
    public static volatile ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    private TunnelStatus() {
    }

    public static boolean isConnected() {
        return level == ConnectionStatus.LEVEL_CONNECTED;
    }
}
