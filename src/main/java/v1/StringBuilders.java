package v1;

/**
 * Text helper for RequestLine.toString: finishes a built text.
 */
public final class StringBuilders {

    /** Appends the value and the suffix, and returns the whole text. */
    public static String appendToString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
