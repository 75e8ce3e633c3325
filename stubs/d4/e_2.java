// Stand-in for the HTTP client's URL builder: parses an http(s) URL and appends encoded query parameters.
package d4;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import Za.w_2;

public final class e_2 {
    private String url;
    private final StringBuilder query = new StringBuilder();

    /** Parses input, resolved against base when given; throws IllegalArgumentException if it is not an http(s) URL. */
    public e_2 f(w_2 base, String input) {
        URI uri;
        try {
            uri = base == null ? new URI(input.trim()) : new URI(base.i).resolve(input.trim());
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid URL: " + input, e);
        }
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
                || uri.getHost() == null) {
            throw new IllegalArgumentException("Expected an http or https URL: " + input);
        }
        url = uri.toString();
        query.setLength(0);
        return this;
    }

    /** Adds a query parameter. */
    public e_2 a(String name, String value) {
        query.append(query.length() == 0 ? "" : "&").append(encode(name));
        if (value != null) {
            query.append('=').append(encode(value));
        }
        return this;
    }

    public w_2 b() {
        if (url == null) {
            throw new IllegalStateException("No URL given");
        }
        if (query.length() == 0) {
            return new w_2(url);
        }
        int hash = url.indexOf('#');
        String head = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        return new w_2(head + (head.indexOf('?') < 0 ? "?" : "&") + query + fragment);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
