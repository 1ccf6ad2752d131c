// Stand-in for the school's server: the JDK's HttpServer on 127.0.0.1 speaking the app's own protocol, state in memory from seed.json.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SchoolServer {

    public interface Endpoint {
        /** Returns the reply's data: a String as it is, anything else as JSON. */
        Object handle(Req r) throws Exception;
    }

    /** A reply other than success: {code, msg, data}; code 0404 (nothing there) goes out as HTTP 404, as an unknown path does. */
    public static class Fail extends RuntimeException {
        final String code;
        final Object data;

        public Fail(String code, String msg) {
            this(code, msg, null);
        }

        public Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A reply that is a web page: sent as HTML, not as {code, msg, data}. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** The decoded request. */
    public static class Req {
        public String method, path, base, text = "";
        public Headers headers;
        /** Query, form, multipart and decrypted `data` / JSON body fields, as strings. */
        public final Map<String, String> params = new HashMap<>();
        /** The decrypted JSON body, if any. */
        public JsonElement body;
        /** The decrypted Access-Token (userId, sessionKey, xxdm, deviceId, currentTime ...). */
        public JsonObject token = new JsonObject();
        /** The user of the token's live session, else null. */
        public JsonObject user;
        /** Uploaded files: file name -> content. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        public int intParam(String k, int def) {
            try {
                return Integer.parseInt(param(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject me() {
            if (user == null) throw new Fail("1000", "登录已失效，请重新登录");
            return user;
        }
    }

    /** Key used by NetUtils for requests that carry the userAuthType header. */
    private static final String AUTH_TYPE_KEY = "VmxNbUkzTkRBdE5UWmpNaQ==";
    static final Gson gson = new Gson();

    public final JsonObject state;
    /** sessionKey -> {userId, deviceId, time, kicked} */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Unique-Code -> the client's AES key bytes */
    private final Map<String, byte[]> keys = new HashMap<>();
    private final List<String> publicKeys = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    /** How the client's key strings become key bytes: 0 Base64-decoded, 1 their UTF-8 bytes. */
    private int keyForm;
    private HttpServer http;
    /** Run by start() on the new server before it starts (parts that wrap its root context). */
    final List<java.util.function.Consumer<HttpServer>> starting = new ArrayList<>();

    static {
        // Replies go out at once: without TCP_NODELAY a reply's body waits ~40 ms behind its headers for the client's
        // delayed ACK (Nagle) on a kept-alive connection, so a later request's reply can overtake it. Read once, by the
        // first HttpServer (the page server the constructor starts).
        System.setProperty("sun.net.httpserver.nodelay", "true");
    }

    public SchoolServer() throws IOException {
        state = loadSeed();
        register("open/security/asym/key", this::exchangeKey);
        StartEndpoints.register(this);
        LoginEndpoints.register(this);
        StaffEndpoints.register(this);
        TimetableEndpoints.register(this);
        ScheduleEndpoints.register(this);
        WorkEndpoints.register(this);
        MainEndpoints.register(this);
        ScoreEndpoints.register(this);
        AppEndpoints.register(this);
        MeetingEndpoints.register(this);
        OaEndpoints.register(this);
        SocialEndpoints.register(this);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new SchoolServer().start());
    }

    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        for (java.util.function.Consumer<HttpServer> part : starting) part.accept(http);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The request path must end with pathEnd (one ending in "/" takes what follows it: an id, or a site path as in open/image//upload/a.png); the longest match wins. */
    public void register(String pathEnd, Endpoint endpoint) {
        routes.put(pathEnd, endpoint);
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---- the key exchange: "public" hands out a key, "private" receives the client's AES key "sk" sealed with it

    private Object exchangeKey(Req r) {
        if ("public".equals(r.header("Asym-Key"))) {
            byte[] k = new byte[16];
            random.nextBytes(k);
            publicKeys.add(0, Base64.getEncoder().encodeToString(k));
            return publicKeys.get(0);
        }
        byte[] sealed = unhex(r.text.trim());
        for (String pub : publicKeys) {
            for (int form = 0; form < 2; form++) {
                try {
                    byte[] plain = aes(Cipher.DECRYPT_MODE, keyBytes(pub, form), sealed);
                    if (form == 1) plain = b64(new String(plain, StandardCharsets.UTF_8));
                    String sk = JsonParser.parseString(unzip(plain)).getAsJsonObject().get("sk").getAsString();
                    keyForm = form;
                    byte[] key = keyBytes(sk, form);
                    String onlyCode = UUID.randomUUID().toString().replace("-", "");
                    keys.put(enc(onlyCode, key), key);
                    keys.put(onlyCode, key);
                    return onlyCode;
                } catch (Exception ignored) {
                    // sealed with another key or in the other form
                }
            }
        }
        throw new Fail("0001", "密钥交换失败");
    }

    // ---- one request-decoding path and one reply-encoding path

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        boolean sealed = "ydxy".equals(r.header("AppType"));
        byte[] key = keys.get(String.valueOf(r.header("Unique-Code")));
        Object data = null;
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.base = "http://" + r.header("Host");
            String token = r.header("Access-Token");
            if (sealed && key == null) key = keyOf(token);
            if (sealed && key == null) throw new Fail("0006", "密钥已失效，请重试");
            byte[] dataKey = r.header("userAuthType") != null ? keyBytes(AUTH_TYPE_KEY, keyForm) : key;
            if (token != null && !token.isEmpty()) r.token = JsonParser.parseString(open(token, dataKey)).getAsJsonObject();
            form(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            String sealedData = r.params.remove("data");
            if (sealedData != null) merge(r, sealed ? dec(sealedData.replace(' ', '+'), dataKey) : sealedData);
            if (!r.text.isEmpty()) merge(r, r.text = sealed ? open(r.text, dataKey) : r.text);
            synchronized (state) {
                checkSession(r);
            }
            Endpoint endpoint = route(r.path);
            if (endpoint == null) {
                send(ex, 404, "{\"code\":\"0404\",\"msg\":\"no such path\",\"data\":\"\"}", "application/json");
                return;
            }
            synchronized (state) {  // tests read the state while requests change it
                data = endpoint.handle(r);
                if (data instanceof JsonElement) data = ((JsonElement) data).deepCopy();  // sent after the lock is let go
            }
            if (data instanceof Page) {
                send(ex, 200, ((Page) data).html, "text/html");
                return;
            }
            if (data instanceof byte[]) {  // a stored file, sent as it was uploaded
                ex.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write((byte[]) data);
                }
                return;
            }
            reply.addProperty("code", "0");
            reply.addProperty("msg", "成功");
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            data = f.data;
        } catch (Exception e) {
            reply.addProperty("code", "0001");
            reply.addProperty("msg", e.toString());
        }
        String text = data == null ? "" : data instanceof String ? (String) data : gson.toJson(data);
        if (sealed && key != null && !text.isEmpty()) reply.addProperty("data", enc(text, key));
        else reply.add("data", data == null || data instanceof String ? new JsonPrimitive(text) : gson.toJsonTree(data));
        send(ex, "0404".equals(str(reply, "code")) ? 404 : 200, reply.toString(), "application/json");
    }

    private Endpoint route(String path) {
        String best = null;
        for (String end : routes.keySet()) {
            boolean matches = path.endsWith(end) || end.endsWith("/") && path.contains(end);
            if (matches && (best == null || end.length() > best.length())) best = end;
        }
        return best == null ? null : routes.get(best);
    }

    /** 1000 expired or unknown session, 1006 signed in elsewhere, 1003 disabled; enforced on /api/ paths. */
    private void checkSession(Req r) {
        String sessionKey = str(r.token, "sessionKey");
        if (sessionKey.isEmpty()) return;
        JsonObject session = sessions.get(sessionKey);
        long now = System.currentTimeMillis();
        JsonObject u = session == null ? null : user(str(session, "userId"));
        String bad = session == null || now - session.get("time").getAsLong() > state.get("sessionMinutes").getAsLong() * 60000 ? "1000"
                : session.has("kicked") ? "1006" : u == null || bool(u, "disabled") ? "1003" : null;
        if (bad == null) {
            session.addProperty("time", now);
            r.user = u;
        } else if (r.path.contains("/api/")) {
            throw new Fail(bad, "1000".equals(bad) ? "登录已失效，请重新登录" : "1006".equals(bad) ? "账号已在其他设备登录" : "该账号已被禁用");
        }
    }

    private byte[] keyOf(String token) {
        for (byte[] k : keys.values()) {
            try {
                dec(token, k);
                return k;
            } catch (Exception ignored) {
                // another client's key
            }
        }
        return null;
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        String type = String.valueOf(r.header("Content-Type"));
        if (type.startsWith("multipart/")) {
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String heads = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);  // the client writes its headers in UTF-8
                String name = attr(heads, "name"), file = attr(heads, "filename");
                byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) r.files.put(file, content);
                else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(bytes, StandardCharsets.UTF_8), r.params);
        } else {
            r.text = new String(bytes, StandardCharsets.UTF_8).trim();
        }
    }

    private static String attr(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A JSON object's plain fields become params; the whole JSON is the body. */
    private static void merge(Req r, String json) {
        JsonElement e;
        try {
            e = JsonParser.parseString(json);
        } catch (RuntimeException notJson) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getValue().isJsonPrimitive()) r.params.put(f.getKey(), f.getValue().getAsString());
            }
        }
        if (e.isJsonObject() || e.isJsonArray()) r.body = e;
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- crypto as the app's AesCrypto speaks it: AES (ECB, PKCS5), Base64 text, hex for the sealed key

    /** Plain JSON passes as it is, anything else is decrypted. */
    private static String open(String text, byte[] key) throws Exception {
        return text.startsWith("{") || text.startsWith("[") ? text : dec(text, key);
    }

    static String enc(String text, byte[] key) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String dec(String text, byte[] key) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key, b64(text)), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] key, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(in);
    }

    private static byte[] keyBytes(String key, int form) {
        return form == 0 ? b64(key) : key.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] b64(String s) {
        return Base64.getMimeDecoder().decode(s);
    }

    private static byte[] unhex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static String unzip(byte[] b) throws IOException {
        if (b.length > 0 && b[0] == '{') return new String(b, StandardCharsets.UTF_8);
        InputStream in = new ByteArrayInputStream(b);
        in = b.length > 1 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b ? new GZIPInputStream(in) : new InflaterInputStream(in);
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- state helpers for the endpoint files

    public JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    public JsonObject find(String listName, String field, String value) {
        for (JsonElement e : list(listName)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** A user as replies show it: no password. */
    public JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        JsonObject dept = find("departments", "BMDM", str(user, "department"));
        copy.addProperty("department", str(dept, "BMMC"));
        copy.addProperty("parentDepartment", str(find("departments", "BMDM", str(dept, "parent")), "BMMC"));
        copy.addProperty("bindMobile", str(user, "phone"));  // the app reads the bound number under these names
        copy.addProperty("mobileNo", str(user, "phone"));
        return copy;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject o, String k) {
        return "true".equals(str(o, k));
    }

    public static JsonArray page(JsonArray all, int from, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }
}
