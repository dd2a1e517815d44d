// Stand-in for the shop server that the app calls: in-memory HTTP server with form-POST JSON endpoints,
// the pictures it was sent (a placeholder for any other image path) and /Mobile/ web pages made from its state.
// State is seeded from mallserver/seed.json.
package mallserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Serves form-POST JSON endpoints, uploaded pictures and HTML pages from one in-memory JSON state
 * on a loopback HttpServer. The constructor merges seed.json with any seed-<area>.json (a later
 * file replaces an earlier top-level key), then has each area class register its routes through
 * on() and page(). serve() picks the handler by path. For a route, it merges query and body
 * fields, checks requestCheck as the MD5 of the listed fields plus SALT, and runs the handler
 * under the server's lock. For an image path, it sends the upload stored under that path, or a
 * grey 64×64 PNG. Any other path gets its page, or 404 when none exists or the page gives null.
 */
public class MallServer {
    public static final String SALT = "YOUR_REQUEST_SALT"; // same as ToolApplication.salt

    public interface Api { JsonObject handle(Map<String, String> f) throws Exception; }
    /** A /Mobile/ page from the query's fields; null where what it shows does not exist. */
    public interface Page { String html(Map<String, String> q) throws Exception; }

    private static class Route { final String[] sign; final Api api; Route(String[] s, Api a) { sign = s; api = a; } }

    private static byte[] png;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    /** Each area of endpoints: its class registers them; its optional seed-<area>.json adds to the seed data. */
    private static final String[] AREAS = {"account", "address", "browse", "goods", "cart", "order", "home"};
    private final Map<String, String> seeds = new LinkedHashMap<>();
    private HttpServer http;
    public JsonObject data; // live state: a copy of seed.json, mutated by endpoints

    public MallServer() {
        seeds.put("", resource("seed.json"));
        for (String a : AREAS) {
            String text = resource("seed-" + a + ".json");
            if (text != null) seeds.put(a, text);
        }
        reset();
        routes();
        AccountApi.register(this);
        AddressApi.register(this);
        BrowseApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        HomeApi.register(this);
    }

    public static MallServer start(int port) throws IOException {
        MallServer s = new MallServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    /** The address of a path on this server, as the app reaches it. */
    public String url(String path) { return "http://127.0.0.1:" + port() + "/" + path; }
    public void stop() { http.stop(0); }
    public synchronized void reset() {
        data = new JsonObject();
        for (String text : seeds.values())
            for (Map.Entry<String, JsonElement> e : new Gson().fromJson(text, JsonObject.class).entrySet()) data.add(e.getKey(), e.getValue());
    }

    private static String resource(String name) {
        try (InputStream in = MallServer.class.getResourceAsStream(name)) {
            return in == null ? null : new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public JsonArray users() { return data.getAsJsonArray("users"); }

    public static void main(String[] args) throws Exception {
        MallServer s = start(Integer.getInteger("mall.port", 8080));
        System.out.println("MallServer listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    /**
     * Registers an endpoint; sign = form fields covered by requestCheck, in order (space separated), or null where
     * the request carries its requestCheck elsewhere (the endpoint checks it with signed()).
     */
    public void on(String path, String sign, Api api) {
        routes.put(path, new Route(sign == null ? null : sign.trim().isEmpty() ? new String[0] : sign.trim().split("\\s+"), api));
    }

    public void page(String path, Page page) { pages.put(path, page); }

    /** Whether requestCheck is the lower-case MD5 of the values, in order, followed by the salt. */
    public static boolean signed(String requestCheck, String... values) {
        return md5(String.join("", values) + SALT).equals(requestCheck);
    }

    // ---- endpoints ----
    private void routes() {
        on("/App/User/Login.aspx", "mobile password", f -> {
            JsonObject u = find(users(), "mobile", f.get("mobile"));
            if (u == null) return fail("手机号未注册");
            if (!str(u, "password").equals(f.get("password"))) return fail("密码错误");
            return ok("登录成功", profile(u));
        });
    }

    /** The user as the log-in and edit replies give it: the name URL-encoded, as every reply sends it. */
    public static JsonObject profile(JsonObject u) throws UnsupportedEncodingException {
        JsonObject p = pick(u, "id", "name", "image", "gender", "serverPhone", "mobile");
        p.addProperty("name", URLEncoder.encode(str(u, "name"), "UTF-8"));
        return p;
    }

    /** Keeps an uploaded picture (base64) under a new path of the folder and returns the path. */
    public static String upload(MallServer s, String folder, String base64) {
        JsonObject uploads = s.data.getAsJsonObject("uploads");
        Base64.getDecoder().decode(base64);
        String path = "upload/" + folder + "/" + (uploads.size() + 1) + ".jpg";
        uploads.addProperty(path, base64);
        return path;
    }

    /** A plain page: a title and its paragraphs, escaped. */
    public static String html(String title, String... paragraphs) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String p : paragraphs) b.append("<p>").append(escape(p)).append("</p>");
        return b.append("</body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- helpers for endpoints ----
    public static JsonObject ok(JsonElement info) { return reply("success", "", info); }
    public static JsonObject ok(String message, JsonElement info) { return reply("success", message, info); }
    public static JsonObject fail(String message) { return reply("fail", message, null); }

    static JsonObject reply(String result, String message, JsonElement info) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        o.add("info", info == null || info.isJsonNull() ? new JsonArray() : info);
        return o;
    }

    public static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Copy of the given keys as strings (missing = ""). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, str(o, k));
        return r;
    }

    /** The array data[key], made on first use. */
    public static JsonArray arr(MallServer s, String key) {
        if (!s.data.has(key)) s.data.add(key, new JsonArray());
        return s.data.getAsJsonArray(key);
    }

    /** One more than the largest numeric id under key. */
    public static String nextId(JsonArray a, String key) {
        int max = 0;
        for (JsonElement e : a) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), key)));
        return String.valueOf(max + 1);
    }

    /** An object of string fields from key, value pairs. */
    public static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** Page `page` (from 1) of `size` items; past the end, none. */
    public static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min((page - 1) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** An endpoint whose requestCheck signs a fixed name instead of form fields. */
    public static void literal(MallServer s, String path, String name, Api api) {
        s.on(path, null, f -> signed(f.get("requestCheck"), name) ? api.handle(f) : fail("requestCheck error"));
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    // ---- HTTP plumbing ----
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("[mall] " + ex.getRequestMethod() + " " + path);
        try {
            Route r = routes.get(path);
            String low = path.toLowerCase();
            if (r != null) {
                Map<String, String> f = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), f);
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), f);
                JsonObject res;
                StringBuilder sb = new StringBuilder();
                if (r.sign != null) for (String k : r.sign) sb.append(f.getOrDefault(k, ""));
                if (r.sign != null && !signed(f.get("requestCheck"), sb.toString())) res = fail("requestCheck error");
                else synchronized (this) {
                    try { res = r.api.handle(f); } catch (Exception e) { e.printStackTrace(); res = fail("server error: " + e); }
                }
                send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
            } else if (low.matches(".*\\.(png|jpe?g|gif)$")) {
                String upload = str(data.getAsJsonObject("uploads"), path.substring(1));
                if (upload.isEmpty()) send(ex, 200, "image/png", png());
                else send(ex, 200, "image/jpeg", Base64.getDecoder().decode(upload));
            } else {
                Page page = pages.get(path);
                Map<String, String> q = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), q);
                String html;
                synchronized (this) {
                    try { html = page == null ? null : page.html(q); } catch (Exception e) { e.printStackTrace(); html = null; }
                }
                if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "text/plain; charset=utf-8", ("404 Not Found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally { ex.close(); }
    }

    private static void parse(String s, Map<String, String> f) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(0xCCCCCC));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}
