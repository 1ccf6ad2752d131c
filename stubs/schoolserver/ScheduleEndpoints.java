// Stand-in for the school's server: the calendar schedule (api/schedule/...: month list, schedules, OA schedules, course detail)
// and the exams (api/exam/...), over timetable-seed.json merged into the state and the state the actions change.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static schoolserver.SchoolServer.str;

final class ScheduleEndpoints {

    static void register(final SchoolServer s) throws IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("timetable-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/timetable-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
                else if (e.getValue().isJsonArray()) s.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
        // seed times are given as days from today plus a time of day
        for (String list : new String[]{"customSchedules", "oaSchedules", "myExams", "examPlans"}) {
            for (JsonElement e : s.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("days")) continue;
                String day = LocalDate.now().plusDays(o.get("days").getAsLong()) + " ";
                boolean own = list.equals("customSchedules");
                o.addProperty(own ? "KSRQ" : "KSSJ", day + str(o, "from"));
                o.addProperty(own ? "END_TIME" : "JSSJ", day + str(o, "to"));
                o.remove("days");
                o.remove("from");
                o.remove("to");
            }
        }
        schedule(s);
        exams(s);
    }

    // ---- calendar schedule

    private static void schedule(final SchoolServer s) {
        s.register("schedule/getListByMonth", r -> {
            JsonArray out = new JsonArray();
            YearMonth month = YearMonth.parse(r.param("year_month"));
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                JsonArray detail = new JsonArray();
                courses(s, r.me(), d, detail);
                for (JsonElement e : s.list("customSchedules")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!str(o, "userId").equals(str(r.me(), "userId")) || !str(o, "KSRQ").startsWith(d.toString())) continue;
                    JsonObject b = item("customSchedule", str(o, "SCHEDULE_ID"), str(o, "KSRQ"), str(o, "END_TIME"));
                    b.addProperty("schedule_id", str(o, "SCHEDULE_ID"));
                    b.addProperty("title", str(o, "TITLE"));
                    b.addProperty("address", str(o, "LOCATE"));
                    b.addProperty("schedule_color", str(o, "SCHEDULE_COLOR"));
                    b.addProperty("schedule_content", str(o, "SCHEDULE_CONTENT"));
                    detail.add(b);
                }
                for (JsonElement e : s.list("oaSchedules")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.getAsJsonArray("users").contains(r.me().get("userId")) || !str(o, "KSSJ").startsWith(d.toString())) continue;
                    JsonObject b = item(str(o, "TASK_TYPE"), str(o, "XLH"), str(o, "KSSJ"), str(o, "JSSJ"));
                    b.addProperty("title", str(o, "TITLE"));
                    b.addProperty("address", str(o, "ADDRESS"));
                    b.addProperty("schedule_color", str(o, "SCHEDULE_COLOR"));
                    detail.add(b);
                }
                if (detail.size() == 0) continue;
                JsonObject day = new JsonObject();
                day.addProperty("rq", d.toString());
                day.add("detail", detail);
                out.add(day);
            }
            return out;
        });
        s.register("schedule/getDetailsCourse", r -> {
            JsonObject c = TimetableEndpoints.course(s, r.param("xlh")), d = new JsonObject();
            d.addProperty("KCMC", str(c, "kcmc"));
            d.addProperty("SKDD", str(c, "skdd"));
            d.addProperty("DJJ", str(c, "ksjc") + "-" + str(c, "jsjc"));
            d.addProperty("XQJ", str(c, "xqj"));
            d.addProperty("QSJSZ", str(c, "qsjsz"));
            d.addProperty("DSZ", str(c, "dsz"));
            d.addProperty("SKBJ", str(c, "bjmc"));
            d.addProperty("SKSJ", TimetableEndpoints.sectionTime(s, str(c, "ksjc"), "sksj"));
            d.addProperty("XKSJ", TimetableEndpoints.sectionTime(s, str(c, "jsjc"), "xksj"));
            d.addProperty("TASK_TYPE", c.has("custom") ? "customCourse" : "course");
            return d;
        });
        s.register("schedule/addSchedule", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("SCHEDULE_ID", "S" + System.nanoTime());
            o.addProperty("userId", str(r.me(), "userId"));
            o.addProperty("TASK_TYPE", "customSchedule");
            s.list("customSchedules").add(fill(o, r));
            return "true";
        });
        s.register("schedule/updateSchedule", r -> {
            fill(mySchedule(s, r), r);
            return "true";
        });
        s.register("schedule/deleteSchedule", r -> {
            s.list("customSchedules").remove(mySchedule(s, r));
            return "true";
        });
        s.register("schedule/getDetailsSchedule", r -> mySchedule(s, r));
        s.register("schedule/getDetailsOaSchedule", r -> {
            JsonObject o = s.find("oaSchedules", "XLH", r.param("xlh"));
            if (o == null || !o.getAsJsonArray("users").contains(r.me().get("userId"))) throw new SchoolServer.Fail("1004", "日程不存在");
            JsonObject d = o.deepCopy();
            d.remove("users");
            return d;
        });
    }

    /** The user's courses held on day d, by the week of the term that holds it. */
    private static void courses(SchoolServer s, JsonObject me, LocalDate d, JsonArray into) {
        for (JsonElement e : TimetableEndpoints.terms(s)) {
            JsonObject t = e.getAsJsonObject();
            LocalDate from = LocalDate.parse(str(t, "ksrq"));
            if (d.isBefore(from) || d.isAfter(LocalDate.parse(str(t, "jsrq")))) continue;
            int week = (int) (ChronoUnit.DAYS.between(from.minusDays(from.getDayOfWeek().getValue() - 1), d) / 7) + 1;
            for (JsonObject c : TimetableEndpoints.mine(s, me, str(t, "xn"), str(t, "xq"))) {
                if (!str(c, "xqj").equals(String.valueOf(d.getDayOfWeek().getValue())) || !TimetableEndpoints.meets(c, week)) continue;
                JsonObject b = item(c.has("custom") ? "customCourse" : "course", str(c, "classid"),
                        d + " " + TimetableEndpoints.sectionTime(s, str(c, "ksjc"), "sksj"), d + " " + TimetableEndpoints.sectionTime(s, str(c, "jsjc"), "xksj"));
                for (String k : new String[]{"kcmc", "kcdm", "skdd", "skdx", "xqj", "qsjsz", "dsz"}) b.addProperty(k, str(c, k));
                b.addProperty("djj", str(c, "ksjc") + "-" + str(c, "jsjc"));
                into.add(b);
            }
        }
    }

    private static JsonObject item(String type, String xlh, String kssj, String jssj) {
        JsonObject b = new JsonObject();
        b.addProperty("task_type", type);
        b.addProperty("xlh", xlh);
        b.addProperty("kssj", kssj);
        b.addProperty("jssj", jssj);
        return b;
    }

    private static JsonObject fill(JsonObject o, SchoolServer.Req r) {
        o.addProperty("TITLE", r.param("title"));
        o.addProperty("SCHEDULE_CONTENT", r.param("scheduleContent"));
        o.addProperty("KSRQ", r.param("startTime"));
        o.addProperty("END_TIME", r.param("endTime"));
        o.addProperty("SCHEDULE_COLOR", r.param("scheduleColor"));
        o.addProperty("SCHEDULE_REMIND", r.param("scheduleRemind"));
        o.addProperty("LOCATE", r.param("locate"));
        o.addProperty("REMIND_TIME", r.param("remindTime"));
        return o;
    }

    private static JsonObject mySchedule(SchoolServer s, SchoolServer.Req r) {
        JsonObject o = s.find("customSchedules", "SCHEDULE_ID", r.param("xlh"));
        if (o == null || !str(o, "userId").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("1004", "日程不存在");
        return o;
    }

    // ---- exams: the user's own exams (upcoming or finished by their start), the school's exam plan, classmates' entries

    private static void exams(final SchoolServer s) {
        s.register("exam/beginExamList", r -> myExams(s, r, true));
        s.register("exam/endExamList", r -> myExams(s, r, false));
        s.register("exam/deleteExam", r -> {
            s.list("myExams").remove(myExam(s, r, r.param("kmmc"), r.param("kslx")));
            return "true";
        });
        s.register("exam/editExamList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("examPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "KSLX").equals(r.param("kslx"))) continue;
                JsonObject one = new JsonObject();
                one.addProperty("KMMC", str(p, "KMMC"));
                one.addProperty("KSSJ", str(p, "KSSJ"));
                one.addProperty("LX", myExam(s, r, str(p, "KMMC"), str(p, "KSLX")) == null ? "3" : "1");
                out.add(one);
            }
            return out;
        });
        s.register("exam/recommentList", r -> {
            JsonArray out = new JsonArray();
            JsonObject mine = myExam(s, r, r.param("kmmc"), r.param("kslx"));
            for (JsonElement e : s.list("myExams")) {
                JsonObject x = e.getAsJsonObject();
                if (x == mine || !str(x, "KMMC").equals(r.param("kmmc")) || !str(x, "KSLX").equals(r.param("kslx"))) continue;
                int agree = 0;
                for (JsonElement o : s.list("myExams")) if (str(o.getAsJsonObject(), "TGRXH").equals(str(x, "userId"))) agree++;
                JsonObject one = new JsonObject();
                for (String k : new String[]{"XLH", "KMMC", "KSDD", "KSLX", "KSSJ", "JSSJ"}) one.addProperty(k, str(x, k));
                one.addProperty("TGRXH", str(x, "userId"));
                JsonObject owner = s.user(str(x, "userId"));
                one.addProperty("XM", str(owner, "userName"));
                one.addProperty("AGREENUM", String.valueOf(agree));
                one.addProperty("ISAGREE", mine != null && str(mine, "TGRXH").equals(str(x, "userId")) ? "1" : "0");
                one.addProperty("OPPOSENUM", String.valueOf(x.getAsJsonArray("opposers").size()));
                one.addProperty("ISOPPOSE", x.getAsJsonArray("opposers").contains(r.me().get("userId")) ? "1" : "0");
                out.add(one);
            }
            return out;
        });
        s.register("exam/opposeExam", r -> {
            JsonObject x = s.find("myExams", "XLH", r.param("xlh"));
            if (x == null) throw new SchoolServer.Fail("1004", "考试不存在");
            x.getAsJsonArray("opposers").remove(r.me().get("userId"));
            if ("0".equals(r.param("cz"))) x.getAsJsonArray("opposers").add(r.me().get("userId"));
            return "true";
        });
        s.register("exam/adoptExam", r -> {
            JsonObject from = s.find("myExams", "XLH", r.param("cnxlh"));
            if (from == null) throw new SchoolServer.Fail("1004", "考试不存在");
            JsonObject x = own(s, r, r.param("kmmc"), r.param("kslx"));
            for (String k : new String[]{"KSSJ", "JSSJ", "KSDD", "XN", "XQ"}) x.addProperty(k, str(from, k));
            x.addProperty("ZWH", r.param("zwh"));
            x.addProperty("TGRXH", str(from, "userId"));
            return "true";
        });
        s.register("exam/operatorExam", r -> {
            JsonObject x = own(s, r, r.param("kmmc"), r.param("kslx"));
            for (String k : new String[]{"ZWH", "ZKZH", "TXLX", "KSSJ", "KSDD", "JSSJ"}) x.addProperty(k, r.param(k.toLowerCase()));
            return "true";
        });
    }

    private static JsonArray myExams(SchoolServer s, SchoolServer.Req r, boolean coming) {
        List<JsonObject> out = new ArrayList<>();
        String now = LocalDateTime.now().toString().replace('T', ' ');
        for (JsonElement e : s.list("myExams")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "userId").equals(str(r.me(), "userId")) && (str(x, "KSSJ").compareTo(now) >= 0) == coming) out.add(x);
        }
        out.sort((a, b) -> coming ? str(a, "KSSJ").compareTo(str(b, "KSSJ")) : str(b, "KSSJ").compareTo(str(a, "KSSJ")));
        JsonArray arr = new JsonArray();
        for (JsonObject x : out) {
            JsonObject one = x.deepCopy();
            one.remove("opposers");
            one.addProperty("TXSJ", remindAt(str(x, "KSSJ"), str(x, "TXLX")));
            arr.add(one);
        }
        return arr;
    }

    /** The reminder time of an exam: none (0), 1 or 2 hours, 1 or 3 days before its start. */
    private static String remindAt(String kssj, String txlx) {
        long[] minutes = {0, 60, 120, 1440, 4320};
        int i = txlx.matches("[1-4]") ? Integer.parseInt(txlx) : 0;
        if (i == 0 || kssj.length() < 16) return "";
        return LocalDateTime.parse(kssj.substring(0, 16).replace(' ', 'T')).minusMinutes(minutes[i]).toString().replace('T', ' ');
    }

    private static JsonObject myExam(SchoolServer s, SchoolServer.Req r, String kmmc, String kslx) {
        for (JsonElement e : s.list("myExams")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "userId").equals(str(r.me(), "userId")) && str(x, "KMMC").equals(kmmc) && str(x, "KSLX").equals(kslx)) return x;
        }
        return null;
    }

    /** The user's exam of that subject and type, made when there is none. */
    private static JsonObject own(SchoolServer s, SchoolServer.Req r, String kmmc, String kslx) {
        JsonObject x = myExam(s, r, kmmc, kslx);
        if (x != null) return x;
        JsonObject term = TimetableEndpoints.currentTerm(s);
        x = new JsonObject();
        x.addProperty("XLH", "X" + System.nanoTime());
        x.addProperty("userId", str(r.me(), "userId"));
        x.addProperty("KMMC", kmmc);
        x.addProperty("KSLX", kslx);
        x.addProperty("LX", "1");
        x.addProperty("XN", str(term, "xn"));
        x.addProperty("XQ", str(term, "xq"));
        x.add("opposers", new JsonArray());
        s.list("myExams").add(x);
        return x;
    }
}
