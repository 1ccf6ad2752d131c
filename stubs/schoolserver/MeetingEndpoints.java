// Stand-in for the school's server: meetings and week plans (api/meeting/..., the meeting screens' schedule/ term calls,
// the report's share page open/meeting/share/<xlh> and its pictures appstores/common/image/<name>),
// the address book (api/addressbook/..., api/userMessage/..., open/addressbook/...) and app feedback
// (appstores/open/feedback/..., its uploaded pictures served at appstores/common/image/<name> too), over
// meeting-seed.json merged into the state and the seed's users and departments.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static schoolserver.SchoolServer.str;

final class MeetingEndpoints {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String WEEKDAYS = "一二三四五六日";
    /** FeedbackModel's key for the "data" payload of the feedback calls. */
    private static final byte[] FEEDBACK_KEY = Base64.getDecoder().decode("VmxNbUkzTkRBdE5UWmpNaQ==");

    static void register(final SchoolServer s) throws java.io.IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("meeting-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/meeting-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
            }
        }
        // seed times are days from today
        for (String list : new String[]{"meetings", "weekPlans"}) {
            for (JsonElement e : s.list(list)) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("day")) continue;
                LocalDate d = LocalDate.now().plusDays(m.remove("day").getAsInt());
                m.addProperty("KSSJ", d + " " + str(m, "start"));
                m.addProperty("JSSJ", d + " " + str(m, "end"));
            }
        }
        registerMeetings(s);
        registerWeekPlans(s);
        registerContacts(s);
        registerFeedback(s);
    }

    // ---- meetings

    private static void registerMeetings(final SchoolServer s) {
        s.register("meeting/getMeetTab", r -> s.state.get("meetingTab"));
        s.register("meeting/canCreateMeeting", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("flag", "2".equals(str(r.me(), "userType")));
            return o;
        });
        s.register("meeting/externalSendWay", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("sendWay", str(s.state, "meetingSendWay"));
            return o;
        });
        s.register("meeting/getJoinList", r -> {
            String me = str(r.me(), "userId");
            JsonArray join = new JsonArray();
            for (JsonObject m : mine(s, me, false)) join.add(row(s, m, me, "meeting"));
            for (JsonElement e : s.list("weekPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (p.getAsJsonArray("mine").contains(r.me().get("userId"))) join.add(planRow(p));
            }
            JsonArray out = new JsonArray();
            out.add(group("近期会议", "join", join));
            out.add(group("往期会议", "past", past(s, me, 1, 20)));
            return out;
        });
        s.register("meeting/getPastList", r -> past(s, str(r.me(), "userId"), r.intParam("currentPage", 1), r.intParam("pageSize", 20)));
        s.register("meeting/getMeetingObj", r -> detail(s, meeting(s, r.param("xlh")), str(r.me(), "userId"), r.base));
        s.register("meeting/createMeeting", r -> {
            String me = str(r.me(), "userId");
            if (r.param("title").trim().isEmpty()) throw new SchoolServer.Fail("1001", "请输入会议主题");
            if (r.param("kssj").isEmpty() || r.param("jssj").isEmpty()) throw new SchoolServer.Fail("1001", "请选择会议时间");
            JsonObject m = new JsonObject();
            m.addProperty("XLH", "HY" + (2000 + s.list("meetings").size()));
            m.addProperty("TITLE", r.param("title"));
            m.addProperty("ADDRESS", r.param("dd"));
            m.addProperty("KSSJ", r.param("kssj"));
            m.addProperty("JSSJ", r.param("jssj"));
            m.addProperty("creator", r.param("lxrId").isEmpty() ? me : r.param("lxrId"));
            m.add("compere", ids(r.param("zcr")));
            m.add("attendees", ids(r.param("chrId")));
            m.add("mustJoin", ids(r.param("mustJoinId")));
            JsonArray outsiders = new JsonArray();
            String[] names = r.param("externalPersonName").split(","), phones = r.param("externalPersonPhone").split(","),
                    mails = r.param("externalPersonEmail").split(",");
            for (int i = 0; i < names.length; i++) {
                if (names[i].trim().isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("NAME", names[i].trim());
                o.addProperty("PHONE", i < phones.length ? phones[i].trim() : "");
                o.addProperty("EMAIL", i < mails.length ? mails[i].trim() : "");
                outsiders.add(o);
            }
            m.add("outsiders", outsiders);
            m.addProperty("callRule", r.param("callRule"));
            m.addProperty("remindTime", r.param("time"));
            m.add("joins", new JsonObject());
            m.add("signed", new JsonArray());
            m.add("notices", new JsonArray());
            m.addProperty("reportOpen", "1");
            m.add("attachments", new JsonArray());
            s.list("meetings").add(m);
            return "";
        });
        s.register("meeting/upJoin", r -> {
            JsonObject join = new JsonObject();
            join.addProperty("zt", r.param("zt"));
            join.addProperty("reason", r.param("reason"));
            meeting(s, r.param("xlh")).getAsJsonObject("joins").add(str(r.me(), "userId"), join);
            return "";
        });
        s.register("meeting/cancelMeeting", r -> {
            JsonObject m = meeting(s, r.param("meetingXLH"));
            if (!str(m, "creator").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("1001", "只有会议发起人可以取消会议");
            m.addProperty("STATUS", "0");
            m.addProperty("QXLY", r.param("cancel_remark"));
            return "true";
        });
        s.register("meeting/findMeetingFeedBack", r -> {
            JsonArray out = new JsonArray();
            JsonArray notices = meeting(s, r.param("meetingId")).getAsJsonArray("notices");
            for (int i = notices.size() - 1; i >= 0; i--) out.add(notices.get(i));
            return out;
        });
        s.register("meeting/addMeetingFeedBack", r -> {
            JsonObject m = meeting(s, r.param("meetingId"));
            if (r.param("message").trim().isEmpty()) throw new SchoolServer.Fail("1001", "请输入通知内容");
            JsonObject n = new JsonObject();
            n.addProperty("ID", String.valueOf(m.getAsJsonArray("notices").size() + 1));
            n.addProperty("MEETING_ID", str(m, "XLH"));
            n.addProperty("MESSAGE", r.param("message"));
            n.addProperty("USER_ID", str(r.me(), "userId"));
            n.addProperty("USER_NAME", str(r.me(), "userName"));
            n.addProperty("CREATE_TIME", LocalDateTime.now().format(MINUTE));
            m.getAsJsonArray("notices").add(n);
            return "";
        });
        s.register("meeting/getSignUser", r -> signUsers(s, meeting(s, r.param("hyid")), true));
        s.register("meeting/getNoSignUser", r -> signUsers(s, meeting(s, r.param("hyid")), false));
        s.register("meeting/sign", r -> {
            JsonObject m = meeting(s, r.param("hyid"));
            if (!participants(m).contains(str(r.me(), "userId"))) throw new SchoolServer.Fail("1001", "您不是本次会议的参会人员", "您不是本次会议的参会人员");
            return sign(m, str(r.me(), "userId"), true);
        });
        s.register("meeting/toSign", r -> sign(meeting(s, r.param("hyid")), r.param("yhid"), true));
        s.register("meeting/noSign", r -> sign(meeting(s, r.param("hyid")), r.param("yhid"), false));
        s.register("meeting/showMeetingReport", r -> {
            JsonObject m = meeting(s, r.param("meetingXLH")), report = new JsonObject();
            report.addProperty("MEETING_XLH", str(m, "XLH"));
            report.addProperty("STATE", str(m, "reportOpen"));
            if (m.has("report")) {
                report.addProperty("MEETING_CONTENT", str(m.getAsJsonObject("report"), "MEETING_CONTENT"));
                report.addProperty("PIC", str(m.getAsJsonObject("report"), "PIC"));
            }
            return report;
        });
        s.register("meeting/openMeetingReport", r -> {
            meeting(s, r.param("meetingId")).addProperty("reportOpen", "off".equals(r.param("openType")) ? "0" : "1");
            return "";
        });
        s.register("meeting/delMeetingReport", r -> String.valueOf(meeting(s, r.param("meetingXLH")).remove("report") != null));
        s.register("meeting/saveMeetingReport", r -> saveReport(s, r, new ArrayList<String>()));
        s.register("meeting/updateMeetingReport", r -> {
            List<String> kept = new ArrayList<>(Arrays.asList(r.param("oldPicXLH").split(",")));
            kept.removeAll(Arrays.asList(r.param("detelePicXLH").split(",")));
            return saveReport(s, r, kept);
        });
        s.register("meeting/attachment", r -> "会议议程：一、上学期工作总结；二、本学期工作安排。");
        s.register("open/meeting/share/", r -> {
            JsonObject m = meeting(s, r.path.substring(r.path.lastIndexOf('/') + 1)), report = m.getAsJsonObject("report");
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(str(m, "TITLE"))
                    .append("</title></head><body><h3>").append(str(m, "TITLE")).append("</h3>");
            if (report == null || "0".equals(str(m, "reportOpen"))) {
                b.append(report == null ? "<p>暂无会议报告</p>" : "<p>会议报告内容不可见</p>");
            } else {
                b.append("<p>").append(str(report, "MEETING_CONTENT")).append("</p>");
                for (String pic : str(report, "PIC").split(",")) {
                    if (!pic.isEmpty()) b.append("<img src=\"").append(r.base).append("/appstores/common/image/").append(pic).append("\">");
                }
            }
            return new SchoolServer.Page(b.append("</body></html>").toString());
        });
        s.register("appstores/common/image/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (!s.state.has("images") || !s.state.getAsJsonObject("images").has(name)) throw new SchoolServer.Fail("1004", "图片不存在");
            return Base64.getDecoder().decode(str(s.state.getAsJsonObject("images"), name));
        });
    }

    private static JsonObject meeting(SchoolServer s, String xlh) {
        JsonObject m = s.find("meetings", "XLH", xlh);
        if (m == null) throw new SchoolServer.Fail("1004", "会议不存在");
        return m;
    }

    private static List<String> participants(JsonObject m) {
        List<String> out = new ArrayList<>();
        for (String k : new String[]{"compere", "attendees", "mustJoin"}) {
            for (JsonElement e : m.getAsJsonArray(k)) if (!out.contains(e.getAsString())) out.add(e.getAsString());
        }
        return out;
    }

    /** The caller's meetings (created or taking part), upcoming ones or past ones, soonest or latest first. */
    private static List<JsonObject> mine(SchoolServer s, String me, boolean past) {
        List<JsonObject> out = new ArrayList<>();
        String now = LocalDateTime.now().format(MINUTE);
        for (JsonElement e : s.list("meetings")) {
            JsonObject m = e.getAsJsonObject();
            if ((str(m, "creator").equals(me) || participants(m).contains(me)) && (str(m, "JSSJ").compareTo(now) < 0) == past) out.add(m);
        }
        out.sort((a, b) -> past ? str(b, "KSSJ").compareTo(str(a, "KSSJ")) : str(a, "KSSJ").compareTo(str(b, "KSSJ")));
        return out;
    }

    private static JsonArray past(SchoolServer s, String me, int page, int size) {
        JsonArray all = new JsonArray();
        for (JsonObject m : mine(s, me, true)) all.add(row(s, m, me, "past_meeting"));
        return SchoolServer.page(all, (page - 1) * size, size);
    }

    private static JsonObject group(String name, String type, JsonArray data) {
        JsonObject g = new JsonObject();
        g.addProperty("NAME", name);
        g.addProperty("TYPE", type);
        g.add("DATA", data);
        return g;
    }

    private static String weekday(String time) {
        return String.valueOf(WEEKDAYS.charAt(LocalDate.parse(time.substring(0, 10)).getDayOfWeek().getValue() - 1));
    }

    private static int joinState(JsonObject m, String me) {
        JsonObject join = m.getAsJsonObject("joins").getAsJsonObject(me);
        if (join != null) return "1".equals(str(join, "zt")) ? 1 : 0;
        return participants(m).contains(me) && !str(m, "creator").equals(me) ? 2 : -1;
    }

    /** JoinList.DATABean */
    private static JsonObject row(SchoolServer s, JsonObject m, String me, String taskType) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"XLH", "TITLE", "ADDRESS", "KSSJ", "JSSJ", "QXLY"}) o.addProperty(k, str(m, k));
        o.addProperty("STATUS", m.has("STATUS") ? str(m, "STATUS") : "1");
        o.addProperty("WEEK", weekday(str(m, "KSSJ")));
        o.addProperty("TASK_TYPE", taskType);
        o.addProperty("MEETING_TYPE", "meeting");
        o.addProperty("IS_CURRENT_USER_PLAN", str(m, "creator").equals(me) ? "1" : "0");
        o.addProperty("IS_JOIN", joinState(m, me));
        o.addProperty("IS_MUST_JOIN", m.getAsJsonArray("mustJoin").contains(new com.google.gson.JsonPrimitive(me)) ? "1" : "0");
        o.addProperty("IS_EXIST_MEETING_REPORT", m.has("report") ? "1" : "0");
        return o;
    }

    private static JsonObject person(SchoolServer s, String userId, String meetingId, String reason) {
        JsonObject u = s.user(userId), p = new JsonObject();
        p.addProperty("YHID", userId);
        p.addProperty("YHNAME", str(u, "userName"));
        p.addProperty("XLH", meetingId);
        p.addProperty("MEETING_ID", meetingId);
        p.addProperty("BCJYY", reason);
        return p;
    }

    private static JsonObject extra(String type, JsonArray data) {
        JsonObject x = new JsonObject();
        x.addProperty("TYPE", type);
        x.addProperty("LENGTH", data.size());
        x.add("DATA", data);
        return x;
    }

    /** MeetingObj as the caller sees it. */
    private static JsonObject detail(SchoolServer s, JsonObject m, String me, String base) {
        String id = str(m, "XLH");
        JsonObject o = row(s, m, me, "meeting");
        o.addProperty("HYID", id);
        JsonObject creator = s.user(str(m, "creator"));
        o.addProperty("LXR", str(creator, "userName"));
        o.addProperty("LXRDH", str(creator, "phone"));
        o.addProperty("JBDW", str(s.find("departments", "BMDM", str(creator, "department")), "BMMC"));
        o.addProperty("ZCR", names(s, m.getAsJsonArray("compere")));
        o.addProperty("CHRY", names(s, m.getAsJsonArray("attendees")));
        o.addProperty("CHRS", m.getAsJsonArray("attendees").size());
        o.addProperty("IS_SIGN", m.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(me)) ? 1 : 0);
        o.addProperty("IS_SHOW", "1");
        o.addProperty("feedBackType", "1");
        o.addProperty("meetingReportType", str(m, "creator").equals(me) ? "" : "1");
        JsonArray yes = new JsonArray(), no = new JsonArray(), open = new JsonArray(), outside = new JsonArray();
        for (String p : participants(m)) {
            JsonObject join = m.getAsJsonObject("joins").getAsJsonObject(p);
            if (join == null) open.add(person(s, p, id, ""));
            else ("1".equals(str(join, "zt")) ? yes : no).add(person(s, p, id, str(join, "reason")));
        }
        StringBuilder fnb = new StringBuilder();
        for (JsonElement e : m.getAsJsonArray("outsiders")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("MEETING_ID", id);
            outside.add(x);
            fnb.append(fnb.length() > 0 ? "，" : "").append(str(x, "NAME"));
        }
        o.addProperty("FNBRY", fnb.toString());
        JsonArray extras = new JsonArray();
        extras.add(extra("JOIN_LIST", yes));
        extras.add(extra("NO_JOIN_LIST", no));
        extras.add(extra("UNCONFIRMED_LIST", open));
        extras.add(extra("SEND_MESSAGE_LIST", outside));
        o.add("EXTRA", extras);
        JsonArray files = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("attachments")) {
            JsonObject f = new JsonObject();
            f.addProperty("FILENAME", str(e.getAsJsonObject(), "FILENAME"));
            f.addProperty("DOWNLOAD_URL", base + str(e.getAsJsonObject(), "path"));
            files.add(f);
        }
        o.add("ATTACHMENT_LIST", files);
        return o;
    }

    private static String names(SchoolServer s, JsonArray ids) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : ids) b.append(b.length() > 0 ? "，" : "").append(str(s.user(e.getAsString()), "userName"));
        return b.toString();
    }

    private static JsonArray ids(String csv) {
        JsonArray out = new JsonArray();
        for (String id : csv.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private static JsonArray signUsers(SchoolServer s, JsonObject m, boolean signed) {
        JsonArray out = new JsonArray();
        for (String p : participants(m)) {
            if (m.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(p)) == signed) out.add(person(s, p, str(m, "XLH"), null));
        }
        return out;
    }

    private static String sign(JsonObject m, String userId, boolean on) {
        if (!participants(m).contains(userId)) throw new SchoolServer.Fail("1001", "该用户不是本次会议的参会人员");
        JsonArray signed = m.getAsJsonArray("signed");
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(userId);
        if (on && !signed.contains(id)) signed.add(id);
        if (!on) signed.remove(id);
        return "";
    }

    /** Pictures: the kept ones, then the uploaded files (named by their file names, their bytes kept in "images"). Replies the JSON string "1". */
    private static String saveReport(SchoolServer s, SchoolServer.Req r, List<String> pics) {
        JsonObject m = meeting(s, r.param("meetingXLH"));
        if (!str(m, "creator").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("1001", "只有会议发起人可以填写会议报告");
        pics.addAll(r.files.keySet());
        if (!s.state.has("images")) s.state.add("images", new JsonObject());
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) s.state.getAsJsonObject("images").addProperty(f.getKey(), Base64.getEncoder().encodeToString(f.getValue()));
        pics.removeIf(String::isEmpty);
        JsonObject report = new JsonObject();
        report.addProperty("MEETING_CONTENT", r.param("content"));
        report.addProperty("PIC", String.join(",", pics));
        m.add("report", report);
        return "\"1\"";
    }

    // ---- week plans and the current week

    private static void registerWeekPlans(final SchoolServer s) {
        s.register("meeting/getWeekPlan", r -> {
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(r.intParam("week", 0));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("weekPlans")) {
                LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "KSSJ").substring(0, 10));
                if (!d.isBefore(monday) && d.isBefore(monday.plusWeeks(1))) out.add(plan(e.getAsJsonObject(), null));
            }
            return out;
        });
        s.register("meeting/getWeekPlanDetails", r -> plan(weekPlan(s, r.param("xlh")), str(r.me(), "userId")));
        s.register("meeting/addMyWeekPlan", r -> {
            JsonArray mine = weekPlan(s, r.param("xlh")).getAsJsonArray("mine");
            if (!mine.contains(r.me().get("userId"))) mine.add(r.me().get("userId"));
            return "";
        });
        s.register("meeting/cancelWeekPlan", r -> {
            weekPlan(s, r.param("xlh")).getAsJsonArray("mine").remove(r.me().get("userId"));
            return "";
        });
        s.register("schedule/getCurrentOrWeek", r -> {
            JsonObject term = currentTerm(s), o = new JsonObject();
            LocalDate today = LocalDate.now();
            o.addProperty("date", today.toString());
            o.addProperty("week", ChronoUnit.WEEKS.between(LocalDate.parse(str(term, "ksrq")).with(DayOfWeek.MONDAY), today) + 1);
            o.addProperty("xqj", today.getDayOfWeek().getValue());
            return o;
        });
        s.register("schedule/termInfoForTeacher", r -> currentTerm(s));
    }

    private static JsonObject weekPlan(SchoolServer s, String xlh) {
        JsonObject p = s.find("weekPlans", "XLH", xlh);
        if (p == null) throw new SchoolServer.Fail("1004", "周程不存在");
        return p;
    }

    /** WeekPlan / MeetingWeekDetail; IS_MY_WEEK_PLAN when asked for a user. */
    private static JsonObject plan(JsonObject p, String me) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"XLH", "ZT", "DD", "KSSJ", "JSSJ", "ZBDW", "ZCR", "CYRY", "LXDH", "BZ"}) o.addProperty(k, str(p, k));
        o.addProperty("WEEK", weekday(str(p, "KSSJ")));
        if (me != null) o.addProperty("IS_MY_WEEK_PLAN", p.getAsJsonArray("mine").contains(new com.google.gson.JsonPrimitive(me)) ? "1" : "0");
        return o;
    }

    private static JsonObject planRow(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"XLH", "KSSJ", "JSSJ"}) o.addProperty(k, str(p, k));
        o.addProperty("TITLE", str(p, "ZT"));
        o.addProperty("ADDRESS", str(p, "DD"));
        o.addProperty("WEEK", weekday(str(p, "KSSJ")));
        o.addProperty("STATUS", "1");
        o.addProperty("TASK_TYPE", "weekPlan");
        o.addProperty("IS_CURRENT_USER_PLAN", "0");
        o.addProperty("IS_JOIN", 1);
        return o;
    }

    /** The term holding today, else the last one begun (dqxq "1"). */
    private static JsonObject currentTerm(SchoolServer s) {
        JsonObject current = null;
        for (JsonElement e : s.list("terms")) {
            if (current == null || str(e.getAsJsonObject(), "ksrq").compareTo(LocalDate.now().toString()) <= 0) current = e.getAsJsonObject();
        }
        if (current == null) throw new SchoolServer.Fail("1004", "没有学期信息");
        JsonObject t = current.deepCopy();
        t.addProperty("dqxq", "1");
        return t;
    }

    // ---- address book

    private static void registerContacts(final SchoolServer s) {
        s.register("addressbook/getInitData", r -> {
            JsonObject me = r.me();
            JsonArray out = new JsonArray();
            out.add(initGroup("topContactList", "常用联系人", topContacts(s, str(me, "userId"))));
            out.add(initGroup("organizationList", "组织机构", roots(s, "1")));
            if ("1".equals(str(me, "userType"))) {
                JsonArray mine = new JsonArray();
                String counsellor = str(s.state.getAsJsonObject("counsellors"), str(me, "department"));
                if (!counsellor.isEmpty()) mine.add(topContact(s, counsellor, null));
                out.add(initGroup("myTeacher", "我的辅导员", mine));
                out.add(initGroup("myCourseTeachers", "我的任课老师", courseTeachers(s, str(me, "className"))));
            }
            out.add(initGroup("classAddressBook", "班级通讯录", classes(s, me)));
            out.add(initGroup("yellowPage", "校园黄页", null));
            return out;
        });
        s.register("addressbook/getStudentInitData", r -> {
            JsonArray out = new JsonArray();
            out.add(initGroup("organizationList", "学生组织", roots(s, "2")));
            out.add(initGroup("classAddressBook", "班级通讯录", classes(s, r.me())));
            return out;
        });
        s.register("addressbook/getAddressBook", r -> addressBook(s, r, "2"));
        s.register("addressbook/getStudentAddressBook", r -> addressBook(s, r, "1"));
        s.register("addressbook/getClassAddressbook", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!"1".equals(str(u, "userType")) || !str(u, "department").equals(r.param("bjid"))) continue;
                JsonObject c = new JsonObject();
                c.addProperty("XM", str(u, "userName"));
                c.addProperty("XH", str(u, "userId"));
                c.addProperty("XLH", str(u, "userId"));
                c.addProperty("XB", str(u, "sex"));
                c.addProperty("SJHM", phone(s, u));
                c.addProperty("BJID", str(u, "department"));
                out.add(c);
            }
            return out;
        });
        SchoolServer.Endpoint userInfo = r -> {
            JsonObject u = s.user(r.param("gh"));
            if (u == null) throw new SchoolServer.Fail("1004", "该用户不存在");
            String me = str(r.me(), "userId"), id = str(u, "userId");
            JsonObject info = new JsonObject(), out = new JsonObject();
            info.addProperty("GH", id);
            info.addProperty("XH", id);
            info.addProperty("XLH", id);
            info.addProperty("XM", str(u, "userName"));
            info.addProperty("XB", str(u, "sex"));
            info.addProperty("userType", str(u, "userType"));
            info.addProperty("SJHM", phone(s, u).isEmpty() && id.equals(me) ? str(u, "phone") : phone(s, u));
            info.addProperty("DZYJ", str(u, "email"));
            info.addProperty("ZW", str(u, "position"));
            info.addProperty("BMDM", str(u, "department"));
            info.addProperty("BMMC", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
            info.addProperty("className", str(u, "className"));
            info.addProperty("professionName", str(u, "professionName"));
            info.addProperty("course", courseNames(s, id));
            out.add("userInfo", info);
            out.addProperty("name", str(u, "userName"));
            out.addProperty("title", str(u, "position"));
            out.addProperty("type", topContactOf(s, me, id) != null ? "1" : "0");
            out.addProperty("roleType", !id.equals(me) ? "0" : hidden(s, id) ? "1" : "2");
            return out;
        };
        s.register("addressbook/userInfo", userInfo);
        s.register("userMessage/userInfo", userInfo);
        s.register("addressbook/searchAddressBook", r -> search(s, r, "2"));
        s.register("addressbook/searchAddressBookForStu", r -> search(s, r, "1"));
        s.register("userMessage/searchUser", r -> search(s, r, ""));
        s.register("addressbook/addTopContact", r -> {
            String me = str(r.me(), "userId"), id = r.param("scyhid");
            if (s.user(id) == null) throw new SchoolServer.Fail("1004", "该用户不存在");
            JsonObject c = topContactOf(s, me, id);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("owner", me);
                c.addProperty("SCYHID", id);
                c.addProperty("BDCS", 0);
                c.addProperty("TJSJ", LocalDateTime.now().format(MINUTE));
                s.list("topContacts").add(c);
            }
            // "1" added by hand, "0" a call recorded
            if ("1".equals(r.param("type")) || !c.has("TJFS")) c.addProperty("TJFS", r.param("type"));
            if ("0".equals(r.param("type"))) c.addProperty("BDCS", c.get("BDCS").getAsInt() + 1);
            return "";
        });
        s.register("addressbook/delTopContact", r -> {
            JsonObject c = topContactOf(s, str(r.me(), "userId"), r.param("gh"));
            if (c == null) throw new SchoolServer.Fail("1004", "该联系人不在常用联系人中");
            s.list("topContacts").remove(c);
            return "";
        });
        s.register("addressbook/openRole", r -> {
            s.list("hiddenPhones").remove(r.me().get("userId"));
            JsonObject o = new JsonObject();
            o.addProperty("msg", "已公开手机号");
            return o;
        });
        s.register("addressbook/hideRole", r -> {
            if (!s.list("hiddenPhones").contains(r.me().get("userId"))) s.list("hiddenPhones").add(r.me().get("userId"));
            return "";
        });
        s.register("addressbook/yellowPage", r -> {
            JsonObject common = new JsonObject(), types = new JsonObject(), out = new JsonObject();
            common.addProperty("name", "commonlyPhoneList");
            common.add("commonlyPhoneList", s.list("yellowCommon"));
            types.addProperty("name", "typeList");
            JsonArray typeList = new JsonArray();
            for (JsonElement e : s.list("yellowTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.remove("phones");
                typeList.add(t);
            }
            types.add("typeList", typeList);
            JsonArray data = new JsonArray();
            data.add(common);
            data.add(types);
            out.addProperty("departmentName", str(s.state, "yellowDepartment"));
            out.add("dataList", data);
            return out;
        });
        s.register("addressbook/getYellowByType", r -> {
            JsonObject t = s.find("yellowTypes", "DM", r.param("dm"));
            if (t == null) throw new SchoolServer.Fail("1004", "该分类不存在");
            JsonObject out = new JsonObject();
            out.addProperty("name", str(t, "MC"));
            out.addProperty("currentDep", str(t, "MC"));
            out.add("DepPhoneList", t.get("phones"));
            return out;
        });
    }

    private static JsonObject initGroup(String type, String name, JsonArray items) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.addProperty("name", name);
        if (items != null) g.add("topContactList".equals(type) ? type : "organizationList".equals(type) ? "rootOrganization" : type, items);
        return g;
    }

    /** A phone the viewer may see: empty when its owner hid it. */
    private static String phone(SchoolServer s, JsonObject u) {
        return hidden(s, str(u, "userId")) ? "" : str(u, "phone");
    }

    private static boolean hidden(SchoolServer s, String userId) {
        return s.list("hiddenPhones").contains(new com.google.gson.JsonPrimitive(userId));
    }

    private static JsonObject topContactOf(SchoolServer s, String owner, String id) {
        for (JsonElement e : s.list("topContacts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "owner").equals(owner) && str(c, "SCYHID").equals(id)) return c;
        }
        return null;
    }

    private static JsonObject topContact(SchoolServer s, String userId, JsonObject record) {
        JsonObject u = s.user(userId), o = record == null ? new JsonObject() : record.deepCopy();
        o.remove("owner");
        o.addProperty("SCYHID", userId);
        o.addProperty("GH", userId);
        o.addProperty("XLH", userId);
        o.addProperty("XM", str(u, "userName"));
        o.addProperty("XB", str(u, "sex"));
        o.addProperty("SJHM", phone(s, u));
        o.addProperty("ZW", str(u, "position"));
        o.addProperty("BMDM", str(u, "department"));
        o.addProperty("BMMC", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
        o.addProperty("INTRO", str(u, "position"));
        return o;
    }

    private static JsonArray topContacts(SchoolServer s, String me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("topContacts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "owner").equals(me) && "1".equals(str(c, "TJFS"))) out.add(topContact(s, str(c, "SCYHID"), c));
        }
        return out;
    }

    /** Root departments holding people of that user type (2 staff, 1 students). */
    private static JsonArray roots(SchoolServer s, String deptType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "parent").isEmpty() || !holds(s, str(d, "BMDM"), "1".equals(deptType) ? "2" : "1")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("BMDM", str(d, "BMDM"));
            o.addProperty("BMMC", str(d, "BMMC"));
            o.addProperty("SJBMDM", "");
            o.addProperty("XLH", str(d, "BMDM"));
            out.add(o);
        }
        return out;
    }

    /** Whether the department or one below it holds a user of that type. */
    private static boolean holds(SchoolServer s, String code, String userType) {
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "userType").equals(userType) && str(u, "department").equals(code)) return true;
        }
        for (JsonElement e : s.list("departments")) {
            if (str(e.getAsJsonObject(), "parent").equals(code) && holds(s, str(e.getAsJsonObject(), "BMDM"), userType)) return true;
        }
        return false;
    }

    /** A student's own class; a teacher's classes: the ones they teach or counsel. */
    private static JsonArray classes(SchoolServer s, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (!"2".equals(str(d, "TYPE"))) continue;
            boolean mine = str(me, "department").equals(str(d, "BMDM"))
                    || str(s.state.getAsJsonObject("counsellors"), str(d, "BMDM")).equals(str(me, "userId"));
            for (JsonElement c : s.list("courses")) {
                JsonObject course = c.getAsJsonObject();
                if (str(course, "bjmc").equals(str(d, "BMMC")) && course.getAsJsonArray("users").contains(me.get("userId"))) mine = true;
            }
            if (!mine) continue;
            JsonObject o = new JsonObject();
            o.addProperty("BJID", str(d, "BMDM"));
            o.addProperty("BJMC", str(d, "BMMC"));
            o.addProperty("JSID", str(me, "userId"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray courseTeachers(SchoolServer s, String className) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement c : s.list("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (!str(course, "bjmc").equals(className)) continue;
            for (JsonElement t : course.getAsJsonArray("users")) {
                if (seen.contains(t.getAsString())) continue;
                seen.add(t.getAsString());
                JsonObject u = s.user(t.getAsString()), o = new JsonObject();
                o.addProperty("userId", t.getAsString());
                o.addProperty("userName", str(u, "userName"));
                o.addProperty("sex", str(u, "sex"));
                o.addProperty("phone", phone(s, u));
                o.addProperty("course", courseNames(s, t.getAsString()));
                out.add(o);
            }
        }
        return out;
    }

    private static String courseNames(SchoolServer s, String teacher) {
        List<String> names = new ArrayList<>();
        for (JsonElement c : s.list("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (course.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(teacher)) && !names.contains(str(course, "kcmc"))) {
                names.add(str(course, "kcmc"));
            }
        }
        return String.join("，", names);
    }

    /** AddressBookListBean of a person. */
    private static JsonObject entry(SchoolServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("GH", str(u, "userId"));
        o.addProperty("XLH", str(u, "userId"));
        o.addProperty("XM", str(u, "userName"));
        o.addProperty("XB", str(u, "sex"));
        o.addProperty("SJHM", phone(s, u));
        o.addProperty("ZW", str(u, "position"));
        o.addProperty("BMDM", str(u, "department"));
        return o;
    }

    /** AddressBook of one department: the caller's frequent contacts in it, its people of the user type, its sub-departments. */
    private static JsonObject addressBook(SchoolServer s, SchoolServer.Req r, String userType) {
        String code = r.param("bmdm"), me = str(r.me(), "userId");
        JsonObject d = s.find("departments", "BMDM", code);
        if (d == null) throw new SchoolServer.Fail("1004", "部门不存在");
        JsonArray people = new JsonArray(), pinned = new JsonArray(), subs = new JsonArray();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!str(u, "department").equals(code) || !str(u, "userType").equals(userType)) continue;
            people.add(entry(s, u));
            if (topContactOf(s, me, str(u, "userId")) != null) pinned.add(entry(s, u));
        }
        for (JsonElement e : s.list("departments")) {
            JsonObject sub = e.getAsJsonObject();
            if (!str(sub, "parent").equals(code) || !holds(s, str(sub, "BMDM"), userType)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("BMDM", str(sub, "BMDM"));
            o.addProperty("BMMC", str(sub, "BMMC"));
            o.addProperty("SJBMDM", code);
            subs.add(o);
        }
        JsonArray data = new JsonArray();
        String[][] parts = {{"zhiding", "置顶"}, {"addressBookList", "人员"}, {"departmentList", "部门"}};
        JsonArray[] lists = {pinned, people, subs};
        for (int i = 0; i < parts.length; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("type", parts[i][0]);
            part.addProperty("name", parts[i][1]);
            part.add(parts[i][0], lists[i]);
            data.add(part);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", str(d, "BMMC"));
        out.addProperty("subTitle", str(d, "BMMC"));
        out.addProperty("bmmc", str(d, "BMMC"));
        out.add("dataList", data);
        return out;
    }

    /** SearchAddressBook groups (one per department) of the people whose name, id or phone holds the keyword; paged by person. */
    private static JsonArray search(SchoolServer s, SchoolServer.Req r, String userType) {
        String key = r.param("keyword").trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (key.isEmpty() || !userType.isEmpty() && !str(u, "userType").equals(userType)) continue;
            if (str(u, "userName").contains(key) || str(u, "userId").contains(key) || phone(s, u).contains(key)) found.add(u);
        }
        int size = r.intParam("pageSize", 15);
        JsonArray out = new JsonArray();
        JsonObject last = null;
        for (JsonElement e : SchoolServer.page(found, (r.intParam("pageNum", 1) - 1) * size, size)) {
            JsonObject u = e.getAsJsonObject();
            if (last == null || !str(last, "bmdm").equals(str(u, "department"))) {
                last = new JsonObject();
                last.addProperty("bmdm", str(u, "department"));
                last.addProperty("bmmc", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
                last.add("addressBookList", new JsonArray());
                out.add(last);
            }
            last.getAsJsonArray("addressBookList").add(entry(s, u));
        }
        return out;
    }

    // ---- app feedback: the request's "data" is the AES text FeedbackModel made

    private static void registerFeedback(final SchoolServer s) {
        s.register("open/feedback/types", r -> s.list("feedbackTypes"));
        s.register("open/feedback/announcement", r -> str(s.state, "feedbackNotice"));
        s.register("feedback/records/ciphertext", r -> {
            JsonObject q = data(r);
            JsonArray out = new JsonArray();
            JsonArray all = s.list("feedbacks");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject f = all.get(i).getAsJsonObject();
                if (str(f, "userId").equals(str(q, "userId")) && str(f, "xxdm").equals(str(q, "xxdm"))) out.add(f);
            }
            return out;
        });
        s.register("feedback/getFeedbackDetail/ciphertext", r -> feedback(s, str(data(r), "xlh")));
        s.register("feedback/submit/ciphertext", r -> {
            JsonObject q = data(r), f = new JsonObject();
            if (str(q, "content").trim().isEmpty()) throw new SchoolServer.Fail("1001", "请输入反馈内容");
            JsonObject type = s.find("feedbackTypes", "id", str(q, "typeId"));
            f.addProperty("id", s.list("feedbacks").size() + 1);
            for (String k : new String[]{"userId", "userName", "xxdm", "content", "tel", "typeId"}) f.addProperty(k, str(q, k));
            f.addProperty("xxmc", str(s.find("schools", "schoolId", str(q, "xxdm")), "schoolName"));
            f.addProperty("typeName", str(type, "name"));
            f.addProperty("status", "0");
            f.addProperty("time", System.currentTimeMillis());
            f.add("imgUrls", images(s, r));
            f.addProperty("imgs", String.join(",", r.files.keySet()));
            f.add("replyList", new JsonArray());
            s.list("feedbacks").add(f);
            return true;
        });
        s.register("feedback/submitReply/ciphertext", r -> {
            JsonObject q = data(r), f = feedback(s, str(q, "feedbackId")), reply = new JsonObject();
            if (str(q, "content").trim().isEmpty()) throw new SchoolServer.Fail("1001", "请输入回复内容");
            JsonArray replies = f.getAsJsonArray("replyList");
            reply.addProperty("id", replies.size() + 1);
            reply.addProperty("feedbackId", f.get("id").getAsInt());
            reply.addProperty("content", str(q, "content"));
            reply.addProperty("createTime", System.currentTimeMillis());
            reply.addProperty("userId", str(q, "userId"));
            reply.addProperty("userName", str(q, "userName"));
            reply.addProperty("imgs", String.join(",", r.files.keySet()));
            images(s, r);  // keeps the reply's pictures where the thread asks for them
            replies.add(reply);
            return true;
        });
    }

    private static JsonObject data(SchoolServer.Req r) throws Exception {
        if (r.param("data").isEmpty()) throw new SchoolServer.Fail("1001", "缺少参数");
        return JsonParser.parseString(SchoolServer.dec(r.param("data").replace(' ', '+'), FEEDBACK_KEY)).getAsJsonObject();
    }

    private static JsonObject feedback(SchoolServer s, String id) {
        JsonObject f = s.find("feedbacks", "id", id);
        if (f == null) throw new SchoolServer.Fail("1004", "反馈不存在");
        return f;
    }

    /** The uploaded files' addresses, where they are served (their bytes kept in "images"). */
    private static JsonArray images(SchoolServer s, SchoolServer.Req r) {
        JsonArray out = new JsonArray();
        if (!s.state.has("images")) s.state.add("images", new JsonObject());
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            s.state.getAsJsonObject("images").addProperty(f.getKey(), Base64.getEncoder().encodeToString(f.getValue()));
            out.add(r.base + "/appstores/common/image/" + f.getKey());
        }
        return out;
    }
}
