// Stand-in for the school's server: the app grid (app list, common apps, banners, unread counts, clicks, locks, search
// data), light-app pages, scan dispatch, yiban and the "me" area (password, phone, email, devices, nickname, avatar,
// invoices, update check), over app_my-seed.json merged into the state. Light-app pages and uploaded files are served
// as they are (HTML, images) by a small page server beside the JSON one; "{h5}" in the seed stands for its address.
// The seeds' pictures (app_my-seed.json "appPictures", mc_main-seed.json "homePictures", 16x16 one-colour PNGs by site
// path) and the meeting reports' uploads ("images", by name) are served at mobileapi_ydxy/open/image/<path>, where
// ImageUrls.buildImageUrl asks for them; the yiban headlines' pictures, which the app loads as they come, are handed
// out as full addresses there.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static schoolserver.SchoolServer.str;

/**
 * Merges app_my-seed.json (class path first, else the working directory) into the shared
 * SchoolServer state, keeping keys already there, starts a loopback page server on a free port,
 * then registers handlers that read, and some change, that state in place. Many answers pass
 * seeded entries through fill, a deep copy with "{h5}" replaced by the page server's address, so
 * the seed keeps its placeholder. Uploads live in memory under a random hex name plus "_" and the
 * part name, served by the page server, which gives 404 and no body for unknown names. Failures
 * are thrown as SchoolServer.Fail with a code and message.
 */
final class AppEndpoints {

    /** Uploaded files by name, served at <h5>/upload/<name>. */
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static String h5;

    static void register(final SchoolServer s) throws IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("app_my-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/app_my-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
            }
        }
        startPages(s);
        registerApps(s);
        registerScan(s);
        registerMy(s);
        registerYiban(s);
        s.register("mobileapi_ydxy/open/image/", r -> {
            String path = r.path.substring(r.path.indexOf("/open/image/") + "/open/image/".length());
            for (String seed : new String[]{"appPictures", "homePictures", "images"}) {  // images: the meeting reports' uploads
                if (s.state.has(seed) && s.state.getAsJsonObject(seed).has(path)) return Base64.getDecoder().decode(str(s.state.getAsJsonObject(seed), path));
            }
            throw new SchoolServer.Fail("0404", "图片不存在");
        });
    }

    /** The page server runs on a daemon thread (its dispatcher inherits that), so it never holds the JVM open. */
    private static void startPages(final SchoolServer s) throws IOException {
        final HttpServer pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject html = s.state.getAsJsonObject("h5Pages");
            byte[] body = path.startsWith("/upload/") ? uploads.get(name)
                    : html.has(name) ? fill(html.get(name)).getAsString().getBytes(StandardCharsets.UTF_8) : null;
            send(ex, body, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream");
        });
        Thread starter = new Thread(pages::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        h5 = "http://127.0.0.1:" + pages.getAddress().getPort();
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        if (body == null) body = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A copy with "{h5}" in every string replaced by the page server's address. */
    private static JsonElement fill(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(e.getAsString().replace("{h5}", h5));
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), fill(f.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fill(x));
            return a;
        }
        return e;
    }

    // ---- app grid: groups of apps, the user's common apps first (TYPE "0")

    private static void registerApps(final SchoolServer s) {
        s.register("app/list", r -> {
            if (!r.files.isEmpty()) return store(r);  // image upload (FileUploadPresenter) posts to this path
            JsonArray out = new JsonArray();
            boolean mine = "1".equals(r.param("type")) && r.user != null;  // the user's common apps stand in their group only
            if (mine) out.add(commonGroup(s, r.user));
            for (JsonElement g : s.list("appGroups")) {
                JsonObject group = g.getAsJsonObject(), o = new JsonObject();
                JsonArray ids = group.getAsJsonArray("apps").deepCopy();
                if (mine) for (JsonElement id : commonIds(s, r.user)) ids.remove(id);
                o.addProperty("TYPE", str(group, "TYPE"));
                o.addProperty("YYFL", str(group, "YYFL"));
                o.add("DATA", apps(s, ids));
                out.add(o);
            }
            return out;
        });
        s.register("app/configApp", r -> {
            JsonArray ids = commonIds(s, r.me());
            JsonPrimitive id = new JsonPrimitive(r.param("yyid"));
            if (s.find("apps", "YYID", r.param("yyid")) == null) throw new SchoolServer.Fail("0003", "应用不存在");
            if (!ids.remove(id)) ids.add(id);
            return commonGroup(s, r.me());
        });
        s.register("app/allList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement a : s.list("apps")) out.add(app(s, a.getAsJsonObject()));
            return out;
        });
        s.register("app/sendAppClickInfo", r -> {
            JsonObject a = s.find("apps", "YYID", r.param("yyid"));
            if (a == null) throw new SchoolServer.Fail("0003", "应用不存在");
            a.addProperty("DJCS", a.has("DJCS") ? a.get("DJCS").getAsInt() + 1 : 1);
            return "";
        });
        s.register("app/getUnreadNum", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.state.getAsJsonObject("appUnread").entrySet()) out.add(unread(e.getKey(), e.getValue().getAsString()));
            int todo = 0;
            for (JsonElement t : s.list("unifyTodos")) {
                if ("1".equals(str(t.getAsJsonObject(), "tabType")) && "0".equals(str(t.getAsJsonObject(), "unRead"))) todo++;
            }
            if (todo > 0) out.add(unread("unifyTodo", String.valueOf(todo)));
            return out;
        });
        s.register("operationSort/application", r -> s.list("lockedApps"));
        s.register("push/getNoReadCount", r -> {
            int count = 0;
            if ("circle".equals(r.param("type"))) {
                String me = str(r.me(), "userId");
                for (JsonElement m : s.list("circleMessages"))
                    if (me.equals(str(m.getAsJsonObject(), "userId")) && "0".equals(str(m.getAsJsonObject(), "readStatus"))) count++;
            } else {
                for (JsonElement m : s.list("mainMessages")) if ("0".equals(str(m.getAsJsonObject(), "STATE"))) count++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(count));
            return o;
        });
        s.register("app/getBannerList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : s.list("appBanners")) if ("1".equals(str(b.getAsJsonObject(), "JHZT"))) out.add(fill(b));
            return out;
        });
        s.register("app/touristList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement a : s.list("apps")) if (SchoolServer.bool(a.getAsJsonObject(), "tourist")) out.add(app(s, a.getAsJsonObject()));
            return out;
        });
        s.register("juherenzheng/checkPass", r -> {
            if (!r.param("password").equals(str(r.me(), "password"))) throw new SchoolServer.Fail("0003", "密码错误");
            return "";
        });
        s.register("appsso/singleYbg", r -> {
            JsonObject sso = new JsonObject();
            sso.addProperty("appId", "yibaogao");
            sso.addProperty("userId", r.param("userId"));
            sso.addProperty("timestamp", System.currentTimeMillis());
            sso.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            sso.addProperty("signature", Integer.toHexString((r.param("userId") + sso.get("timestamp")).hashCode()));
            return sso;
        });
    }

    private static JsonObject unread(String yyid, String num) {
        JsonObject u = new JsonObject();
        u.addProperty("YYID", yyid);
        u.addProperty("READ_NUM", num);
        return u;
    }

    private static JsonArray commonIds(SchoolServer s, JsonObject user) {
        JsonObject all = s.state.getAsJsonObject("commonApps");
        String id = str(user, "userId");
        if (!all.has(id)) all.add(id, s.list("defaultCommonApps").deepCopy());
        return all.getAsJsonArray(id);
    }

    private static JsonObject commonGroup(SchoolServer s, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("TYPE", "0");
        o.addProperty("YYFL", "常用应用");
        o.add("DATA", apps(s, commonIds(s, user)));
        return o;
    }

    private static JsonArray apps(SchoolServer s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject a = s.find("apps", "YYID", id.getAsString());
            if (a != null) out.add(app(s, a));
        }
        return out;
    }

    private static JsonObject app(SchoolServer s, JsonObject a) {
        JsonObject o = fill(a).getAsJsonObject();
        o.remove("tourist");
        return o;
    }

    private static JsonArray store(SchoolServer.Req r) {
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = UUID.randomUUID().toString().replace("-", "") + "_" + f.getKey();
            uploads.put(name, f.getValue());
            urls.add(h5 + "/upload/" + name);
        }
        return urls;
    }

    // ---- scan results: the first target whose match the content holds

    private static void registerScan(final SchoolServer s) {
        SchoolServer.Endpoint jump = r -> {
            JsonObject o = new JsonObject();
            o.addProperty("jumpUrl", target(s, r.param("url") + r.param("bpmUrl")).get("url").getAsString());
            return o;
        };
        s.register("scan/accessGate", jump);
        s.register("scan/bpm", jump);
        s.register("scan/index", r -> target(s, r.param("url")).get("url").getAsString());
        s.register("scan/v2/index", r -> target(s, r.param("qrCodeContent")));
    }

    private static JsonObject target(SchoolServer s, String content) {
        for (JsonElement e : s.list("scanTargets")) {
            JsonObject t = e.getAsJsonObject();
            if (!content.isEmpty() && content.contains(str(t, "match"))) {
                JsonObject o = fill(t).getAsJsonObject();
                o.addProperty("msg", "");
                return o;
            }
        }
        throw new SchoolServer.Fail("0003", "无法识别的二维码");
    }

    // ---- the "me" area

    private static void registerMy(final SchoolServer s) {
        s.register("user/changePasswByOldPassw", r -> {
            JsonObject u = r.me();
            if (!r.param("passw").equals(str(u, "password"))) throw new SchoolServer.Fail("1020", "原密码错误");
            if (r.param("passwNew").isEmpty() || !r.param("passwNew").equals(r.param("passwNewAgain"))) throw new SchoolServer.Fail("1022", "两次输入的新密码不一致");
            u.addProperty("password", r.param("passwNew"));
            JsonObject o = new JsonObject();
            o.addProperty("tips", "修改密码成功");
            return o;
        });
        s.register("user/getChangePasswUrlFromSchool", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", s.state.get("changePasswordType").getAsString());
            o.addProperty("lyyd3_change_password_fromSchool", h5 + "/h5/guide.html");
            return o;
        });
        s.register("bindPhone/queryBindPhoneStatus", r -> {
            JsonObject u = r.me(), o = s.state.getAsJsonObject("phoneBinding").deepCopy();  // the school's: bindPhone "0" asks none, "1" requires, "2" offers; bind_card lets the prompt open
            o.addProperty("hasPhone", !str(u, "phone").isEmpty());
            o.addProperty("hasSchoolCirclePhone", !str(u, "phone").isEmpty());
            return o;
        });
        s.register("bindPhone/savePhone", r -> updated(r.me(), "phone", r.param("phone")));
        s.register("bindPhone/saveEmail", r -> updated(r.me(), "email", r.param("email_url")));
        s.register("user/bindMobile", r -> {
            updated(r.me(), "phone", r.param("mobile"));
            return "";
        });
        s.register("bindDevice/add", r -> {
            JsonObject u = r.me();
            if (!u.has("devices")) u.add("devices", new JsonArray());
            if (!device(u, r.param("IMEI"))) {
                JsonObject d = new JsonObject();
                d.addProperty("IMEI", r.param("IMEI"));
                d.addProperty("sbmc", r.param("sbmc"));
                u.getAsJsonArray("devices").add(d);
            }
            return true;
        });
        s.register("bindDevice/isExist", r -> device(r.me(), r.param("IMEI")));
        for (String field : new String[]{"nickname", "qq", "wechat"}) {
            String name = Character.toUpperCase(field.charAt(0)) + field.substring(1);
            s.register("user/update" + name, r -> {
                r.me().addProperty(field, r.param(field));
                return "";
            });
            if (!"nickname".equals(field)) s.register("user/clean" + name, r -> {
                r.me().remove(field);
                return "";
            });
        }
        s.register("user/updateAvatar", r -> {
            JsonObject u = r.me(), o = new JsonObject();
            String uuid = r.files.isEmpty() ? r.param("defaultIcon") : store(r).get(0).getAsString();
            u.addProperty("avatar", uuid);
            o.addProperty("uuid", uuid);
            return o;
        });
        s.register("common/getValues", r -> {
            JsonElement v = s.state.getAsJsonObject("configValues").get(r.param("key"));
            return v == null ? "" : v.getAsString();
        });
        s.register("app/getDialog", r -> {
            JsonObject latest = fill(s.state.get("latestVersion")).getAsJsonObject();
            JsonArray out = new JsonArray();
            if (r.intParam("versionCode", 0) < latest.get("versionCode").getAsInt()) {
                JsonObject d = new JsonObject();
                d.addProperty("lx", "updateDialog");
                d.addProperty("androidTitle", str(latest, "title"));
                d.addProperty("androidContent", str(latest, "content"));
                d.addProperty("androidUrl", str(latest, "url"));
                d.addProperty("androidPopType", str(latest, "popType"));
                out.add(d);
            }
            return out;
        });
        s.register("download/getNewestVersioin", r -> {
            JsonObject latest = fill(s.state.get("latestVersion")).getAsJsonObject(), o = new JsonObject();
            boolean newer = r.intParam("versionCode", 0) < latest.get("versionCode").getAsInt();
            o.addProperty("msg", newer ? str(latest, "content") : "已是最新版本");
            o.addProperty("url", newer ? str(latest, "url") : "");
            o.addProperty("android_force_update", "3".equals(str(latest, "popType")) ? "1" : "0");
            return o;
        });
        s.register("ratepaying/getDetail", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("ratepayings")) if ("1".equals(str(e.getAsJsonObject(), "STATUS"))) out.add(e);
            return out;
        });
    }

    private static JsonObject updated(JsonObject user, String field, String value) {
        if (value.isEmpty()) throw new SchoolServer.Fail("0003", "内容不能为空");
        user.addProperty(field, value);
        JsonObject o = new JsonObject();
        o.addProperty("updateRows", 1);
        return o;
    }

    private static boolean device(JsonObject user, String imei) {
        if (user.has("devices")) for (JsonElement d : user.getAsJsonArray("devices")) if (imei.equals(str(d.getAsJsonObject(), "IMEI"))) return true;
        return false;
    }

    // ---- yiban home: news by type, app groups, paged articles, article detail

    private static void registerYiban(final SchoolServer s) {
        s.register("yiban/showData", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("yibanNews")) if (str(e.getAsJsonObject(), "type").equals(r.param("yiban_data_type"))) out.add(fill(e));
            // the headlines (Toutiao) load their picture as it comes, so it goes out as a full address; the ads' is built by the app
            if ("Toutiao".equals(r.param("yiban_data_type"))) for (JsonElement e : out) e.getAsJsonObject().addProperty("TP", r.base + "/mobileapi_ydxy/open/image/" + str(e.getAsJsonObject(), "TP"));
            return out;
        });
        s.register("yiban/application", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : s.list("appGroups")) {
                JsonObject o = new JsonObject();
                o.addProperty("TYPE", str(g.getAsJsonObject(), "TYPE"));
                o.addProperty("YYFL", str(g.getAsJsonObject(), "YYFL"));
                o.add("DATA", apps(s, g.getAsJsonObject().getAsJsonArray("apps")));
                out.add(o);
            }
            return out;
        });
        s.register("yiban/GetArticleList", r -> {
            int size = r.intParam("pagesize", 10);
            return SchoolServer.page(s.list("yibanArticles"), (r.intParam("page", 1) - 1) * size, size);
        });
        s.register("yiban/getDetailByArticleId", r -> {
            JsonObject a = s.find("yibanArticles", "news_id", r.param("news_id"));
            if (a == null) throw new SchoolServer.Fail("0003", "文章不存在");
            return a;
        });
    }
}
