// Stand-in for the OpenVPN core's process control: stopping the network process ends the OpenVPN session.
package util;

import de.blinkt.openvpn.core.OpenVPNService;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static void stopNetworkProcess() {
        OpenVPNService.stopSession();
    }
}
