// Stand-in for the socks tunnel's default-network callback: takes the system's network changes and does nothing with them.
package vpn;

import android.net.ConnectivityManager;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public DefaultNetworkCallback(int kind) {
    }
}
