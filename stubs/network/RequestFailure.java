// Stand-in for the HTTP library's request error: the failed request's HTTP status (0 when none came back) and cause.
package network;

public class RequestFailure extends Exception {
    public final int statusCode;

    public RequestFailure(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
