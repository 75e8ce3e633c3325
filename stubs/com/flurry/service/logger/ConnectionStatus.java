// Stand-in for the OpenVPN core's connection level: connected, on the way, or not connected.
package com.flurry.service.logger;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING,
    LEVEL_NOTCONNECTED
}
