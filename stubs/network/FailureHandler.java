// Stand-in for the HTTP library's error listener: receives a request's failure on the main thread.
package network;

public interface FailureHandler {
    void handleFailure(RequestFailure error);
}
