package text;

/**
 * Text helpers for the metrics events' toString: finishing a built text and naming a result.
 */
public final class MetricsEventText {

    /** Appends the value and the closing character, and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, long value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Names a result: 1 is a success and 2 a failure (as toJson writes "r"); 0 is no result. */
    public static String resultName(int result) {
        switch (result) {
            case 1:
                return "SUCCESS";
            case 2:
                return "FAILURE";
            default:
                return "null";
        }
    }
}
