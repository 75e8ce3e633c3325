// Stand-in for the app's backend, which can't be had: a local HTTP server answering the config, server-file, server-list and public-IP requests from a JSON data file.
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
 * Serves, on 127.0.0.1, the members of its data file:
 * <ul>
 * <li>POST on any path: the config ("config"), as the config handler reads it: the JSON text in
 * Base64, then sealed with the app's cipher;</li>
 * <li>GET {@value #SERVER_FILE_PATH}: the server file ("server_file") as plain JSON, fetched from
 * the address the config names;</li>
 * <li>GET asking for text/plain (the app's IP lookups): the requester's address as plain text;</li>
 * <li>any other GET: the server list ("server_list"), encoded as the config.</li>
 * </ul>
 * In the data, "{base}" stands for this server's http://127.0.0.1:port and "{port}" for its port.
 */
public final class BackendServer {
    public static final String SERVER_FILE_PATH = "/server-file";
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
        for (String name : new String[]{"config", "server_file", "server_list"}) {
            if (!data.containsKey(name)) {
                throw new IOException(dataFile + " has no \"" + name + "\"");
            }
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
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        String what;
        String body;
        String type = "text/plain; charset=utf-8";
        int status = 200;
        if ("POST".equals(method)) {
            what = "config";
            body = encode(data.get("config"));
        } else if (!"GET".equals(method)) {
            what = "not allowed";
            body = "";
            status = 405;
        } else if (SERVER_FILE_PATH.equals(path)) {
            what = "server file";
            body = data.get("server_file");
            type = "application/json; charset=utf-8";
        } else if (accept != null && accept.contains("text/plain")) {
            what = "public IP";
            body = exchange.getRemoteAddress().getAddress().getHostAddress();
        } else {
            what = "server list";
            body = encode(data.get("server_list"));
        }
        System.out.println("backend: " + method + " " + exchange.getRequestURI() + " -> " + what);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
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
