package requests;

import network.FailureHandler;
import network.Request;
import network.ResponseHandler;

/** Fetches the server list; the body goes to the listener as received. */
public final class ServerRequest extends Request {
    public final ResponseHandler listener;

    public ServerRequest(int method, String url, ResponseHandler listener, FailureHandler errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.handleResponse(response);
        }
    }
}
