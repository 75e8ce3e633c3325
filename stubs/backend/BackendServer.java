// Stand-in for the app's backend, which can't be had: a local HTTP server answering the config, server-file and IP requests from a JSON data file.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import util.CryptoUtils;

/**
 * Serves, on 127.0.0.1, the members of its data file, each encoded as the app's handlers decode
 * answers: the JSON text in Base64, then sealed with the app's cipher.
 * <ul>
 * <li>the root path: the config ("config"), asked for by the config request (POST) and by the
 * server list's first request (GET);</li>
 * <li>"/name": the member "name", e.g. the server file the config names;</li>
 * <li>a request asking for text/plain (the app's IP lookups): the requester's address as plain
 * text;</li>
 * <li>any other path: 404.</li>
 * </ul>
 * In the data, "{base}" stands for this server's http://127.0.0.1:port and "{port}" for its port.
 */
public final class BackendServer {
    // The key the app decrypts with (its key strings are hidden, hence blank).
    private static final String KEY = "";

    private final Path dataFile;
    private HttpServer server;
    private Map<String, String> data;

    public BackendServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        String filled = text.replace("{base}", "http://127.0.0.1:" + bound)
                .replace("{port}", String.valueOf(bound));
        data = topLevelMembers(filled);
        if (!data.containsKey("config")) {
            throw new IOException(dataFile + " has no \"config\"");
        }
        server.createContext("/", this::handle);
        server.start();
        return bound;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        String name = "/".equals(path) ? "config" : path.substring(1);
        String body;
        int status = 200;
        if (accept != null && accept.contains("text/plain")) {
            name = "public IP";
            body = exchange.getRemoteAddress().getAddress().getHostAddress();
        } else if (data.containsKey(name)) {
            body = encode(data.get(name));
        } else {
            body = "";
            status = 404;
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + name + " " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** As the app's handlers decode: cipher text of the Base64 of the JSON text. */
    private static String encode(String json) {
        String base64 = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return CryptoUtils.encrypt(KEY, base64);
    }

    /** The raw JSON text of each member of the top-level object. */
    static Map<String, String> topLevelMembers(String json) throws IOException {
        Map<String, String> members = new LinkedHashMap<>();
        int[] pos = {skipSpace(json, 0)};
        expect(json, pos, '{');
        if (peek(json, pos) == '}') {
            return members;
        }
        while (true) {
            int keyStart = pos[0];
            skipValue(json, pos);
            String key = json.substring(keyStart + 1, pos[0] - 1);
            expect(json, pos, ':');
            int valueStart = skipSpace(json, pos[0]);
            pos[0] = valueStart;
            skipValue(json, pos);
            members.put(key, json.substring(valueStart, pos[0]));
            char next = peek(json, pos);
            pos[0]++;
            if (next == '}') {
                return members;
            }
            if (next != ',') {
                throw new IOException("Expected ',' or '}' at " + (pos[0] - 1));
            }
            pos[0] = skipSpace(json, pos[0]);
        }
    }

    private static void skipValue(String json, int[] pos) throws IOException {
        int i = skipSpace(json, pos[0]);
        int depth = 0;
        boolean inString = false;
        for (; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                    if (depth == 0) {
                        pos[0] = i + 1;
                        return;
                    }
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth == 0) {
                    pos[0] = i;
                    return;
                }
                if (--depth == 0) {
                    pos[0] = i + 1;
                    return;
                }
            } else if (depth == 0 && (c == ',' || Character.isWhitespace(c))) {
                pos[0] = i;
                return;
            }
        }
        throw new IOException("Unterminated JSON value");
    }

    private static char peek(String json, int[] pos) throws IOException {
        pos[0] = skipSpace(json, pos[0]);
        if (pos[0] >= json.length()) {
            throw new IOException("Unexpected end of JSON");
        }
        return json.charAt(pos[0]);
    }

    private static void expect(String json, int[] pos, char c) throws IOException {
        if (peek(json, pos) != c) {
            throw new IOException("Expected '" + c + "' at " + pos[0]);
        }
        pos[0]++;
    }

    private static int skipSpace(String json, int i) {
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Usage: BackendServer [data-file [port]]; port 0 (the default) takes any free port. */
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/backend/backend.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int bound = new BackendServer(file).start(port);
        System.out.println("Backend serving " + file + " on http://127.0.0.1:" + bound + "/");
    }
}
