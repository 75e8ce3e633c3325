/*
 * Performance event for a completed video, identified only by its timestamp, which the constructor
 * also passes on as the inherited start time.
 */
package app.events;

import text.MetricsEventText;

public final class PerfVideoCompletedEvent extends PerfEvent {
    public final long timestamp;

    public PerfVideoCompletedEvent(long timestamp) {
        // Mask 5 zeroes the base result and leaves startTime set to the timestamp.
        super(0, timestamp, 5);
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerfVideoCompletedEvent)) {
            return false;
        }
        PerfVideoCompletedEvent that = (PerfVideoCompletedEvent)other;
        return timestamp == that.timestamp;
    }

    @Override
    public final int hashCode() {
        long l = timestamp;
        // XOR of the upper and lower 32 bits, matching Long.hashCode for the same value.
        return (int)(l ^ l >>> 32);
    }

    @Override
    public final String toString() {
        return MetricsEventText.appendAndClose(new StringBuilder("ApsMetricsPerfVideoCompletedEvent(timestamp="), timestamp, ')');
    }
}
