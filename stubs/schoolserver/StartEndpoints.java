// Stand-in for the school's server: endpoints of the start and framework jobs (school list, login, logout, codes, switches, user info).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static schoolserver.SchoolServer.bool;
import static schoolserver.SchoolServer.str;

final class StartEndpoints {

    static void register(final SchoolServer s) {
        // wrong-password count per user; reaching maxLoginFails freezes the account
        final Map<String, Integer> fails = new HashMap<>();

        s.register("cloudApp/getList", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("schools")) {
                JsonObject school = school(e.getAsJsonObject(), r);
                if ((str(school, "schoolName") + str(school, "schoolCode")).contains(r.param("keyword"))) found.add(school);
            }
            int size = r.intParam("pageSize", 20);
            return SchoolServer.page(found, r.intParam("startIndex", 0) * size, size);
        });
        s.register("cloudApp/getDetailById", r -> {
            String id = (r.param("id") + r.param("id ")).trim();
            for (JsonElement e : s.list("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (id.equals(str(school, "id")) || id.equals(str(school, "schoolCode"))) return school(school, r);
            }
            throw new SchoolServer.Fail("1004", "学校不存在");
        });
        s.register("common/getPassTips", r -> s.state.get("passTips"));

        s.register("auth/login", r -> {
            JsonObject u = s.user(r.param("userId"));
            if (u == null || !r.param("schoolId").isEmpty() && !r.param("schoolId").equals(str(u, "schoolId"))) {
                throw new SchoolServer.Fail("1005", "账号或密码错误");
            }
            int max = s.state.get("maxLoginFails").getAsInt();
            if (bool(u, "frozen")) throw new SchoolServer.Fail("1020", "密码错误次数过多，账号已冻结");
            if (!r.param("passw").equals(str(u, "password"))) {
                int failed = fails.containsKey(str(u, "userId")) ? fails.get(str(u, "userId")) + 1 : 1;
                fails.put(str(u, "userId"), failed);
                if (failed >= max) {
                    u.addProperty("frozen", true);
                    throw new SchoolServer.Fail("1020", "密码错误次数过多，账号已冻结");
                }
                JsonObject tip = new JsonObject();
                tip.addProperty("faildTime", String.valueOf(max - failed));
                tip.addProperty("isFirstTimeLogin", String.valueOf(bool(u, "isFirstTimeLogin")));
                throw new SchoolServer.Fail("1005", "密码错误，还可尝试" + (max - failed) + "次", tip);
            }
            if (bool(u, "disabled")) throw new SchoolServer.Fail("1003", "该账号已被禁用");
            fails.remove(str(u, "userId"));
            String device = r.params.containsKey("deviceId") ? r.param("deviceId") : str(r.token, "deviceId");
            for (JsonObject other : s.sessions.values()) {
                if (str(other, "userId").equals(str(u, "userId")) && !str(other, "deviceId").equals(device)) other.addProperty("kicked", true);
            }
            JsonObject session = new JsonObject();
            session.addProperty("userId", str(u, "userId"));
            session.addProperty("deviceId", device);
            session.addProperty("time", System.currentTimeMillis());
            String sessionKey = UUID.randomUUID().toString();
            s.sessions.put(sessionKey, session);
            JsonObject out = s.view(u);
            out.addProperty("session_key", sessionKey);
            return out;
        });
        s.register("auth/logout", r -> {
            s.sessions.remove(str(r.token, "sessionKey"));
            // a named user (userId with its userType) is signed out on every device
            JsonObject u = s.user(r.param("userId"));
            if (u != null && str(u, "userType").equals(r.param("userType"))) s.sessions.values().removeIf(x -> str(x, "userId").equals(str(u, "userId")));
            return "";
        });

        s.register("common/getVercode", r -> {
            if (r.param("mobile").isEmpty()) throw new SchoolServer.Fail("1007", "请输入手机号");
            StringBuilder code = new StringBuilder();
            for (int n = r.intParam("codeNum", 4) > 0 ? r.intParam("codeNum", 4) : 4; code.length() < n; ) code.append(s.random.nextInt(10));
            JsonObject sms = new JsonObject();  // the outbox stands for the phone's inbox
            sms.addProperty("mobile", r.param("mobile"));
            sms.addProperty("code", code.toString());
            sms.addProperty("module", r.param("module"));
            sms.addProperty("time", System.currentTimeMillis());
            s.list("sms").add(sms);
            return "";
        });
        s.register("common/verifyVercode", r -> {
            verify(s, r);
            return "";
        });
        s.register("common/verifyAndSync", r -> {
            verify(s, r);
            r.me().addProperty("phone", r.param("mobile"));
            return "";
        });

        s.register("user/getUserInfo", r -> {
            JsonObject u = r.param("targetUserId").isEmpty() ? r.me() : s.user(r.param("targetUserId"));
            if (u == null) throw new SchoolServer.Fail("1004", "用户不存在");
            return s.view(u);
        });
        s.register("common/getJsDomain", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("jsDomains")) {
                JsonObject o = new JsonObject();
                o.add("url", e);
                out.add(o);
            }
            return out;
        });
        s.register("systemSwitch/getInfo", r -> {
            JsonObject switches = s.state.getAsJsonObject("systemSwitch").deepCopy();
            switches.getAsJsonObject("mySetup").addProperty("feedbackUrl", r.base);  // the feedback address: this server
            return switches;
        });
        s.register("todoitem/getUrgentList", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("todos")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "userId").equals(str(r.me(), "userId")) && bool(t, "urgent") && !bool(t, "done")) mine.add(t);
            }
            int size = r.intParam("pageSize", 10);
            JsonObject out = new JsonObject();
            out.addProperty("total", mine.size());
            out.add("list", SchoolServer.page(mine, (r.intParam("pageNum", 1) - 1) * size, size));
            return out;
        });
        s.register("statistics/count", r -> {
            if (!s.state.has("statistics")) s.state.add("statistics", new JsonObject());
            JsonObject counts = s.state.getAsJsonObject("statistics");
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.param("data")).getAsJsonArray()) {
                String yyid = str(e.getAsJsonObject(), "yyid");
                JsonElement times = e.getAsJsonObject().get("timeList");
                int n = times != null && times.isJsonArray() ? times.getAsJsonArray().size() : 1;
                counts.addProperty(yyid, (counts.has(yyid) ? counts.get(yyid).getAsInt() : 0) + n);
            }
            return "success";
        });
    }

    /** A listed school points at this server. */
    private static JsonObject school(JsonObject seed, SchoolServer.Req r) {
        JsonObject school = seed.deepCopy();
        school.addProperty("serverUrl", r.base);
        school.addProperty("schoolUrl", r.base);
        return school;
    }

    /** The newest code sent to the mobile, valid 5 minutes and used once. */
    private static void verify(SchoolServer s, SchoolServer.Req r) {
        JsonArray sms = s.list("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject one = sms.get(i).getAsJsonObject();
            if (!str(one, "mobile").equals(r.param("mobile"))) continue;
            if (str(one, "code").equals(r.param("vercode")) && System.currentTimeMillis() - one.get("time").getAsLong() < 300000) {
                sms.remove(i);
                return;
            }
            break;
        }
        throw new SchoolServer.Fail("1007", "验证码错误或已过期");
    }
}
