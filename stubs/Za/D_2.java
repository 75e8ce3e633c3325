// Stand-in for the HTTP client's request builder: URL, method with optional body, headers; builds an immutable request.
package Za;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class D_2 {

    /** A built request. */
    public static final class Request {
        public final String url;
        public final String method;
        public final byte[] body;
        public final List<String[]> headers;

        Request(String url, String method, byte[] body, List<String[]> headers) {
            this.url = url;
            this.method = method;
            this.body = body;
            this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        }
    }

    private String url;
    private String method = "GET";
    private byte[] body;
    private final List<String[]> headers = new ArrayList<>();

    public D_2 g(String url) {
        this.url = url;
        return this;
    }

    public D_2 e(String method, byte[] body) {
        this.method = method;
        this.body = body;
        return this;
    }

    /** Adds a header. */
    public D_2 a(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    public Request b() {
        if (url == null) {
            throw new IllegalStateException("No URL given");
        }
        return new Request(url, method, body, headers);
    }
}
