// Stand-in for the socks tunnel's start-up setup: nothing to prepare.
package startup;

import com.flurry.service.notificationChannelSocks;

public final class TunnelInitializer {

    public TunnelInitializer(notificationChannelSocks service) {
    }
}
