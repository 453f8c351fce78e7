/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement on the JDK's
 * com.sun.net.httpserver. Every request is a form post whose field "para" holds AES-encrypted JSON
 * (the app's own utils.AES); every reply is AES-encrypted JSON {result, msg, data}. State is held in
 * memory (Db), seeded from the plain data files in stubs/server/data/. Images and pages are served
 * from the placeholder files in stubs/server/files/. It listens on 127.0.0.1 only.
 */
package longevity.server;

import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.utils.AES;

public class StubServer {

    /** One endpoint: reads the request, answers with the reply's JSON (before encryption). */
    public interface Api {
        JsonObject handle(Request req) throws Exception;
    }

    /** A request: the decrypted "para" JSON (plus plain form/query fields) and any uploaded files. */
    public static class Request {
        public final String path;
        public final JsonObject p;
        public final List<String> files = new ArrayList<>();

        Request(String path, JsonObject p) {
            this.path = path;
            this.p = p;
        }

        /** A parameter as text, "" when absent. */
        public String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        public int i(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }
    }

    public static final Gson GSON = new Gson();
    static final File ROOT = findRoot();

    private final HttpServer http;
    private final Map<String, Api> routes = new LinkedHashMap<>();
    public final Db db;
    /** The SMS gateway stand-in: the last code sent to each phone (also printed on the log). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Failures a test sets by path (see failWith): an HTTP status, or 0 to drop the connection. */
    public final Map<String, Integer> failures = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        db = Db.load(new File(ROOT, "data"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** The areas' endpoints (their paths come from Config, so the app's domain must be set first). */
    private void registerAll() {
        CoreApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        MainScreensApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MeApi.register(this);
    }

    /** Starts a server on the port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.registerAll();
        s.http.start();
        return s;
    }

    /**
     * Starts a server on a free port and points the app at it: Config reads longevity.domain when it
     * is first loaded, so this must run before anything touches Config.
     */
    public static StubServer startForApp() throws IOException {
        StubServer s = new StubServer(0);
        System.setProperty("longevity.domain", s.url());
        s.registerAll();
        if (!Config.DOMAN.equals(s.url())) {
            throw new IllegalStateException("Config was loaded before the stub server started: " + Config.DOMAN);
        }
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Makes one of Config's URLs fail: answer with this HTTP status, or 0 to drop the connection. */
    public void failWith(String url, int status) {
        failures.put(key(CoreApi.path(url)), status);
    }

    /** Registers an endpoint by its path as Config spells it, e.g. "/index.php/api/UsersIndex/index". */
    public void on(String path, Api api) {
        routes.put(key(path), api);
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("msg", msg);
        return o;
    }

    private static String key(String path) {
        String k = path.toLowerCase();
        while (k.endsWith("/")) {
            k = k.substring(0, k.length() - 1);
        }
        return k;
    }

    private Api route(String path) {
        String k = key(path);
        Api api = routes.get(k);
        if (api != null) {
            return api;
        }
        // a value appended to the path (e.g. UPDATE + versionName, ".../id/1"): the longest registered prefix
        String best = null;
        for (String r : routes.keySet()) {
            if (k.startsWith(r) && (best == null || r.length() > best.length())) {
                best = r;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Integer failure = failures.get(key(path));
            if (failure != null) {
                if (failure != 0) {
                    send(ex, failure, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Api api = route(path);
            if (api == null) {
                File f = Files.file(path);
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, Files.type(f), java.nio.file.Files.readAllBytes(f.toPath()));
                }
                return;
            }
            Request req = new Request(path, new JsonObject());
            readQuery(ex.getRequestURI().getRawQuery(), req.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Files.readMultipart(type, body, req);
            } else {
                readQuery(new String(body, StandardCharsets.UTF_8), req.p);
            }
            JsonObject reply;
            try {
                reply = api.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                reply = fail("服务器错误");
            }
            send(ex, 200, "text/plain; charset=utf-8", AES.Encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Form or query fields; "para" is decrypted and its JSON members merged in. */
    static void readQuery(String q, JsonObject into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            putField(name, value, into);
        }
    }

    static void putField(String name, String value, JsonObject into) {
        if ("para".equals(name)) {
            String json = AES.Decrypt(value);
            if (!json.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    into.add(e.getKey(), e.getValue());
                }
            }
        } else {
            into.addProperty(name, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static File findRoot() {
        File f = new File("stubs/server");
        return f.isDirectory() ? f : new File(System.getProperty("user.dir"), "stubs/server");
    }
}
