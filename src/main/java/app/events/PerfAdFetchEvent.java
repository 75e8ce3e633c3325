/*
 * Performance event for an ad fetch that carries a result code and no start time, and compares,
 * hashes and prints by that code.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import text.MetricsEventText;
import util.EnumHelper;

public final class PerfAdFetchEvent extends PerfEvent {
    /**
     * Mutable, unlike the inherited final result; getResult reads this field, so toJson reports a
     * later change here while the base field keeps the constructor value.
     */
    public int fetchResult;

    public PerfAdFetchEvent(int result) {
        // Mask 6 sets bit 2, so startTime is forced to 0 while the passed result is kept.
        super(result, 0L, 6);
        this.fetchResult = result;
    }

    @Override
    public final int getResult() {
        return fetchResult;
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
        if (fetchResult != ((PerfAdFetchEvent)obj).fetchResult)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = fetchResult;
        int hash;
        // A zero result hashes to 0 without calling EnumHelper.ordinal.
        if (result == 0)
            hash = 0;
        else
            hash = EnumHelper.ordinal(result);
        return hash;
    }

    @Override
    public final String toString() {
        return "ApsMetricsPerfAdFetchEvent(result=" + MetricsEventText.resultName(fetchResult) + ")";
    }
}
