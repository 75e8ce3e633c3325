package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import text.MetricsEventText;
import util.EnumHelper;

public final class PerfAdFetchEvent extends PerfEvent {
    public int result2;

    public PerfAdFetchEvent(int i) {
        super(i, 0L, 6);
        this.result2 = i;
    }

    @Override
    public final int getResult() {
        return result2;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PerfAdFetchEvent))
            return false;
        if (result2 != ((PerfAdFetchEvent)obj).result2)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = result2;
        int j;
        if (i == 0)
            j = 0;
        else
            j = EnumHelper.ordinal(i);
        return j;
    }

    @Override
    public final String toString() {
        return "ApsMetricsPerfAdFetchEvent(result=" + MetricsEventText.resultName(result2) + ")";
    }
}
