// Stand-in for the HTTP library's request queue: runs each request over HttpURLConnection on a worker thread, delivers the body or the error on the main looper, then tells the finished listeners.
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import requests.RequestCacheHolder;

/**
 * Runs each added request on a daemon worker thread: a GET is first looked up in the cache,
 * otherwise an HttpURLConnection fetches the body, and a GET response whose Cache-Control has
 * max-age and no no-store is cached for that many seconds. The body or the failure is then
 * delivered on the main looper, and the finished listeners are told afterwards, even if delivery
 * throws.
 */
public class RequestQueue {
    private static final int TIMEOUT_MS = 10000;
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)");
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public final RequestCacheHolder cache;
    public final ArrayList<RequestFinishedListener> finishedListeners = new ArrayList<>();

    public RequestQueue(RequestCacheHolder cache) {
        this.cache = cache;
    }

    public Request add(Request request) {
        WORKERS.execute(() -> {
            String body = null;
            RequestFailure failure = null;
            try {
                body = perform(request);
            } catch (RequestFailure e) {
                failure = e;
            }
            String response = body;
            RequestFailure error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (error == null) {
                        request.deliverResponse(response);
                    } else {
                        request.deliverError(error);
                    }
                } finally {
                    finish(request);
                }
            });
        });
        return request;
    }

    private void finish(Request request) {
        ArrayList<RequestFinishedListener> listeners;
        synchronized (finishedListeners) {
            listeners = new ArrayList<>(finishedListeners);
        }
        for (RequestFinishedListener listener : listeners) {
            listener.onRequestFinished(request);
        }
    }

    private String perform(Request request) throws RequestFailure {
        boolean get = request.method == Request.GET;
        if (get) {
            String cached = cache.get(request.url);
            if (cached != null) {
                return cached;
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestMethod(get ? "GET" : "POST");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // This stub sends every POST with an empty body, whereas the library's HTTP stack
            // writes the request's body.
            if (!get) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new RequestFailure(status, "HTTP " + status + " from " + request.url, null);
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), charsetOf(connection.getContentType()));
            }
            String cacheControl = connection.getHeaderField("Cache-Control");
            if (get && cacheControl != null && !cacheControl.contains("no-store")) {
                Matcher m = MAX_AGE.matcher(cacheControl);
                if (m.find()) {
                    cache.put(request.url, body, Long.parseLong(m.group(1)));
                }
            }
            return body;
        } catch (IOException | RuntimeException e) {
            throw new RequestFailure(0, e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            Matcher m = CHARSET.matcher(contentType);
            if (m.find()) {
                try {
                    return Charset.forName(m.group(1).replace("\"", ""));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
