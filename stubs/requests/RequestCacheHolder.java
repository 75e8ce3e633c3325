// Stand-in for the HTTP library's response cache: keeps GET bodies the server marked cacheable (Cache-Control max-age) until they expire.
package requests;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestCacheHolder {

    private static final class Entry {
        final String body;
        final long expiresAt;

        Entry(String body, long expiresAt) {
            this.body = body;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    /** Readies the cache: entries past their age are dropped. */
    public void initialize() {
        long now = System.currentTimeMillis();
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            if (it.next().expiresAt <= now) {
                it.remove();
            }
        }
    }

    /** The cached body for a URL, or null when none is fresh. */
    public String get(String url) {
        Entry entry = entries.get(url);
        if (entry == null || entry.expiresAt <= System.currentTimeMillis()) {
            return null;
        }
        return entry.body;
    }

    public void put(String url, String body, long maxAgeSeconds) {
        if (maxAgeSeconds > 0) {
            entries.put(url, new Entry(body, System.currentTimeMillis() + maxAgeSeconds * 1000L));
        }
    }
}
