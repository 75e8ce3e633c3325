// Stand-in for the HTTP library's response listener: receives a request's response body on the main thread.
package network;

public interface ResponseHandler {
    void handleResponse(String response);
}
