// Stand-in for the school's server: the main screen and home tabs (home tabs, homepageModule, homePage, messageShow,
// unified to-do / information, news tabs, aggregated login), over mc_main-seed.json merged into the state. The seed's
// page paths ("/h5/...") are handed out as addresses on this server, as the app loads them unchanged; so are the news
// covers (FMTP), at mobileapi_ydxy/open/image/<path>. The seed's pictures ("homePictures") are served by AppEndpoints.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static schoolserver.SchoolServer.str;

/**
 * Merges mc_main-seed.json into the shared SchoolServer state as AppEndpoints does, so whichever
 * seed is merged first keeps a shared key, then registers handlers by area. Answers holding page
 * paths go through pages, a copy with each "/h5/" string prefixed by the request's base; the to-do
 * and information configs hand out r.base as their prefix so their follow-up calls come to this
 * server. Messages, to-dos, information items and bound phones are changed in place in their state
 * lists. Paged lists pass offset (page - 1) x size to SchoolServer.page, e.g. 10 for page 2 of 10.
 */
final class MainEndpoints {

    static void register(final SchoolServer s) throws java.io.IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("mc_main-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/mc_main-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
            }
        }
        // home tabs (MainActivity) and the home page's own tabs (MainFragmentV3)
        s.register("api/getUserTabs", r -> shown(s.list("userTabs"), "STATUS"));
        s.register("open/getTouristTabs", r -> shown(s.list("touristTabs"), "STATUS"));
        s.register("homepageModule/getHomeTab", r -> shown(s.list("homeTabs"), "STATUS"));
        // micro-portal
        s.register("homepageModule/getList", r -> {
            // the to-do and information cards reach their services at the prefix handed out: this server
            JsonArray modules = s.list("homeModules").deepCopy();
            for (JsonElement e : modules) {
                for (String card : new String[]{"data16", "data17"}) {
                    if (e.getAsJsonObject().has(card)) e.getAsJsonObject().getAsJsonObject(card).addProperty("urlPrefix", r.base);
                }
            }
            return pages(modules, r.base);
        });
        s.register("homepageModule/getRight", r -> s.list("rightApps"));
        s.register("homepageModule/getModelShowContent", r -> pages(s.list("modelShow"), r.base));
        s.register("homePage/getBouncedPictures", r -> pages(s.list("bouncedPictures"), r.base));
        s.register("homePage/getList", r -> {
            JsonObject messages = new JsonObject();
            messages.addProperty("name", "message");
            messages.add("dataMessage", where(s.list("mainMessages"), "STATE", "0"));
            JsonArray out = new JsonArray();
            out.add(messages);
            return out;
        });
        s.register("homepageModule/getCampus", r -> pages(s.state.get("campus"), r.base));
        s.register("homepageModule/getOffice", r -> pages(office(s), r.base));
        s.register("homepageModule/getCreditCloud", r -> pages(s.state.get("creditCloud"), r.base));
        s.register("homepageModule/getSchedule", r -> {
            JsonObject o = new JsonObject();
            o.add("result", s.list("homeSchedule"));
            o.addProperty("today_num", s.list("homeSchedule").size());
            return o;
        });
        s.register("homepageModule/getNewsFromModule2", r -> pages(where(s.list("moduleNews"), "moduleId", r.param("moduleId")), r.base));
        s.register("juherenzheng/getApplicationSecurity", r -> {
            JsonElement type = s.state.getAsJsonObject("appSecurity").get(r.param("appid"));
            return type == null ? "0" : type.getAsString();
        });
        s.register("app/updateGaopinApps", r -> {
            s.state.add("gaopinApps", r.body.getAsJsonObject().get("data"));
            return "";
        });
        registerMessages(s);
        registerTodo(s);
        registerInformation(s);
        registerNews(s);
        registerJuhe(s);
    }

    /** messageShow: the message center's list, read and delete, over "mainMessages" (STATE "0" unread, "1" read). */
    private static void registerMessages(final SchoolServer s) {
        s.register("messageShow/getDateMessage", r -> SchoolServer.page(byState(s, r.param("stateCode")), (r.intParam("page", 1) - 1) * 10, 10));
        s.register("messageShow/updateState", r -> {
            for (JsonElement e : s.list("mainMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "XLH").equals(r.param("xlh")) || !r.param("batchId").isEmpty() && str(m, "BATCHID").equals(r.param("batchId"))) m.addProperty("STATE", "1");
            }
            return "";
        });
        s.register("messageShow/allUpdateState", r -> {
            for (JsonElement e : s.list("mainMessages")) e.getAsJsonObject().addProperty("STATE", "1");
            return "true";
        });
        s.register("messageShow/delete", r -> remove(s.list("mainMessages"), "XLH", Arrays.asList(r.param("xlh"))));
        s.register("messageShow/batchdelete", r -> remove(s.list("mainMessages"), "XLH", ids(r.param("xlhs"))));
        s.register("messageShow/alldelete", r -> {
            for (JsonElement e : byState(s, r.param("stateCode"))) s.list("mainMessages").remove(e);
            return "";
        });
        s.register("open/EmcMessageContent", r -> {
            JsonObject m = s.find("mainMessages", "XLH", r.param("magId"));
            if (m == null) throw new SchoolServer.Fail("0001", "消息不存在");
            return str(m, "CONTENT");
        });
    }

    /** The messages of a tab's stateCode: "1" unread, "2" read, anything else all. */
    private static JsonArray byState(SchoolServer s, String stateCode) {
        return "1".equals(stateCode) ? where(s.list("mainMessages"), "STATE", "0")
                : "2".equals(stateCode) ? where(s.list("mainMessages"), "STATE", "1") : s.list("mainMessages").deepCopy();
    }

    /** Unified to-do (<urlPrefix>/ly-pd-mb/todo/...): the urlPrefix handed out is this server; a count's tabId is its tab type. */
    private static void registerTodo(final SchoolServer s) {
        s.register("homepageModule/getUnifiedTodoConfig", r -> {
            JsonObject config = s.state.getAsJsonObject("todoConfig").deepCopy();
            config.addProperty("urlPrefix", r.base);
            config.addProperty("yyid", r.param("yyid"));
            return config;
        });
        s.register("todo/client/getTabCount", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state.getAsJsonObject("todoConfig").getAsJsonArray("todoTabList")) {
                JsonObject tab = e.getAsJsonObject(), count = new JsonObject();
                count.addProperty("tabId", str(tab, "tabType"));
                count.addProperty("tabName", str(tab, "tabName"));
                count.addProperty("count", todos(s, str(tab, "tabType"), r.param("sourceCode"), "").size());
                out.add(count);
            }
            return out;
        });
        s.register("todo/client/list", r -> {
            int size = r.intParam("pageSize", 10);
            JsonArray found = new JsonArray();  // the filter's apply-time range, when sent
            for (JsonElement e : todos(s, r.param("todoType"), r.param("sourceCode"), r.param("keyWord"))) {
                String time = str(e.getAsJsonObject(), "time");
                if (r.param("applyStartime").compareTo(time) <= 0 && (r.param("applyEndtime").isEmpty() || time.compareTo(r.param("applyEndtime")) <= 0)) found.add(e);
            }
            return pages(SchoolServer.page(found, (r.intParam("page", 1) - 1) * size, size), r.base);
        });
        s.register("todo/client/setTodoRead", r -> {
            JsonObject todo = s.find("unifyTodos", "todoId", r.param("todoId"));
            if (todo == null) throw new SchoolServer.Fail("0001", "待办不存在");
            todo.addProperty("unRead", "1");
            return "";
        });
        s.register("todo/client/deleteDraftItems", r -> remove(s.list("unifyTodos"), "flowId", Arrays.asList(r.param("flowId"))));
    }

    /** A tab type's items, narrowed by source code and title keyword. */
    private static JsonArray todos(SchoolServer s, String type, String sourceCode, String keyWord) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("unifyTodos")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "tabType").equals(type) && (sourceCode.isEmpty() || str(t, "sourceCode").equals(sourceCode))
                    && str(t, "title").contains(keyWord)) out.add(t);
        }
        return out;
    }

    /** Unified information (<JKDZQZ>/ly-pd-mb/information/...) over "infos". */
    private static void registerInformation(final SchoolServer s) {
        s.register("homepageModule/getInfomationMKConfig", r -> {
            JsonObject config = new JsonObject();
            config.addProperty("MKID", r.param("mkid"));
            config.addProperty("MKMC", "统一资讯");
            config.addProperty("JKDZQZ", r.base);
            config.add("LMS", s.list("infoColumns"));
            return config;
        });
        s.register("information/listFromPortal", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("infos")) {
                JsonObject i = e.getAsJsonObject();
                if (str(i, "columnId").equals(r.param("columnId")) && str(i, "title").contains(r.param("inforTile"))) found.add(i);
            }
            int size = r.intParam("size", 10);
            return SchoolServer.page(found, (r.intParam("page", 1) - 1) * size, size);
        });
        s.register("information/detailFromPortal", r -> {
            JsonObject i = s.find("infos", "id", r.param("id"));
            if (i == null) throw new SchoolServer.Fail("0001", "资讯不存在");
            JsonObject detail = i.deepCopy();
            JsonObject content = new JsonObject();
            content.addProperty("content", str(i, "content"));
            JsonArray files = detail.has("attachmentList") ? detail.getAsJsonArray("attachmentList") : new JsonArray();
            for (JsonElement f : files) f.getAsJsonObject().addProperty("attachmentUrl", r.base + str(f.getAsJsonObject(), "attachmentUrl"));
            content.add("attachmentList", files);
            detail.add("portalContent", content);
            return detail;
        });
        s.register("information/attachment", r -> "放假安排：4月4日至6日放假，7日正常上课。");
        s.register("information/setRead", r -> {
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject i = s.find("infos", "id", str(e.getAsJsonObject(), "id"));
                if (i != null) i.addProperty("isReaded", "1");
            }
            return true;
        });
    }

    private static void registerNews(final SchoolServer s) {
        s.register("newstab/getNewsTab", r -> s.list("newsTabs"));
        s.register("open/getTouristNewsTabs", r -> s.list("newsTabs"));
        s.register("newstab/getNewsListByYYID", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("tabNews")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                JsonArray covers = new JsonArray();  // full addresses: the news list loads them as they come
                for (JsonElement p : n.getAsJsonArray("FMTP")) covers.add(r.base + "/mobileapi_ydxy/open/image/" + p.getAsString());
                n.add("FMTP", covers);
                if (str(n, "appId").equals(r.param("appId")) && str(n, "tabName").equals(r.param("tabName"))) found.add(n);
            }
            int size = r.intParam("pageSize", 10);
            return pages(SchoolServer.page(found, (r.intParam("pageNum", 1) - 1) * size, size), r.base);
        });
    }

    /** Aggregated login: a phone is bound once bindApp has seen its id. */
    private static void registerJuhe(final SchoolServer s) {
        SchoolServer.Endpoint bind = r -> {
            if (s.find("boundPhones", "phoneId", r.param("phoneId")) == null) {
                JsonObject phone = new JsonObject();
                phone.addProperty("phoneId", r.param("phoneId"));
                phone.addProperty("typeId", r.param("typeId"));
                s.list("boundPhones").add(phone);
            }
            return "";
        };
        s.register("cam/v1/bindApp", bind);
        s.register("cam/v1/bindBrowser", r -> "");
        s.register("cam/v1/verify", r -> {
            if (s.find("boundPhones", "phoneId", r.param("phoneId")) == null) throw new SchoolServer.Fail("1", "设备未绑定");
            return "";
        });
        s.register("cam/v1/login", r -> r.param("browserId"));
    }

    /** i-Office: the seeded sections, with MESSAGE made from the unread messages. */
    private static JsonObject office(SchoolServer s) {
        JsonObject office = s.state.getAsJsonObject("office").deepCopy();
        JsonArray unread = where(s.list("mainMessages"), "STATE", "0");
        JsonObject message = office.getAsJsonObject("MESSAGE");
        message.add("MESSAGEDATA", SchoolServer.page(unread, 0, 3));
        message.addProperty("TOTAL", unread.size());
        return office;
    }

    /** A copy in which each page path ("/h5/...") is an address on the server at base. */
    static JsonElement pages(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("/h5/")) return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), pages(f.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pages(x, base));
            return a;
        }
        return e;
    }

    private static JsonArray shown(JsonArray all, String statusField) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (!"0".equals(str(e.getAsJsonObject(), statusField))) out.add(e);
        }
        return out;
    }

    private static JsonArray where(JsonArray all, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        }
        return out;
    }

    /** Removes the items whose field is in values (all items when values is null). */
    private static String remove(JsonArray all, String field, List<String> values) {
        for (int i = all.size() - 1; i >= 0; i--) {
            if (values == null || values.contains(str(all.get(i).getAsJsonObject(), field))) all.remove(i);
        }
        return "";
    }

    /** Ids sent as a JSON array or as a comma-separated string. */
    private static List<String> ids(String text) {
        return Arrays.asList(text.replaceAll("[\\[\\]\"\\s]", "").split(","));
    }
}
