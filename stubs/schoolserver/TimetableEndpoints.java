// Stand-in for the school's server: timetable sync (api/schedule/...), over the seed's terms, course sections and courses;
// course detail with its rates, classmates and leaves, and the elective browser (timetable-seed.json, loaded by ScheduleEndpoints).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static schoolserver.SchoolServer.str;

/**
 * Registers schedule handlers on the server that read and change the term, course, user, score and
 * leave lists in its JSON state. terms() picks the current term by comparing each ksrq with today,
 * and most handlers then filter courses by xn and xq. mine() joins the user's class courses with
 * those whose users array holds the user, and meets() expands qsjsz and dsz over weeks 1 to 30.
 * Adding, editing or removing a course changes the stored course object in place, then touch()
 * moves its term's updateTime forward so checkUpdate reports that the app's cacheTime is stale.
 */
final class TimetableEndpoints {

    static void register(final SchoolServer s) {
        s.register("schedule/termParams", r -> terms(s));
        s.register("schedule/termInfo", r -> {
            for (JsonElement t : terms(s)) {
                if ("1".equals(str(t.getAsJsonObject(), "dqxq"))) return t;
            }
            throw new SchoolServer.Fail("1004", "没有学期信息");
        });
        s.register("schedule/courseSections", r -> s.state.get("courseSections"));
        s.register("schedule/checkUpdate", r -> {
            JsonObject term = term(s, r.param("xn"), r.param("xq")), out = new JsonObject();
            out.addProperty("updateFlag", term == null || r.param("cacheTime").compareTo(str(term, "updateTime")) < 0);
            return out;
        });
        s.register("schedule/scheduleOfTerm", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : mine(s, r.me(), r.param("xn"), r.param("xq"))) {
                for (int week = 1; week <= 30; week++) {
                    if (!meets(c, week)) continue;
                    JsonObject row = c.deepCopy();
                    row.remove("users");
                    row.addProperty("djz", String.valueOf(week));
                    rows.add(termRow(row));
                }
            }
            return rows;
        });
        s.register("schedule/getClassList", r -> {
            Map<String, Integer> sizes = new TreeMap<>();
            for (JsonElement e : s.list("users")) {
                String bjmc = str(e.getAsJsonObject(), "className");
                if (!bjmc.isEmpty()) sizes.put(bjmc, sizes.containsKey(bjmc) ? sizes.get(bjmc) + 1 : 1);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> c : sizes.entrySet()) {
                JsonObject one = new JsonObject();
                one.addProperty("bjmc", c.getKey());
                one.addProperty("bjdm", c.getKey());
                one.addProperty("sl", c.getValue());
                out.add(one);
            }
            return out;
        });
        s.register("schedule/getScheduleList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : courses(s, r.param("xn"), r.param("xq"))) {
                if (!str(c, "bjmc").equals(r.param("bjmc")) || !meets(c, r.intParam("djz", 0))) continue;
                JsonObject row = c.deepCopy();
                row.remove("users");
                row.addProperty("djz", r.param("djz"));
                rows.add(termRow(row));
            }
            return rows;
        });
        details(s);
        electives(s);
        personal(s);
    }

    /** xlh is the course's id; type "course" marks a course of the school's plan, which the detail screen cannot delete. */
    private static JsonObject termRow(JsonObject row) {
        if (!row.has("xlh")) row.addProperty("xlh", str(row, "classid"));
        if (!row.has("type")) row.addProperty("type", row.has("courseid") || row.has("custom") ? "personal" : "course");
        return row;
    }

    // ---- course detail: place and time, fail rate, average and best scores from the seed's scores, classmates, leaves

    private static void details(final SchoolServer s) {
        s.register("schedule/courseDetail", r -> detail(s, course(s, r.param("xlh")), r.param("djz")));
        s.register("schedule/freeCourseParticulars", r -> {
            JsonArray out = new JsonArray();
            JsonObject c = course(s, r.param("courseid"));
            if (c != null) out.add(detail(s, c, ""));
            return out;
        });
        s.register("schedule/matchGateMsg", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : courses(s, r.param("xn"), r.param("xq"))) {
                if (!str(c, "kcdm").equals(r.param("dm"))) continue;
                for (JsonObject u : students(s, c)) out.add(classmate(s, u, c, r.param("djz")));
            }
            return out;
        });
        s.register("schedule/highestScoreMsg", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("courseScores")) {
                JsonObject sc = e.getAsJsonObject();
                JsonObject u = s.user(str(sc, "xh"));
                if (u != null && str(sc, "kcmc").equals(r.param("kcmc")) && str(sc, "cj").equals(r.param("zgfzscj"))) out.add(classmate(s, u, null, ""));
            }
            return out;
        });
    }

    static JsonObject course(SchoolServer s, String id) {
        for (JsonElement e : s.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (!id.isEmpty() && (id.equals(str(c, "classid")) || id.equals(str(c, "courseid")) || id.equals(str(c, "xlh")))) return c;
        }
        throw new SchoolServer.Fail("1004", "课程不存在");
    }

    private static JsonObject detail(SchoolServer s, JsonObject c, String djz) {
        JsonObject d = c.deepCopy();
        d.remove("users");
        List<JsonObject> students = students(s, c);
        List<Double> scores = new ArrayList<>();
        for (JsonElement e : s.list("courseScores")) {
            if (str(e.getAsJsonObject(), "kcmc").equals(str(c, "kcmc"))) scores.add(e.getAsJsonObject().get("cj").getAsDouble());
        }
        int men = 0, fails = 0;
        double sum = 0, best = 0;
        for (JsonObject u : students) if ("男".equals(str(u, "sex"))) men++;
        for (double v : scores) {
            sum += v;
            best = Math.max(best, v);
            if (v < 60) fails++;
        }
        int bests = 0;
        for (double v : scores) if (v == best) bests++;
        d.addProperty("xlh", str(c, "classid"));
        d.addProperty("courseId", str(c, "classid"));
        d.addProperty("dm", str(c, "kcdm"));
        d.addProperty("djj", str(c, "ksjc") + "-" + str(c, "jsjc"));
        d.addProperty("skbj", str(c, "bjmc"));
        d.addProperty("skrs", String.valueOf(students.size()));
        d.addProperty("sksj", sectionTime(s, str(c, "ksjc"), "sksj") + "-" + sectionTime(s, str(c, "jsjc"), "xksj"));
        d.addProperty("nansbl", students.isEmpty() ? "0" : String.valueOf(100 * men / students.size()));
        d.addProperty("nvsbl", students.isEmpty() ? "0" : String.valueOf(100 - 100 * men / students.size()));
        d.addProperty("gkl", scores.isEmpty() ? "0" : String.valueOf(100 * fails / scores.size()));
        d.addProperty("pjf", scores.isEmpty() ? "0" : String.format("%.1f", sum / scores.size()));
        d.addProperty("lszgf", String.valueOf((int) best));
        d.addProperty("zgfzscj", String.valueOf((int) best));
        d.addProperty("zgfbczrs", String.valueOf(bests));
        JsonArray leaves = new JsonArray();
        for (JsonElement e : s.list("courseLeaves")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject u = s.user(str(l, "xh"));
            if (u == null || !str(l, "kcdm").equals(str(c, "kcdm")) || !djz.isEmpty() && !str(l, "djz").equals(djz)) continue;
            JsonObject one = l.deepCopy();
            one.addProperty("student_no", str(u, "userId"));
            one.addProperty("student_name", str(u, "userName"));
            one.addProperty("sex", str(u, "sex"));
            one.addProperty("class_name", str(u, "className"));
            one.addProperty("profession", str(u, "professionName"));
            one.addProperty("ksjc", str(c, "ksjc"));
            one.addProperty("jsjc", str(c, "jsjc"));
            leaves.add(one);
        }
        d.add("leaveStudent", leaves);
        return d;
    }

    /** The course's class, and the users who added it. */
    private static List<JsonObject> students(SchoolServer s, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if ("1".equals(str(u, "userType")) && (str(u, "className").equals(str(c, "bjmc")) && !str(c, "bjmc").isEmpty()
                    || c.has("users") && c.getAsJsonArray("users").contains(u.get("userId")))) out.add(u);
        }
        return out;
    }

    private static JsonObject classmate(SchoolServer s, JsonObject u, JsonObject c, String djz) {
        JsonObject m = new JsonObject();
        m.addProperty("xh", str(u, "userId"));
        m.addProperty("xm", str(u, "userName"));
        m.addProperty("xb", str(u, "sex"));
        m.addProperty("bjmc", str(u, "className"));
        for (JsonElement e : s.list("courseLeaves")) {
            JsonObject l = e.getAsJsonObject();
            if (c != null && str(l, "xh").equals(str(u, "userId")) && str(l, "kcdm").equals(str(c, "kcdm")) && str(l, "djz").equals(djz)) {
                m.addProperty("qjlb", str(l, "qjlb"));
            }
        }
        return m;
    }

    static String sectionTime(SchoolServer s, String djj, String field) {
        for (JsonElement e : s.state.getAsJsonArray("courseSections")) {
            if (str(e.getAsJsonObject(), "djj").equals(djj)) return str(e.getAsJsonObject(), field);
        }
        return "";
    }

    // ---- the elective browser: colleges, course names of a college, courses by teacher, add (with the conflict check) and remove

    private static void electives(final SchoolServer s) {
        s.register("schedule/getCkColleges", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("electiveColleges")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                int n = 0;
                for (JsonObject el : electives(s, str(c, "xydm"), "", "")) n++;
                c.addProperty("tjcs", n);
                out.add(c);
            }
            return out;
        });
        s.register("schedule/ckControl", r -> s.state.get("auditControl"));
        s.register("schedule/searchSchedule", r -> str(s.state.getAsJsonObject("auditControl"), "searchKeyType"));
        s.register("schedule/getGradeList", r -> s.list("electiveGrades"));
        s.register("schedule/getCkMajors", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("electiveMajors")) {
                if (str(e.getAsJsonObject(), "xydm").equals(r.param("xydm"))) out.add(e);
            }
            return out;
        });
        s.register("schedule/getCollegeCourseNames", r -> {
            JsonArray names = new JsonArray();
            Set<String> seen = new TreeSet<>();
            for (JsonObject c : electives(s, r.param("xydm"), r.param("zydm"), r.param("nj"))) {
                if (!seen.add(str(c, "kcmc"))) continue;
                JsonObject n = new JsonObject();
                n.addProperty("kcmc", str(c, "kcmc"));
                names.add(n);
            }
            int size = r.intParam("pageSize", 20);
            return SchoolServer.page(names, (r.intParam("pageNum", 1) - 1) * size, size);
        });
        s.register("schedule/searchCollegeCourses", r -> {
            String key = r.param("search").equals("1") ? r.param("searchKey") : r.param("kcmc");
            JsonArray hits = new JsonArray();
            for (JsonObject c : electives(s, r.param("xydm"), r.param("zydm"), r.param("nj"))) {
                if (!key.isEmpty() && !str(c, "kcmc").contains(key) && !str(c, "skls").contains(key)) continue;
                if ("1".equals(r.param("timeFilter")) && clash(s, r.me(), c) != null) continue;
                hits.add(c);
            }
            int size = r.intParam("pageSize", 10);
            Map<String, JsonArray> byTeacher = new LinkedHashMap<>();
            for (JsonElement e : SchoolServer.page(hits, (r.intParam("pageNum", 1) - 1) * size, size)) {
                JsonObject c = e.getAsJsonObject(), row = c.deepCopy();
                row.remove("users");
                row.addProperty("djj", str(c, "ksjc") + "-" + str(c, "jsjc"));
                row.addProperty("bz", c.getAsJsonArray("users").contains(r.me().get("userId")) ? "0" : "1");
                if (!byTeacher.containsKey(str(c, "skls"))) byTeacher.put(str(c, "skls"), new JsonArray());
                byTeacher.get(str(c, "skls")).add(row);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : byTeacher.entrySet()) {
                JsonObject one = new JsonObject();
                one.add(g.getKey(), g.getValue());
                out.add(one);
            }
            return out;
        });
    }

    // ---- the user's own courses: electives added or removed, custom courses, a course's place, sections and weeks edited

    private static void personal(final SchoolServer s) {
        s.register("schedule/addPersonalCourse", r -> {
            if (r.param("courseid").isEmpty()) return saveCustom(s, r, null);
            JsonObject c = course(s, r.param("courseid"));
            JsonArray users = c.getAsJsonArray("users");
            if (users.contains(r.me().get("userId"))) return "3";
            if (!"1".equals(r.param("force")) && clash(s, r.me(), c) != null) return "2";
            users.add(r.me().get("userId"));
            touch(s, c);
            return "1";
        });
        s.register("schedule/saveCustomCourse", r -> saveCustom(s, r, null));
        s.register("schedule/updateCourse", r -> saveCustom(s, r, course(s, r.param("xlh"))));
        s.register("schedule/deletePersonalCourse", r -> {
            JsonObject c = course(s, r.param("courseid").isEmpty() ? r.param("xlh") : r.param("courseid"));
            if (c.has("custom")) s.list("courses").remove(c);
            else c.getAsJsonArray("users").remove(r.me().get("userId"));
            touch(s, c);
            return "1";
        });
        s.register("schedule/savePersonalCourse", r -> {
            JsonObject c = course(s, r.param("xlh"));
            if (!r.param("n_skdd").isEmpty()) c.addProperty("skdd", r.param("n_skdd"));
            if (!r.param("n_qsjsz").isEmpty()) c.addProperty("qsjsz", r.param("n_qsjsz"));
            if (!r.param("n_djj").isEmpty()) {
                c.addProperty("ksjc", r.param("n_djj").split("-")[0]);
                c.addProperty("jsjc", r.param("n_djj").split("-")[1]);
                c.addProperty("xqj", r.param("n_xqj"));
            }
            touch(s, c);
            JsonObject out = new JsonObject();
            out.addProperty("classId", str(c, "classid"));
            return out;
        });
    }

    /** Adds a custom course to the current term, or edits one: kcmc, qsjsz (weeks), djj "start-end" sections, xqj, skdd. */
    private static String saveCustom(SchoolServer s, SchoolServer.Req r, JsonObject c) {
        if (c == null) {
            JsonObject term = currentTerm(s);
            c = new JsonObject();
            c.addProperty("classid", "P" + System.nanoTime());
            c.addProperty("kcdm", str(c, "classid"));
            c.addProperty("custom", true);
            c.addProperty("xn", str(term, "xn"));
            c.addProperty("xq", str(term, "xq"));
            c.addProperty("dsz", "0");
            c.addProperty("bjmc", "");
            c.addProperty("skdx", "");
            c.add("users", new JsonArray());
            c.getAsJsonArray("users").add(r.me().get("userId"));
            s.list("courses").add(c);
        }
        String[] djj = r.param("djj").split("-");
        c.addProperty("kcmc", r.param("kcmc"));
        c.addProperty("qsjsz", r.param("qsjsz"));
        c.addProperty("xqj", r.param("xqj"));
        c.addProperty("ksjc", djj[0]);
        c.addProperty("jsjc", djj[djj.length - 1]);
        c.addProperty("skdd", r.param("skdd"));
        c.addProperty("skls", r.param("skls"));
        touch(s, c);
        return "true";
    }

    /** Marks the course's term changed, so checkUpdate tells the app to fetch it again. */
    private static void touch(SchoolServer s, JsonObject c) {
        JsonObject term = term(s, str(c, "xn"), str(c, "xq"));
        if (term != null) term.addProperty("updateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
    }

    /** The courses of the current term that have a courseid, filtered by college, major and grade when given. */
    private static List<JsonObject> electives(SchoolServer s, String xydm, String zydm, String nj) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject term = currentTerm(s);
        for (JsonObject c : courses(s, str(term, "xn"), str(term, "xq"))) {
            if (c.has("courseid") && (xydm.isEmpty() || xydm.equals(str(c, "xydm"))) && (zydm.isEmpty() || zydm.equals(str(c, "zydm")))
                    && (nj.isEmpty() || nj.equals(str(c, "nj")))) out.add(c);
        }
        return out;
    }

    static JsonObject currentTerm(SchoolServer s) {
        for (JsonElement t : terms(s)) {
            if ("1".equals(str(t.getAsJsonObject(), "dqxq"))) return t.getAsJsonObject();
        }
        throw new SchoolServer.Fail("1004", "没有学期信息");
    }

    /** The user's courses of a term: those of the user's class and those the user added. */
    static List<JsonObject> mine(SchoolServer s, JsonObject me, String xn, String xq) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses(s, xn, xq)) {
            if (c.getAsJsonArray("users").contains(me.get("userId")) || !str(c, "bjmc").isEmpty() && str(c, "bjmc").equals(str(me, "className"))) out.add(c);
        }
        return out;
    }

    /** The first of the user's courses held on the same day, sections and some week as c, else null. */
    static JsonObject clash(SchoolServer s, JsonObject me, JsonObject c) {
        for (JsonObject o : mine(s, me, str(c, "xn"), str(c, "xq"))) {
            if (o == c || !str(o, "xqj").equals(str(c, "xqj")) || Integer.parseInt(str(o, "ksjc")) > Integer.parseInt(str(c, "jsjc"))
                    || Integer.parseInt(str(c, "ksjc")) > Integer.parseInt(str(o, "jsjc"))) continue;
            for (int week = 1; week <= 30; week++) if (meets(o, week) && meets(c, week)) return o;
        }
        return null;
    }

    /** The seed's terms, the current one first; dqxq is "1" for the term holding today, else for the last one begun. */
    static JsonArray terms(SchoolServer s) {
        JsonArray out = new JsonArray();
        String today = LocalDate.now().toString(), current = null;
        for (JsonElement e : s.list("terms")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "ksrq").compareTo(today) <= 0 || current == null) current = str(t, "xn") + str(t, "xq");
        }
        for (JsonElement e : s.list("terms")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("dqxq", (str(t, "xn") + str(t, "xq")).equals(current) ? "1" : "0");
            out.add(t);
        }
        JsonArray ordered = new JsonArray();
        for (JsonElement t : out) if ("1".equals(str(t.getAsJsonObject(), "dqxq"))) ordered.add(t);
        for (JsonElement t : out) if (!"1".equals(str(t.getAsJsonObject(), "dqxq"))) ordered.add(t);
        return ordered;
    }

    private static JsonObject term(SchoolServer s, String xn, String xq) {
        for (JsonElement e : s.list("terms")) {
            if (str(e.getAsJsonObject(), "xn").equals(xn) && str(e.getAsJsonObject(), "xq").equals(xq)) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> courses(SchoolServer s, String xn, String xq) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "xn").equals(xn) && str(c, "xq").equals(xq)) out.add(c);
        }
        return out;
    }

    /** qsjsz "start-end" weeks, or a comma list of weeks and ranges; dsz "1" odd weeks only, "2" even weeks only. */
    static boolean meets(JsonObject course, int week) {
        String dsz = str(course, "dsz");
        if ("1".equals(dsz) && week % 2 == 0 || "2".equals(dsz) && week % 2 == 1) return false;
        for (String part : str(course, "qsjsz").split(",")) {
            String[] range = part.split("-");
            if (range[0].trim().isEmpty()) continue;
            if (week >= Integer.parseInt(range[0].trim()) && week <= Integer.parseInt(range[range.length - 1].trim())) return true;
        }
        return false;
    }
}
