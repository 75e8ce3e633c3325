/*
 * Performance event for a fired impression whose result is fixed at 1, so the inherited toJson
 * reports "r" as true.
 */
package app.events;

import text.MetricsEventText;

import util.EnumHelper;

public final class PerfImpressionFiredEvent extends PerfEvent {
    public final int impressionResult;

    public PerfImpressionFiredEvent() {
        // Mask 6 zeroes startTime; the result 1 passes through unchanged.
        super(1, 0L, 6);
        this.impressionResult = 1;
    }

    @Override
    public final int getResult() {
        return impressionResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PerfImpressionFiredEvent))
            return false;
        if (impressionResult != ((PerfImpressionFiredEvent)obj).impressionResult)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs no zero check like the fetch event, because this result is never 0.
        return EnumHelper.ordinal(impressionResult);
    }

    @Override
    public final String toString() {
        return "ApsMetricsPerfImpressionFiredEvent(result=" + MetricsEventText.resultName(impressionResult) + ")";
    }
}
