/*
 * Base for performance events: holds a result code and start and end times, and writes only the
 * nonzero ones to JSON.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PerfEvent {

    public final int result;
    public long startTime;
    public long endTime;

    /**
     * Bit 1 of defaultsMask zeroes result and bit 2 zeroes startTime; mask 6 keeps result and
     * drops startTime, mask 5 does the reverse.
     */
    public PerfEvent(int result, long startTime, int defaultsMask) {
        if ((defaultsMask & 1) != 0)
            result = 0;
        if ((defaultsMask & 2) != 0)
            startTime = 0L;
        this.result = result;
        this.startTime = startTime;
        endTime = 0L;
    }

    public int getResult() {
        return result;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        int result = getResult();
        // Uses the overridable getResult; a nonzero code becomes a boolean true only for 1, so 2
        // gives false, and 0 omits the key.
        if (result != 0)
            json.put("r", result == 1);
        long startTime = this.startTime;
        if (startTime != 0)
            json.put("st", startTime);
        long endTime = this.endTime;
        if (endTime != 0)
            json.put("et", endTime);
        return json;
    }
}
