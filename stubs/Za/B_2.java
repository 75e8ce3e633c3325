// Stand-in for the HTTP client: runs a call over HttpURLConnection on a worker thread and reports to its callback on that thread.
package Za;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class B_2 {
    private static final int TIMEOUT_MS = 10000;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http-client");
        thread.setDaemon(true);
        return thread;
    });

    /** Told the outcome of a call, on the worker thread. */
    public interface Callback {
        void onFailure(IOException e);

        void onResponse(int code, String body);
    }

    /** One request ready to run. */
    public static final class Call {
        private final D_2.Request request;

        Call(D_2.Request request) {
            this.request = request;
        }

        /** Runs the call in the background and reports to the callback. */
        public void d(Callback callback) {
            WORKERS.execute(() -> {
                int code;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    try {
                        connection.setConnectTimeout(TIMEOUT_MS);
                        connection.setReadTimeout(TIMEOUT_MS);
                        connection.setUseCaches(false);
                        connection.setRequestMethod(request.method);
                        for (String[] header : request.headers) {
                            connection.addRequestProperty(header[0], header[1]);
                        }
                        if (request.body != null) {
                            connection.setDoOutput(true);
                            try (OutputStream out = connection.getOutputStream()) {
                                out.write(request.body);
                            }
                        }
                        code = connection.getResponseCode();
                        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                        body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        if (in != null) {
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                } catch (RuntimeException e) {
                    callback.onFailure(new IOException(e));
                    return;
                }
                callback.onResponse(code, body);
            });
        }
    }

    public Call b(D_2.Request request) {
        return new Call(request);
    }
}
