// Stand-in for the OpenVPN core's status of the helper tunnel (started with the startTunnel action).
package status;

import com.flurry.service.logger.ConnectionStatus;

import java.util.Vector;

public final class TunnelStatus {

    /** Level of the helper tunnel; the OpenVPN stand-in sets it. */
    public static volatile ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    /** One line per OpenVPN state the stand-in reported. */
    public static final Vector<String> logs = new Vector<>();

    private TunnelStatus() {
    }

    public static boolean isConnected() {
        return level == ConnectionStatus.LEVEL_CONNECTED;
    }
}
