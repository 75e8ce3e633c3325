/*
 * Comparator whose ordering depends on mode. Mode 0 sorts int arrays ascending by their second
 * element, such as the {mode, ping} pairs PingCallable returns. Any other mode sorts ServerEntry
 * objects by ascending ping.
 */
package app.ui.callbacks;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                int[] pair1 = ((int[]) first);
                int[] pair2 = ((int[]) second);
                return Integer.compare(pair1[1], pair2[1]);

            // by latency, non-positive values last
            case 1:
            default:
                ServerEntry entry1 = ((ServerEntry) first);
                ServerEntry entry2 = ((ServerEntry) second);
                // Zero or negative pings map to Integer.MAX_VALUE, so pings 0 and 50 sort as 50,
                // then 0.
                int latency1 = entry1.ping > 0 ? entry1.ping :
                        Integer.MAX_VALUE;
                int latency2 = entry2.ping > 0 ? entry2.ping :
                        Integer.MAX_VALUE;
                return Integer.compare(latency1, latency2);
        }
    }
}
