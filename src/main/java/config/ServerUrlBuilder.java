package config;

import de.telsalia.free.activity.ConnectedVpnActivity;

import util.CryptoUtils;

/**
 * Turns a stored (encrypted) address or config text into its usable form: the text decrypted
 * with the key that setupConnectionInfo gives for keyIndex (1 or 2).
 */
public final class ServerUrlBuilder {

    private ServerUrlBuilder() {
    }

    public static String resolve(ConnectedVpnActivity keyHolder, int keyIndex, String text) {
        return String.valueOf(CryptoUtils.decrypt(keyHolder.setupConnectionInfo(keyIndex), text));
    }
}
