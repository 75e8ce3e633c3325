// Stand-in for the OpenVPN core's profile launcher: hands the profile text to the OpenVPN stand-in, which reports its states.
package tunnel;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public final class TunnelLauncher {

    private TunnelLauncher() {
    }

    /** The region name and the credentials are taken as given; only the profile decides the outcome. */
    public static void launch(Context context, String profile, String regionName, String username, String password) {
        OpenVPNService.connect(context, profile);
    }
}
