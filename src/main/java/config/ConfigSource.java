package config;

/**
 * Where the config is requested from when the stored server's answer could not be read.
 */
public final class ConfigSource {

    private ConfigSource() {
    }

    /**
     * The fallback config address (hidden). requestConfigUpdate resolves a non-empty value with
     * ServerUrlBuilder; an empty one asks the stored server again.
     */
    public static String fallback() {
        return "";
    }
}
