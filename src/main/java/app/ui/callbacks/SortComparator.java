package app.ui.callbacks;

import java.util.Comparator;

/**
 * One comparator for many element types. The mode fixes the casts, so elements of any other type
 * throw ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object _o1, Object _o2) {
        switch (mode) {
            case 0:
                int[] pi1 = ((int[]) _o1);
                int[] pi2 = ((int[]) _o2);
                // Ascending by ping, the second entry of each {mode, ping} pair.
                return Integer.compare(pi1[1], pi2[1]);

            // by latency, non-positive values last
            case 1:
            default:
                ServerEntry b1 = ((ServerEntry) _o1);
                ServerEntry b2 = ((ServerEntry) _o2);
                // Zero or negative latency maps to MAX_VALUE. For example, latencies 0, 80, 40
                // sort as 40, 80, 0.
                int latency1 = b1.ping > 0 ? b1.ping :
                        Integer.MAX_VALUE;
                int latency2 = b2.ping > 0 ? b2.ping :
                        Integer.MAX_VALUE;
                return Integer.compare(latency1, latency2);
        }
    }
}
