// Stand-in for the servers the app talks to, which can't be reached here: one loopback HTTP
// server (JDK com.sun.net.httpserver, no android.*) that answers
//   GET  /<path>.json  as the Firebase Realtime Database REST API over the JSON tree in
//                      /standin/database.json (stubs/standin/database.json); missing -> "null";
//   POST /createUser   as the VPN provider's config API: builds a real WireGuard config (fresh
//                      key pair, fresh 10.8.0.N/32 address) for the server entry whose INTERFACE
//                      matches the requested "interface".
// Run: java -cp <classes + gson + tunnel classes.jar> standin.StandInServer [port]   (default 8765)
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wireguard.crypto.KeyPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8765;

    private final HttpServer http;
    private final JsonElement database;
    private final KeyPair serverKeys = new KeyPair();
    private final AtomicInteger nextHost = new AtomicInteger(2);

    private StandInServer(HttpServer http, JsonElement database) {
        this.http = http;
        this.database = database;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) serving /standin/database.json. */
    public static StandInServer start(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/database.json")) {
            if (in == null) throw new IOException("/standin/database.json is not on the class path");
            return start(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts on 127.0.0.1:port serving the given JSON text as the database. */
    public static StandInServer start(int port, String databaseJson) throws IOException {
        JsonElement tree = JsonParser.parseString(databaseJson);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, tree);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The server's base address, e.g. http://127.0.0.1:8765 */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /** The server's WireGuard public key (base64), the [Peer] PublicKey of every config. */
    public String getPublicKey() {
        return serverKeys.getPublicKey().toBase64();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("StandInServer listening on " + server.getBaseUrl()
                + " (GET /<path>.json, POST /createUser)");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.equals("/createUser")) {
                if (!method.equals("POST")) send(ex, 405, "text/plain", "POST only");
                else createUser(ex);
            } else if (path.endsWith(".json")) {
                // Only GET is served; the Firebase REST API also takes PUT, PATCH, POST and
                // DELETE.
                if (!method.equals("GET")) send(ex, 405, "text/plain", "GET only");
                else send(ex, 200, "application/json", new Gson().toJson(lookup(path)));
            } else {
                send(ex, 404, "text/plain", "not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "error: " + e);
        } finally {
            ex.close();
        }
    }

    /** The subtree at "/a/b.json" (path already URL-decoded); "/.json" is the whole tree. */
    private JsonElement lookup(String path) {
        // The query string is never read, so auth, shallow and orderBy have no effect, and no
        // security rules are checked: every path answers any caller, where Firebase refuses a read
        // its rules deny.
        JsonElement node = database;
        String inner = path.substring(0, path.length() - ".json".length());
        for (String segment : inner.split("/")) {
            if (segment.isEmpty()) continue;
            node = member(node, segment);
        }
        return node;
    }

    private void createUser(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String iface;
        try {
            JsonElement req = JsonParser.parseString(body);
            JsonElement f = req.isJsonObject() ? req.getAsJsonObject().get("interface") : null;
            iface = f != null && f.isJsonPrimitive() ? f.getAsString() : null;
        } catch (RuntimeException e) {
            iface = null;
        }
        if (iface == null || iface.isEmpty()) {
            send(ex, 400, "text/plain", "bad request: expected {\"interface\":\"...\",\"key_hash\":\"...\"}");
            return;
        }
        JsonObject entry = findServer(iface);
        String ip = entry == null ? null : text(entry.get("SERVER IP"));
        if (ip == null || ip.isEmpty()) {
            send(ex, 404, "text/plain", "unknown interface: " + iface);
            return;
        }
        KeyPair client = new KeyPair();
        int host = 2 + (nextHost.getAndIncrement() - 2) % 253;
        String config = "[Interface]\n"
                + "PrivateKey = " + client.getPrivateKey().toBase64() + "\n"
                + "Address = 10.8.0." + host + "/32\n"
                + "DNS = 1.1.1.1\n"
                + "\n"
                + "[Peer]\n"
                + "PublicKey = " + getPublicKey() + "\n"
                + "AllowedIPs = 0.0.0.0/0\n"
                + "Endpoint = " + ip + ":51820\n";
        send(ex, 200, "text/plain", config);
    }

    /** The server entry (a child of the root object or array) whose INTERFACE equals iface. */
    private JsonObject findServer(String iface) {
        Iterable<JsonElement> entries;
        if (database.isJsonObject()) {
            JsonArray values = new JsonArray();
            for (Map.Entry<String, JsonElement> e : database.getAsJsonObject().entrySet()) values.add(e.getValue());
            entries = values;
        } else if (database.isJsonArray()) {
            entries = database.getAsJsonArray();
        } else {
            return null;
        }
        for (JsonElement e : entries) {
            if (e.isJsonObject() && iface.equals(text(e.getAsJsonObject().get("INTERFACE")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static JsonElement member(JsonElement node, String segment) {
        if (node.isJsonObject()) {
            JsonElement v = node.getAsJsonObject().get(segment);
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (node.isJsonArray()) {
            JsonArray array = node.getAsJsonArray();
            try {
                int i = Integer.parseInt(segment);
                return i >= 0 && i < array.size() ? array.get(i) : JsonNull.INSTANCE;
            } catch (NumberFormatException e) {
                return JsonNull.INSTANCE;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
