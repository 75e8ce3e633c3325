// Stand-in for the HTTP library's finished-request listener: told on the main thread after each request of its queue.
package network;

public interface RequestFinishedListener {
    void onRequestFinished(Request request);
}
