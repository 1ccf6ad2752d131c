// Stand-in for the school's server: SMS-code login, login on a new device and SSO login of the app shell.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import static schoolserver.SchoolServer.str;

/**
 * auth/SendSms appends a code of codeNum digits (4 if not positive) to the state's "sms" list,
 * which used consumes; appsso/login instead needs an ssoTokens entry matching all four fields,
 * removed on success. Each login ends in signIn, which stores the session in s.sessions under a
 * random key and returns the user's view minus verifyPhone, plus session_key.
 */
final class LoginEndpoints {

    static void register(final SchoolServer s) {
        s.register("auth/SendSms", r -> {
            if (s.find("users", "phone", r.param("phoneNum")) == null) throw new SchoolServer.Fail("1007", "该手机号未绑定账号");
            StringBuilder code = new StringBuilder();
            for (int n = r.intParam("codeNum", 4) > 0 ? r.intParam("codeNum", 4) : 4; code.length() < n; ) code.append(s.random.nextInt(10));
            JsonObject sms = new JsonObject();  // the outbox stands for the phone's inbox
            sms.addProperty("mobile", r.param("phoneNum"));
            sms.addProperty("code", code.toString());
            sms.addProperty("module", "login");
            sms.addProperty("time", System.currentTimeMillis());
            s.list("sms").add(sms);
            return "";
        });
        s.register("auth/loginBySms", r -> {
            used(s, r.param("phoneNum"), r.param("checkCode"));
            return signIn(s, s.find("users", "phone", r.param("phoneNum")), r);
        });
        s.register("auth/loginByDevice", r -> {
            JsonObject u = s.user(r.param("userId"));
            if (u == null || !str(u, "phone").equals(r.param("phoneNum"))) throw new SchoolServer.Fail("1007", "手机号与账号不符");
            used(s, r.param("phoneNum"), r.param("checkCode"));
            return signIn(s, u, r);
        });
        s.register("appsso/login", r -> {
            JsonArray tokens = s.list("ssoTokens");
            for (int i = 0; i < tokens.size(); i++) {
                JsonObject t = tokens.get(i).getAsJsonObject();
                boolean same = true;
                for (String k : new String[]{"userId", "appId", "token", "signature"}) same &= str(t, k).equals(r.param(k));
                if (same && s.user(r.param("userId")) != null) {
                    tokens.remove(i);
                    return signIn(s, s.user(r.param("userId")), r);
                }
            }
            throw new SchoolServer.Fail("1008", "单点登录校验失败");
        });
    }

    /** The newest code sent to the phone must match; it is valid 5 minutes and used once. */
    private static void used(SchoolServer s, String phone, String code) {
        JsonArray sms = s.list("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject one = sms.get(i).getAsJsonObject();
            if (!str(one, "mobile").equals(phone)) continue;
            if (str(one, "code").equals(code) && System.currentTimeMillis() - one.get("time").getAsLong() < 300000) {
                sms.remove(i);
                return;
            }
            break;
        }
        throw new SchoolServer.Fail("1007", "验证码错误或已过期");
    }

    /** A new session on the request's device; the user's sessions on other devices are signed out. */
    private static JsonObject signIn(SchoolServer s, JsonObject u, SchoolServer.Req r) {
        if (u == null) throw new SchoolServer.Fail("1004", "用户不存在");
        if (SchoolServer.bool(u, "disabled")) throw new SchoolServer.Fail("1003", "该账号已被禁用");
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
        out.remove("verifyPhone");
        out.addProperty("session_key", sessionKey);
        return out;
    }
}
