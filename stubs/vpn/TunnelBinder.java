// Stand-in for the socks tunnel service's binder: a plain binder; the app reads nothing from it.
package vpn;

import android.os.Binder;

import com.flurry.service.notificationChannelSocks;

public final class TunnelBinder extends Binder {

    public TunnelBinder(notificationChannelSocks service, int kind) {
    }
}
