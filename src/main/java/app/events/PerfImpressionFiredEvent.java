package app.events;

import text.MetricsEventText;

import util.EnumHelper;

public final class PerfImpressionFiredEvent extends PerfEvent {
    public final int result3;

    public PerfImpressionFiredEvent() {
        super(1, 0L, 6);
        this.result3 = 1;
    }

    @Override
    public final int getResult() {
        return result3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PerfImpressionFiredEvent))
            return false;
        if (result3 != ((PerfImpressionFiredEvent)obj).result3)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return EnumHelper.ordinal(result3);
    }

    @Override
    public final String toString() {
        return "ApsMetricsPerfImpressionFiredEvent(result=" + MetricsEventText.resultName(result3) + ")";
    }
}
