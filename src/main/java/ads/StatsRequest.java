package ads;

import java.util.Collections;
import java.util.Map;

import network.FailureHandler;
import network.Request;
import network.ResponseHandler;

/**
 * The app's small string requests, told apart by kind: 0 the public IP shown on the connected
 * screen, 1 the config request, 2 the IP-link check after connecting, 3 the IP info refresh.
 * The IP lookups (0, 2 and 3) ask for plain text; the config answer is cipher text as sent.
 */
public final class StatsRequest extends Request {
    public final ResponseHandler listener;
    public final int kind;

    public StatsRequest(int method, String url, ResponseHandler listener, FailureHandler errorListener, int kind) {
        super(method, url, errorListener);
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (kind == 1) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Accept", "text/plain");
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.handleResponse(response);
        }
    }
}
