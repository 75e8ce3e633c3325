package util;

/**
 * Enum values held as ints count from 1, with 0 meaning none.
 */
public final class EnumHelper {

    /** The 0-based position of a value counted from 1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
