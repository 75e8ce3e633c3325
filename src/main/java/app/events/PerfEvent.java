package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PerfEvent {

    public final int result;
    public long startTime;
    public long endTime;

    public PerfEvent(int result, long startTime, int defaultConstructorMarker) {
        if ((defaultConstructorMarker & 1) != 0)
            result = 0;
        if ((defaultConstructorMarker & 2) != 0)
            startTime = 0L;
        this.result = result;
        this.startTime = startTime;
        endTime = 0L;
    }

    public int getResult() {
        return result;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonobject = new JSONObject();
        int result = getResult();
        if (result != 0)
            jsonobject.put("r", result == 1);
        long startTime = this.startTime;
        if (startTime != 0)
            jsonobject.put("st", startTime);
        long endTime = this.endTime;
        if (endTime != 0)
            jsonobject.put("et", endTime);
        return jsonobject;
    }
}
