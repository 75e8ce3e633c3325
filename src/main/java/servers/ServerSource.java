package servers;

/**
 * The server the config and server data are loaded from.
 */
public final class ServerSource {

    private ServerSource() {
    }

    /** The current source: the empty value makes requestConfigUpdate use the stored server URL. */
    public static String current() {
        return "";
    }
}
