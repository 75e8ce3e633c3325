// Stand-in for the HTTP library's request base class: method, URL and error listener; subclasses take the response body and may add headers.
package network;

import java.util.Collections;
import java.util.Map;

public abstract class Request {
    public static final int GET = 0;
    public static final int POST = 1;

    public final int method;
    public final String url;
    public final FailureHandler errorListener;

    protected Request(int method, String url, FailureHandler errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Extra request headers; none by default. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** Called on the main thread with the response body. */
    protected abstract void deliverResponse(String response);

    /** Called on the main thread when the request failed. */
    public void deliverError(RequestFailure error) {
        if (errorListener != null) {
            errorListener.handleFailure(error);
        }
    }
}
