// Stand-in for the school's server: research funds (project, newProject, achievement), classroom observation (superviseListen),
// dormitory inspection (dormitoryCheck, its photos at mobileapi/open/image/<id>, where the circle news covers of social-seed.json are served too) and monthly attendance (attendanceByMonth), over work-seed.json and the state the actions change.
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
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static schoolserver.SchoolServer.str;

/**
 * At registration, any key of work-seed.json not already in the server state is copied in, and
 * then four groups of handlers are registered over that shared state. Fund handlers add up each
 * project's bills by PROJECT_NUMBER into reimbursed and frozen totals, and the usable amount is
 * AMOUNT minus both. Observation visits, inspection records and their scored rooms take ids from
 * one shared counter, and each is readable only by the user who owns it. Attendance is rebuilt on
 * every call from a per-user punches array indexed by days before today.
 */
final class WorkEndpoints {

    private static final AtomicInteger ids = new AtomicInteger(100);
    /** Attendance error types as the app's state views name them, and their labels. */
    private static final String[][] ERRORS = {{"NotSigned", "缺卡"}, {"Absense", "缺勤"}, {"Leave", "请假"}};

    static void register(final SchoolServer s) throws IOException {
        JsonObject seed = loadSeed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
        }
        funds(s);
        supervise(s);
        inspection(s);
        attendance(s);
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = WorkEndpoints.class.getResourceAsStream("work-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/work-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---- research funds: V1 keyed by PROJECT_NUMBER, V2 by PROJECT_ID, over the same projects and bills

    private static void funds(final SchoolServer s) {
        s.register("/project/reimbursement", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : myProjects(s, r)) {
                JsonObject row = copy(p, "PROJECT_NUMBER", "PROJECT_NAME", "DEPT_NUMBER", "AMOUNT", "DESC", "STATUS");
                int[] sums = sums(s, p);
                row.addProperty("REIMBURSE_AMOUNT", String.valueOf(sums[0]));
                row.addProperty("FIZZEZ_AMOUNT", String.valueOf(sums[1]));
                row.addProperty("USABLE_AMOUNT", String.valueOf(p.get("AMOUNT").getAsInt() - sums[0] - sums[1]));
                out.add(row);
            }
            return out;
        });
        s.register("/project/detail", r -> {
            JsonObject p = project(s, r, "PROJECT_NUMBER");
            JsonObject d = copy(p, "PROJECT_NAME", "PROJECT_TYPE", "PROJECT_STATUS");
            d.addProperty("PROJECT_MEMBER", names(s, p.getAsJsonArray("members")));
            d.addProperty("CONTRACT_AMOUNT", str(p, "CONTRACT_AMOUNT"));
            d.addProperty("RECEIVE_AMOUNT", str(p, "RECEIVE_AMOUNT"));
            d.addProperty("OUTSIDE_AMOUNT", str(p, "OUTSIDE_AMOUNT"));
            int[] sums = sums(s, p);
            d.addProperty("PAY_AMOUNT", String.valueOf(p.get("AMOUNT").getAsInt() - sums[0] - sums[1]));
            return d;
        });
        s.register("/project/reimbursed", r -> bills(s, project(s, r, "PROJECT_NUMBER"), true));
        s.register("/project/unreimbursed", r -> bills(s, project(s, r, "PROJECT_NUMBER"), false));

        s.register("/newProject/reimbursement", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : myProjects(s, r)) {
                JsonObject row = copy(p, "PROJECT_ID", "PROJECT_NAME", "DEPT_ID");
                row.addProperty("BUSINESS_NUMBER", str(p, "PROJECT_NUMBER"));
                row.addProperty("TEACHER_ID", str(r.me(), "userId"));
                int[] sums = sums(s, p);
                row.add("PARAM_LIST", params("项目总额(元)", str(p, "AMOUNT"), "已报销(元)", String.valueOf(sums[0]), "冻结(元)", String.valueOf(sums[1]),
                        "可用(元)", String.valueOf(p.get("AMOUNT").getAsInt() - sums[0] - sums[1])));
                out.add(row);
            }
            return out;
        });
        s.register("/newProject/detail", r -> {
            JsonObject p = project(s, r, "PROJECT_ID");
            int[] sums = sums(s, p);
            JsonObject d = new JsonObject();
            d.add("PARAM_LIST", params("项目名称", str(p, "PROJECT_NAME"), "项目编号", str(p, "PROJECT_NUMBER"), "项目类型", str(p, "PROJECT_TYPE"),
                    "项目成员", names(s, p.getAsJsonArray("members")), "项目状态", str(p, "PROJECT_STATUS"), "合同金额(元)", str(p, "CONTRACT_AMOUNT"),
                    "实收金额(元)", str(p, "RECEIVE_AMOUNT"), "可用金额(元)", String.valueOf(p.get("AMOUNT").getAsInt() - sums[0] - sums[1])));
            return d;
        });
        s.register("/newProject/reimbursed", r -> billsV2(s, project(s, r, "PROJECT_ID"), true, r));
        s.register("/newProject/unreimbursed", r -> billsV2(s, project(s, r, "PROJECT_ID"), false, r));

        s.register("/achievement/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("achievements")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.getAsJsonArray("members").contains(r.me().get("userId"))) continue;
                JsonObject row = copy(a, "ACHIEVEMENTS_NUMBER", "ACHIEVEMENTS_NAME", "ACHIEVEMENTS_TYPE", "STATUS");
                row.addProperty("ACHIEVEMENTS_MEMBER", names(s, a.getAsJsonArray("members")));
                row.addProperty("ACHIEVEMENTS_DATA", millis(str(a, "ACHIEVEMENTS_DATE")));
                out.add(row);
            }
            return out;
        });
    }

    private static List<JsonObject> myProjects(SchoolServer s, SchoolServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("projects")) {
            if (e.getAsJsonObject().getAsJsonArray("members").contains(r.me().get("userId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject project(SchoolServer s, SchoolServer.Req r, String key) {
        JsonObject p = s.find("projects", key, r.param(key));
        if (p == null || !p.getAsJsonArray("members").contains(r.me().get("userId"))) throw new SchoolServer.Fail("1004", "项目不存在");
        return p;
    }

    /** {reimbursed, unreimbursed (frozen)} totals of a project's bills. */
    private static int[] sums(SchoolServer s, JsonObject p) {
        int[] sums = new int[2];
        for (JsonElement e : s.list("projectBills")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "PROJECT_NUMBER").equals(str(p, "PROJECT_NUMBER"))) sums[b.get("reimbursed").getAsBoolean() ? 0 : 1] += b.get("AMOUNT").getAsInt();
        }
        return sums;
    }

    private static List<JsonObject> billsOf(SchoolServer s, JsonObject p, boolean reimbursed) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("projectBills")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "PROJECT_NUMBER").equals(str(p, "PROJECT_NUMBER")) && b.get("reimbursed").getAsBoolean() == reimbursed) out.add(b);
        }
        return out;
    }

    private static JsonArray bills(SchoolServer s, JsonObject p, boolean reimbursed) {
        JsonArray out = new JsonArray();
        for (JsonObject b : billsOf(s, p, reimbursed)) {
            JsonObject row = copy(b, "PROJECT_NUMBER", "SUB_NUMBER", "BUSINESS_NUMBER", "BUSINESS_TYPE", "REIMBURSE_TYPE", "AMOUNT", "REIMBURSE_PEOPLE", "DESC");
            row.addProperty("REIMBURSE_DATE", millis(str(b, "REIMBURSE_DATE")));
            row.addProperty("PROJECT_NAME", str(p, "PROJECT_NAME"));
            row.addProperty("DEPT_NUMBER", str(p, "DEPT_NUMBER"));
            row.addProperty("STATUS", reimbursed ? "1" : "0");
            out.add(row);
        }
        return out;
    }

    private static JsonArray billsV2(SchoolServer s, JsonObject p, boolean reimbursed, SchoolServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : billsOf(s, p, reimbursed)) {
            JsonObject row = new JsonObject();
            row.addProperty("PROOF_ID", str(b, "SUB_NUMBER"));
            row.addProperty("PROOF_NUMBER", str(b, "BUSINESS_NUMBER"));
            row.addProperty("REIMBURSEMENT_MONEY", str(b, "AMOUNT"));
            row.addProperty("REIMBURSEMENT_DATE", str(b, "REIMBURSE_DATE"));
            row.addProperty("REIMBURSEMENT_STATE", reimbursed ? "已报销" : "未报销");
            row.addProperty("PROJECT_ID", str(p, "PROJECT_ID"));
            row.addProperty("TEACHER_ID", str(r.me(), "userId"));
            row.add("PARAM_LIST", params("凭证号", str(b, "BUSINESS_NUMBER"), "报销类型", str(b, "REIMBURSE_TYPE"), "金额(元)", str(b, "AMOUNT"),
                    "报销人", str(b, "REIMBURSE_PEOPLE"), "报销日期", str(b, "REIMBURSE_DATE"), "说明", str(b, "DESC")));
            out.add(row);
        }
        return out;
    }

    /** PARAM_LIST rows {COLUMN_NO, COLUMN_NAME, COLUMN_VALUE} from name/value pairs. */
    private static JsonArray params(String... pairs) {
        JsonArray out = new JsonArray();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("COLUMN_NO", String.valueOf(i / 2 + 1));
            row.addProperty("COLUMN_NAME", pairs[i]);
            row.addProperty("COLUMN_VALUE", pairs[i + 1]);
            out.add(row);
        }
        return out;
    }

    // ---- classroom observation: courses of the seed, visits ("listens") the actions book, change, evaluate and delete

    private static void supervise(final SchoolServer s) {
        s.register("superviseListen/searchSector", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!"2".equals(str(u, "userType")) || !str(u, "userName").contains(r.param("xm"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("GH", str(u, "userId"));
                row.addProperty("XM", str(u, "userName"));
                row.addProperty("BMMC", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
                out.add(row);
            }
            return out;
        });
        s.register("superviseListen/getDepartmentList", r -> {
            Map<String, JsonObject> depts = new LinkedHashMap<>();
            for (JsonElement e : s.list("superviseCourses")) depts.put(str(e.getAsJsonObject(), "BMDM"), copy(e.getAsJsonObject(), "BMDM", "BMMC"));
            JsonArray out = new JsonArray();
            for (JsonObject d : depts.values()) out.add(d);
            return out;
        });
        s.register("superviseListen/getUserCourseList", r -> {
            List<String> sections = Arrays.asList(r.param("djj").split(","));
            JsonArray week = new JsonArray();
            for (int day = 0; day < 7; day++) {
                JsonArray detail = new JsonArray();
                for (JsonElement e : s.list("superviseCourses")) {
                    JsonObject c = e.getAsJsonObject();
                    boolean match = r.params.containsKey("skls") ? str(c, "GH").equals(r.param("skls"))
                            : str(c, "BMDM").equals(r.param("bmdm")) && (sections.contains("0") || overlaps(str(c, "DJJ"), sections));
                    if (match && weekday(c) % 7 == day) detail.add(course(s, c));
                }
                JsonObject one = new JsonObject();
                one.addProperty("xqj", day);
                one.add("detail", detail);
                week.add(one);
            }
            return week;
        });
        s.register("superviseListen/detailsCourse", r -> {
            JsonObject c = s.find("superviseCourses", "XLH", r.param("xlh"));
            if (c == null) throw new SchoolServer.Fail("1004", "课程不存在");
            JsonObject out = course(s, c);
            out.add("itemList", dates(c));
            return out;
        });
        s.register("superviseListen/addListenCourse", r -> {
            JsonObject c = s.find("superviseCourses", "XLH", r.param("courseId"));
            if (c == null) throw new SchoolServer.Fail("1004", "课程不存在");
            if (r.param("listenTime").isEmpty()) throw new SchoolServer.Fail("1001", "请选择听课时间");
            JsonObject l = course(s, c);
            l.addProperty("XLH", "L" + ids.incrementAndGet());
            l.addProperty("COUSERID", str(c, "XLH"));
            l.addProperty("SKLS", str(c, "GH"));
            l.addProperty("GH", str(r.me(), "userId"));
            l.addProperty("ISEVALUATE", "0");
            for (String k : new String[]{"DJ", "YDRS", "SDRS", "NR"}) l.addProperty(k, "");
            l.addProperty("LISTENTIME", r.param("listenTime"));
            l.addProperty("REMIND", r.param("remind"));
            l.addProperty("REMINDTIME", r.param("remindtime"));
            s.list("superviseListens").add(l);
            return "true";
        });
        s.register("superviseListen/getNotListening", r -> listens(s, r, false));
        s.register("superviseListen/getStaleListening", r -> listens(s, r, true));
        s.register("superviseListen/detailsListen", r -> {
            JsonObject l = listen(s, r);
            JsonObject out = l.deepCopy();
            JsonArray dates = dates(s.find("superviseCourses", "XLH", str(l, "COUSERID")));
            if (!dates.contains(l.get("LISTENTIME"))) dates.add(l.get("LISTENTIME"));
            out.add("itemList", dates);
            out.addProperty("SFKPL", str(l, "LISTENTIME").compareTo(LocalDate.now().toString()) <= 0 ? "1" : "0");
            return out;
        });
        s.register("superviseListen/updateListenCourse", r -> {
            JsonObject l = listen(s, r);
            String[][] fields = {{"dj", "DJ"}, {"ydrs", "YDRS"}, {"sdrs", "SDRS"}, {"nr", "NR"}, {"listenTime", "LISTENTIME"}, {"remind", "REMIND"},
                    {"remindtime", "REMINDTIME"}};
            for (String[] f : fields) {
                if (r.params.containsKey(f[0])) l.addProperty(f[1], r.param(f[0]));
            }
            return "true";
        });
        s.register("superviseListen/commentsListenCourse", r -> {
            JsonObject l = listen(s, r);
            l.addProperty("DJ", r.param("dj"));
            l.addProperty("YDRS", r.param("ydrs"));
            l.addProperty("SDRS", r.param("sdrs"));
            l.addProperty("NR", r.param("nr"));
            l.addProperty("ISEVALUATE", "1");
            return "true";
        });
        s.register("superviseListen/deleteListen", r -> {
            s.list("superviseListens").remove(listen(s, r));
            return "true";
        });
    }

    /** A course as the lists show it: its fields plus the teacher's name and the week day. */
    private static JsonObject course(SchoolServer s, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("SKLSXM", str(s.user(str(c, "GH")), "userName"));
        out.addProperty("SKDX", str(c, "SKBJ"));
        return out;
    }

    /** 1 Monday .. 7 Sunday. */
    private static int weekday(JsonObject c) {
        return Integer.parseInt(str(c, "XQJ"));
    }

    private static boolean overlaps(String djj, List<String> sections) {
        String[] range = djj.split("-");
        for (int i = Integer.parseInt(range[0]); i <= Integer.parseInt(range[range.length - 1]); i++) {
            if (sections.contains(String.valueOf(i))) return true;
        }
        return false;
    }

    /** The course's next four dates, from today. */
    private static JsonArray dates(JsonObject c) {
        JsonArray out = new JsonArray();
        if (c == null) return out;
        LocalDate d = LocalDate.now();
        while (d.getDayOfWeek() != DayOfWeek.of(weekday(c))) d = d.plusDays(1);
        for (int i = 0; i < 4; i++) out.add(d.plusWeeks(i).toString());
        return out;
    }

    /** My visits: upcoming (from today, not evaluated) or past (before today, or evaluated). */
    private static JsonArray listens(SchoolServer s, SchoolServer.Req r, boolean past) {
        List<JsonObject> mine = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonElement e : s.list("superviseListens")) {
            JsonObject l = e.getAsJsonObject();
            boolean isPast = str(l, "LISTENTIME").compareTo(today) < 0 || "1".equals(str(l, "ISEVALUATE"));
            if (str(l, "GH").equals(str(r.me(), "userId")) && isPast == past) mine.add(l);
        }
        mine.sort((a, b) -> (past ? -1 : 1) * str(a, "LISTENTIME").compareTo(str(b, "LISTENTIME")));
        JsonArray out = new JsonArray();
        for (JsonObject l : mine) {
            JsonObject row = l.deepCopy();
            row.addProperty("TSSJ", millis(str(l, "LISTENTIME")));
            out.add(row);
        }
        return out;
    }

    private static JsonObject listen(SchoolServer s, SchoolServer.Req r) {
        JsonObject l = s.find("superviseListens", "XLH", r.param("xlh"));
        if (l == null || !str(l, "GH").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("1004", "听课记录不存在");
        return l;
    }

    // ---- dormitory inspection: records, buildings and rooms, scores with photos

    private static void inspection(final SchoolServer s) {
        s.register("dormitoryCheck/getCheckRecordsList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("checkRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if (str(rec, "owner").equals(str(r.me(), "userId"))) out.add(copy(rec, "XLH", "JCJLMC"));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
            return newestFirst;
        });
        s.register("dormitoryCheck/addDormitoryCheckRecords", r -> {
            JsonObject rec = new JsonObject();
            rec.addProperty("XLH", "JC" + ids.incrementAndGet());
            rec.addProperty("JCJLMC", r.param("recordName"));
            rec.addProperty("owner", str(r.me(), "userId"));
            s.list("checkRecords").add(rec);
            JsonObject out = new JsonObject();
            out.addProperty("recordXlh", str(rec, "XLH"));
            return out;
        });
        s.register("dormitoryCheck/updateRecordName", r -> {
            record(s, r).addProperty("JCJLMC", r.param("recordName"));
            return "true";
        });
        s.register("dormitoryCheck/deleteDormitoryCheckRecords", r -> {
            JsonObject rec = record(s, r);
            s.list("checkRecords").remove(rec);
            for (JsonObject d : details(s, str(rec, "XLH"), null)) s.list("checkDetails").remove(d);
            return "true";
        });
        s.register("dormitoryCheck/getLdmcList", r -> {
            record(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("dormBuildings")) out.add(copy(e.getAsJsonObject(), "LDMC"));
            return out;
        });
        s.register("dormitoryCheck/getRecordsDetail", r -> {
            String recordXlh = str(record(s, r), "XLH");
            JsonObject building = s.find("dormBuildings", "LDMC", r.param("ldmc"));
            if (building == null) throw new SchoolServer.Fail("1004", "楼栋不存在");
            JsonArray notChecked = new JsonArray(), checked = new JsonArray();
            for (JsonElement room : building.getAsJsonArray("rooms")) {
                JsonObject d = null;
                for (JsonObject x : details(s, recordXlh, r.param("ldmc"))) if (str(x, "qsh").equals(room.getAsString())) d = x;
                JsonObject child = new JsonObject();
                child.addProperty("QSH", room.getAsString());
                child.addProperty("TYPE", d == null ? "1" : "2");
                child.addProperty("RECORDDETAILXLH", d == null ? "" : str(d, "xlh"));
                (d == null ? notChecked : checked).add(child);
            }
            JsonObject out = new JsonObject();
            out.addProperty("hadScoreSize", checked.size());
            JsonArray groups = new JsonArray();
            groups.add(group("notCheckList", notChecked));
            groups.add(group("checkList", checked));
            out.add("datalist", groups);
            return out;
        });
        s.register("dormitoryCheck/getHadScoreList", r -> {
            List<JsonObject> scored = details(s, str(record(s, r), "XLH"), r.param("ldmc"));
            scored.sort((a, b) -> Float.compare(Float.parseFloat(str(b, "ztqk")), Float.parseFloat(str(a, "ztqk"))));
            JsonArray out = new JsonArray();
            for (JsonObject d : scored) {
                JsonObject row = new JsonObject();
                row.addProperty("QSH", str(d, "qsh"));
                row.addProperty("RANKNUM", out.size() + 1);
                row.addProperty("XLH", str(d, "xlh"));
                row.addProperty("SCORE", str(d, "ztqk"));
                out.add(row);
            }
            return out;
        });
        s.register("dormitoryCheck/addCheckDetail", r -> {
            JsonObject rec = s.find("checkRecords", "XLH", r.param("jcjlxlh"));
            if (rec == null || !str(rec, "owner").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("3501", "检查记录已删除");
            for (JsonObject x : details(s, r.param("jcjlxlh"), r.param("ldmc"))) {
                if (str(x, "qsh").equals(r.param("qsh"))) throw new SchoolServer.Fail("1001", "该寝室已评分");
            }
            JsonObject d = new JsonObject();
            d.addProperty("xlh", "JD" + ids.incrementAndGet());
            for (String k : new String[]{"jcjlxlh", "ldmc", "qsh", "py", "ztqk", "wsqk", "zjcd", "ydaq"}) d.addProperty(k, r.param(k));
            d.add("tp", store(s, r));
            d.addProperty("jcsj", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            d.addProperty("pfsj", str(d, "jcsj"));
            s.list("checkDetails").add(d);
            throw new SchoolServer.Fail("0", "ok", "true");
        });
        s.register("dormitoryCheck/getCheckDetail", r -> detail(s, r, r.param("recorddetailxlh")));
        s.register("common/upLoadPicture", r -> {
            List<String> stored = new ArrayList<>();
            for (JsonElement e : store(s, r)) stored.add(e.getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("uuid", String.join(",", stored));
            return out;
        });
        s.register("dormitoryCheck/editCheckDetail", r -> {
            JsonObject d = detail(s, r, r.param("xlh"));
            for (String k : new String[]{"py", "ztqk", "wsqk", "zjcd", "ydaq"}) d.addProperty(k, r.param(k));
            JsonArray tp = new JsonArray();
            for (String id : r.param("tp").split(",")) if (!id.trim().isEmpty()) tp.add(id.trim());
            d.add("tp", tp);
            d.addProperty("pfsj", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            throw new SchoolServer.Fail("0", "ok", "true");
        });
        s.register("mobileapi/open/image/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject f = s.find("uploadedPictures", "id", id), named = s.state.getAsJsonObject("pictures");
            if (f == null && named != null && named.has(id)) return Base64.getDecoder().decode(str(named, id)); // the circle news covers
            if (f == null) throw new SchoolServer.Fail("0404", "图片不存在");
            return Base64.getDecoder().decode(str(f, "bytes"));
        });
    }

    private static JsonObject record(SchoolServer s, SchoolServer.Req r) {
        JsonObject rec = s.find("checkRecords", "XLH", r.param("recordXlh"));
        if (rec == null || !str(rec, "owner").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("3501", "检查记录已删除");
        return rec;
    }

    /** A scored room of one of my records; 3501 once its record is gone. */
    private static JsonObject detail(SchoolServer s, SchoolServer.Req r, String xlh) {
        JsonObject d = s.find("checkDetails", "xlh", xlh);
        JsonObject rec = d == null ? null : s.find("checkRecords", "XLH", str(d, "jcjlxlh"));
        if (rec == null || !str(rec, "owner").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("3501", "检查记录已删除");
        return d;
    }

    /** Scored rooms of a record, in one building when ldmc is given. */
    private static List<JsonObject> details(SchoolServer s, String recordXlh, String ldmc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("checkDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "jcjlxlh").equals(recordXlh) && (ldmc == null || str(d, "ldmc").equals(ldmc))) out.add(d);
        }
        return out;
    }

    private static JsonObject group(String name, JsonArray data) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("data", data);
        return g;
    }

    /** Keeps the uploaded files (name, size, bytes) under new ids; returns the ids. */
    private static JsonArray store(SchoolServer s, SchoolServer.Req r) {
        JsonArray stored = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            JsonObject file = new JsonObject();
            file.addProperty("id", "IMG" + ids.incrementAndGet());
            file.addProperty("name", f.getKey());
            file.addProperty("size", f.getValue().length);
            file.addProperty("bytes", Base64.getEncoder().encodeToString(f.getValue()));
            s.list("uploadedPictures").add(file);
            stored.add(str(file, "id"));
        }
        return stored;
    }

    // ---- monthly attendance, computed from the seed's punch records: per person, one entry per day before today
    // (index 0 = yesterday): "in-out" times (a missing side is a missing punch), "leave", or "" for no punch (absent)

    private static void attendance(final SchoolServer s) {
        s.register("attendanceByMonth/isBoss", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("isBoss", s.list("attendanceBosses").contains(r.me().get("userId")) ? "1" : "0");
            return out;
        });
        s.register("attendanceByMonth/index", r -> {
            JsonObject out = new JsonObject();
            out.add("attendanceRecordByMonth", month(s, str(r.me(), "userId"), month(r)));
            return out;
        });
        s.register("attendanceByMonth/detail", r -> {
            JsonObject u = s.user(r.param("id"));
            if (u == null || !s.list("attendanceStaff").contains(u.get("userId"))) throw new SchoolServer.Fail("1004", "人员不存在");
            JsonObject out = month(s, str(u, "userId"), month(r));
            out.addProperty("date", month(r).toString());
            out.addProperty("userName", str(u, "userName"));
            out.addProperty("imgUrl", "");
            out.addProperty("departmentName", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
            out.addProperty("attendanceGroup", "行政考勤组");
            out.addProperty("classes", "默认班次 09:00-17:30");
            return out;
        });
        s.register("attendanceByMonth/bossIndex", r -> {
            if (!s.list("attendanceBosses").contains(r.me().get("userId"))) throw new SchoolServer.Fail("1004", "无权查看");
            YearMonth ym = month(r);
            JsonArray groups = new JsonArray();
            for (String[] type : ERRORS) {
                JsonArray people = new JsonArray();
                for (JsonElement id : s.list("attendanceStaff")) {
                    JsonObject u = s.user(id.getAsString());
                    int times = 0;
                    for (JsonElement e : month(s, id.getAsString(), ym).getAsJsonArray("errorRecord")) {
                        if (type[0].equals(str(e.getAsJsonObject(), "errorDetailType"))) times = e.getAsJsonObject().get("errorDetailTimes").getAsInt();
                    }
                    if (times == 0) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("userId", id.getAsString());
                    p.addProperty("userName", str(u, "userName"));
                    p.addProperty("departmentName", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
                    p.addProperty("imgUrl", "");
                    p.addProperty("times", String.valueOf(times));
                    people.add(p);
                }
                JsonObject g = new JsonObject();
                g.addProperty("groupType", type[0]);
                g.addProperty("groupName", type[1]);
                g.add("peopleList", people);
                groups.add(g);
            }
            JsonObject out = new JsonObject();
            out.addProperty("num", String.valueOf(s.list("attendanceStaff").size()));
            out.addProperty("date", ym.toString());
            out.add("attendanceList", groups);
            return out;
        });
    }

    /** month "yyyyMM" or "yyyy-MM"; the current month when empty. */
    private static YearMonth month(SchoolServer.Req r) {
        String m = r.param("month").replace("-", "");
        return m.length() < 6 ? YearMonth.now() : YearMonth.of(Integer.parseInt(m.substring(0, 4)), Integer.parseInt(m.substring(4, 6)));
    }

    /** One person's month: work days (Monday to Friday), normal days, error counts and each past work day's punches. */
    private static JsonObject month(SchoolServer s, String userId, YearMonth ym) {
        JsonArray punches = s.state.getAsJsonObject("punches").getAsJsonArray(userId);
        int workDays = 0, normal = 0;
        int[] errors = new int[ERRORS.length];
        JsonArray days = new JsonArray();
        for (LocalDate d = ym.atDay(1); !d.isAfter(ym.atEndOfMonth()); d = d.plusDays(1)) {
            if (d.getDayOfWeek().getValue() > 5) continue;
            workDays++;
            if (!d.isBefore(LocalDate.now())) continue;
            int ago = (int) (LocalDate.now().toEpochDay() - d.toEpochDay()) - 1;
            String p = punches == null || ago >= punches.size() ? "" : punches.get(ago).getAsString();
            String[] times = (p + "-").split("-", -1);
            String in = "leave".equals(p) ? "" : times[0], out = "leave".equals(p) ? "" : times[1];
            int type = p.isEmpty() ? 1 : "leave".equals(p) ? 2 : in.isEmpty() || out.isEmpty() ? 0 : -1;
            if (type < 0) normal++;
            else errors[type]++;
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            day.addProperty("type", type < 0 ? "Normal" : ERRORS[type][0]);
            day.addProperty("classes", "默认班次 09:00-17:30");
            day.addProperty("attendanceGroup", "行政考勤组");
            day.addProperty("sbdksj", in);
            day.addProperty("xbdksj", out);
            day.addProperty("sbdkzt", punchState(type, in));
            day.addProperty("xbdkzt", punchState(type, out));
            day.addProperty("sbdkfs", in.isEmpty() ? "" : "手机打卡");
            day.addProperty("xbdkfs", out.isEmpty() ? "" : "手机打卡");
            days.add(day);
        }
        JsonArray errorRecord = new JsonArray();
        for (int i = 0; i < ERRORS.length; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("errorDetailType", ERRORS[i][0]);
            e.addProperty("errorDetailName", ERRORS[i][1]);
            e.addProperty("errorDetailTimes", String.valueOf(errors[i]));
            errorRecord.add(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("days", String.valueOf(workDays));
        out.addProperty("dayOfAttendance", String.valueOf(normal));
        out.add("errorRecord", errorRecord);
        out.add("attendanceByDay", days);
        return out;
    }

    private static String punchState(int type, String time) {
        return type == 2 ? "请假" : type == 1 ? "缺勤" : time.isEmpty() ? "缺卡" : "正常";
    }

    // ---- helpers

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) out.add(k, from.get(k));
        }
        return out;
    }

    private static String names(SchoolServer s, JsonArray userIds) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : userIds) names.add(str(s.user(id.getAsString()), "userName"));
        return String.join("、", names);
    }

    private static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
