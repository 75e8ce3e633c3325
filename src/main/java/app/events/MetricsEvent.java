/*
 * Abstract base for metrics events: stamps the creation time and leaves the name, validity check
 * and JSON form to subclasses.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MetricsEvent {
    public final long timestamp = System.currentTimeMillis();

    public abstract String getName();

    public abstract boolean isValid();

    public abstract JSONObject toJson() throws JSONException;
}
