// Stand-in for the local proxy the OpenVPN proxy mode goes through: starts and stops; serves nothing.
package com.kempa.proxy;

import android.content.Context;

public final class ProxyServer {

    private static volatile ProxyServer instance;

    private ProxyServer() {
    }

    public static synchronized void startInstance(Context context) {
        if (instance == null) {
            instance = new ProxyServer();
        }
    }

    public static synchronized void closeInstance() {
        instance = null;
    }
}
