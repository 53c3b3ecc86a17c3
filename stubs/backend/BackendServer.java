/*
 * Replacement of the app's backend server (which can't be had): a small HTTP server on this machine.
 * State lives in memory, seeded from stubs/backend/seed.json; every answer is computed from that
 * state and the request. The SMS gateway is replaced by a line on this server's console.
 * Start: java backend.BackendServer [port]; the app finds it through the setting "fighting.server".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class BackendServer {

    public static final int OK = 100;
    static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new Gson();

    final JsonObject db;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Function<Request, ? extends JsonElement>> routes = new HashMap<>();
    final File staticDir;
    private final AtomicInteger answering = new AtomicInteger();
    private HttpServer http;

    /** One request: its parameters (query, form, multipart fields or a JSON object) and its user. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public JsonObject user;

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }
    }

    public BackendServer(File seed) throws IOException {
        db = readJson(seed);
        staticDir = new File(seed.getAbsoluteFile().getParentFile(), "static");
        // each area's data lies beside it in seed-<area>.json; a table named in several files gets all their rows
        File[] more = seed.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File f : more) {
                for (Map.Entry<String, JsonElement> e : readJson(f).entrySet()) table(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
        UserRoutes.register(this);
        WeChatRoutes.register(this);
        PayRoutes.register(this);
        MallRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        MessageRoutes.register(this);
        YoukuRoutes.register(this);
        NearRoutes.register(this);
        StoreRoutes.register(this);
        HomeRoutes.register(this);
        ActRoutes.register(this);
        WalletRoutes.register(this);
        InvoiceRoutes.register(this);
        DonationRoutes.register(this);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Function<Request, ? extends JsonElement> route) {
        if (routes.put(path, route) != null) throw new IllegalStateException("two routes for " + path);
    }

    private static JsonObject readJson(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The last SMS code sent to a phone for a purpose, as the gateway stand-in printed it. */
    public synchronized String lastSmsCode(String tel, String purpose) {
        return smsCodes.get(tel + "/" + purpose);
    }

    synchronized String sendSms(String tel, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(tel + "/" + purpose, code);
        System.out.println("[sms gateway] to " + tel + " (" + purpose + "): " + code);
        return code;
    }

    synchronized boolean checkSms(String tel, String purpose, String code) {
        return code != null && code.equals(smsCodes.get(tel + "/" + purpose)) && smsCodes.remove(tel + "/" + purpose) != null;
    }

    synchronized String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsLong());
        return token;
    }

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    long nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        return max + 1;
    }

    static JsonObject result(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (error != null) o.addProperty("error", error);
        return o;
    }

    static JsonObject ok() {
        return result(OK, null);
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return answering.get() > 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            answer(ex);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if ((path.startsWith("/static/") || path.startsWith("/download/")) && !routes.containsKey(path)) {
            serveFile(ex, new File(staticDir, path.substring(path.indexOf('/', 1) + 1)));
            return;
        }
        Request req = new Request();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                req.params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req.params);
        }
        Function<Request, ? extends JsonElement> route = routes.get(path);
        JsonElement answer;
        int status = 200;
        synchronized (this) {
            Long userId = req.get("token") == null ? null : tokens.get(req.get("token"));
            req.user = userId == null ? null : find("users", "id", String.valueOf(userId));
            if (route == null) {
                status = 404;
                answer = result(404, "not found: " + path);
            } else {
                try {
                    answer = route.apply(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    answer = result(500, String.valueOf(e));
                }
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        // one request a connection: a client that aborts a request can't leave a spoiled connection for the next
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Pages the app opens in a browser or web view, and files it downloads: stubs/backend/static/<name>, as /static/<name> or /download/<name>. */
    private static void serveFile(HttpExchange ex, File f) throws IOException {
        byte[] out = f.isFile() ? Files.readAllBytes(f.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", f.getName().endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(f.isFile() ? 200 : 404, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Starts the server for this run and points the app's "fighting.server" setting at it. */
    public static synchronized BackendServer startLocal(int port) throws IOException {
        BackendServer server = new BackendServer(new File(System.getProperty("backend.seed", "stubs/backend/seed.json"))).start(port);
        System.setProperty("fighting.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = startLocal(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + System.getProperty("fighting.server"));
    }
}
