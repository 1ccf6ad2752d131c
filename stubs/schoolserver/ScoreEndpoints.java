// Stand-in for the school's server: teacher score reports (api/avgCheck), my grades (api/grade), student reports
// (api/rank, api/gradeReport: praise and the report pages) and library reading (api/library, with the books' covers at
// library/cover/<name>), over score-seed.json merged into the state.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

import static schoolserver.SchoolServer.str;

final class ScoreEndpoints {

    private static final String[] PAGES = {"avgCheck/chartOne", "avgCheck/chartTwo", "avgCheck/chartTh", "rank/gradeReport",
            "rank/breakfast/getClassRank", "rank/breakfast/getTotalRank", "rank/breakfast/getPersonal", "rank/libraryReport",
            "rank/onecardReport", "gradeReport/index"};
    private static final String[] RANGES = {"90-100", "80-89", "70-79", "60-69", "0-59"};

    static void register(final SchoolServer s) throws IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("score-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/score-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
            }
        }
        registerTeacher(s);
        registerGrades(s);
        registerReports(s);
        registerReading(s);
        servePages(s);
    }

    // ---- people, courses and grades

    private static JsonObject person(SchoolServer s, String id) {
        JsonObject u = s.user(id);
        return u != null ? u : s.find("scoreStudents", "userId", id);
    }

    private static String name(SchoolServer s, String id) {
        return str(person(s, id), "userName");
    }

    private static String clazz(SchoolServer s, String id) {
        return str(person(s, id), "className");
    }

    private static JsonObject course(SchoolServer s, JsonObject g) {
        for (JsonElement e : s.list("scoreCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "xn").equals(str(g, "xn")) && str(c, "xq").equals(str(g, "xq")) && str(c, "kcdm").equals(str(g, "kcdm"))) return c;
        }
        return new JsonObject();
    }

    private static List<JsonObject> grades(SchoolServer s, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("grades")) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The teacher's own courses' grades. */
    private static List<JsonObject> taught(SchoolServer s, SchoolServer.Req r) {
        String me = str(r.me(), "userId");
        return grades(s, g -> str(course(s, g), "teacher").equals(me));
    }

    private static List<JsonObject> own(SchoolServer s, String id) {
        return grades(s, g -> str(g, "xh").equals(id));
    }

    private static double score(JsonObject g) {
        try {
            return Double.parseDouble(str(g, "XSCJ"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double point(double score) {
        return score < 60 ? 0 : (score - 50) / 10;
    }

    private static String fmt(double v) {
        return v < 0 ? "" : String.format("%.2f", v);
    }

    private static String term(JsonObject g) {
        return str(g, "xn") + "_" + str(g, "xq");
    }

    /** Rank of a grade within its course and class. */
    private static String classRank(SchoolServer s, JsonObject g) {
        double mine = score(g);
        if (mine < 0) return "";
        String cls = clazz(s, str(g, "xh"));
        return String.valueOf(1 + grades(s, o -> str(o, "kcdm").equals(str(g, "kcdm")) && term(o).equals(term(g))
                && clazz(s, str(o, "xh")).equals(cls) && score(o) > mine).size());
    }

    /** Credit-weighted grade point of a student over a year (and term, if given); -1 without scores. */
    private static double gpa(SchoolServer s, String id, String xn, String xq) {
        double sum = 0, credits = 0;
        for (JsonObject g : own(s, id)) {
            if (!str(g, "xn").equals(xn) || xq != null && !str(g, "xq").equals(xq) || score(g) < 0) continue;
            double xf = Double.parseDouble(str(course(s, g), "XF"));
            sum += point(score(g)) * xf;
            credits += xf;
        }
        return credits == 0 ? -1 : sum / credits;
    }

    /** Students with grades, by class ("" for all), mapped to their grade point of the period, best first. */
    private static Map<String, Double> gpaRanking(SchoolServer s, String cls, String xn, String xq) {
        Map<String, Double> out = new LinkedHashMap<>();
        List<Map.Entry<String, Double>> all = new ArrayList<>();
        for (JsonObject g : grades(s, g -> true)) {
            String id = str(g, "xh");
            double v = gpa(s, id, xn, xq);
            if ((cls.isEmpty() || clazz(s, id).equals(cls)) && v >= 0 && all.stream().noneMatch(e -> e.getKey().equals(id))) {
                all.add(new java.util.AbstractMap.SimpleEntry<>(id, v));
            }
        }
        all.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        for (Map.Entry<String, Double> e : all) out.put(e.getKey(), e.getValue());
        return out;
    }

    private static String rankOf(Map<String, Double> ranking, String id) {
        Double mine = ranking.get(id);
        if (mine == null) return "";
        int rank = 1;
        for (double v : ranking.values()) if (v > mine) rank++;
        return String.valueOf(rank);
    }

    private static JsonObject semester(String term) {
        JsonObject o = new JsonObject();
        o.addProperty("XN", term.split("_")[0]);
        o.addProperty("XQ", term.split("_")[1]);
        return o;
    }

    private static JsonArray students(SchoolServer s, List<JsonObject> rows, Predicate<String> keep) {
        TreeSet<String> ids = new TreeSet<>();
        for (JsonObject g : rows) if (keep.test(str(g, "xh"))) ids.add(str(g, "xh"));
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("xh", id);
            o.addProperty("xm", name(s, id));
            out.add(o);
        }
        return out;
    }

    // ---- api/avgCheck: the teacher's score report

    private static void registerTeacher(final SchoolServer s) {
        s.register("avgCheck/getSemester", r -> {
            List<String> terms = new ArrayList<>(new TreeSet<>(map(taught(s, r))));
            JsonObject out = new JsonObject();
            if (terms.size() > 1) out.add("lastSemester", semester(terms.get(terms.size() - 2)));
            if (terms.size() > 0) out.add("nowSemester", semester(terms.get(terms.size() - 1)));
            return out;
        });
        s.register("avgCheck/hasSubject", r -> {
            TreeSet<String> subjects = new TreeSet<>();
            for (JsonObject g : taught(s, r)) if (term(g).equals(r.param("xn") + "_" + r.param("xq"))) subjects.add(str(g, "kcdm"));
            JsonObject out = new JsonObject();
            out.addProperty("code", String.valueOf(subjects.size()));
            return out;
        });
        s.register("avgCheck/getSubScore", r -> {
            Map<String, List<Double>> byClass = new TreeMap<>();
            for (JsonObject g : taught(s, r)) {
                if (str(course(s, g), "KCMC").equals(r.param("subName")) && score(g) >= 0) {
                    byClass.computeIfAbsent(clazz(s, str(g, "xh")), k -> new ArrayList<>()).add(score(g));
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<Double>> e : byClass.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("clzz", e.getKey());
                o.addProperty("pass", String.valueOf(e.getValue().stream().filter(v -> v >= 60).count()));
                o.addProperty("fail", String.valueOf(e.getValue().stream().filter(v -> v < 60).count()));
                o.addProperty("avg", fmt(e.getValue().stream().mapToDouble(v -> v).average().orElse(0)));
                out.add(o);
            }
            return out;
        });
        s.register("avgCheck/getClazz", r -> {
            TreeSet<String> classes = new TreeSet<>();
            for (JsonObject g : inTerms(taught(s, r), r.param("params"))) classes.add(clazz(s, str(g, "xh")));
            JsonArray out = new JsonArray();
            for (String c : classes) {
                JsonObject o = new JsonObject();
                o.addProperty("clazz", c);
                o.addProperty("code", c);
                out.add(o);
            }
            return out;
        });
        s.register("avgCheck/getStudents", r -> students(s, taught(s, r), id -> clazz(s, id).equals(r.param("bjid"))));
        s.register("avgCheck/searchStudent", r -> students(s, inTerms(taught(s, r), r.param("params")), id -> name(s, id).contains(r.param("studentName"))));
        s.register("avgCheck/getStudentMsg", r -> {
            Map<String, JsonArray> byTerm = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject g : own(s, r.param("xh"))) {
                JsonObject o = new JsonObject();
                o.addProperty("kcmc", str(course(s, g), "KCMC"));
                o.addProperty("bjpm", classRank(s, g));
                o.addProperty("xscj", str(g, "XSCJ"));
                byTerm.computeIfAbsent(term(g), k -> new JsonArray()).add(o);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byTerm.entrySet()) {
                JsonObject o = semester(e.getKey());
                JsonObject m = new JsonObject();
                m.addProperty("xn", str(o, "XN"));
                m.addProperty("xq", str(o, "XQ"));
                m.add("data", e.getValue());
                out.add(m);
            }
            return out;
        });
    }

    private static List<String> map(List<JsonObject> rows) {
        List<String> out = new ArrayList<>();
        for (JsonObject g : rows) out.add(term(g));
        return out;
    }

    /** Rows of the "xn_xq,xn_xq" terms; all rows when none are named. */
    private static List<JsonObject> inTerms(List<JsonObject> rows, String params) {
        List<String> terms = Arrays.asList(params.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows) if (params.isEmpty() || terms.contains(term(g))) out.add(g);
        return out;
    }

    // ---- api/grade: my grades, score detail, likes and comments

    private static void registerGrades(final SchoolServer s) {
        s.register("grade/schoolYears", r -> {
            TreeSet<String> years = new TreeSet<>(Collections.reverseOrder());
            for (JsonObject g : own(s, str(r.me(), "userId"))) years.add(str(g, "xn"));
            if (years.isEmpty()) throw new SchoolServer.Fail("-7010", "暂无成绩");
            JsonArray out = new JsonArray();
            for (String y : years) out.add(y);
            return out;
        });
        s.register("grade/gradeList", r -> scoreInfo(s, str(r.me(), "userId"), r.param("xn")));
        s.register("grade/time", r -> {
            JsonObject t = s.find("gradeTimes", "xh", str(r.me(), "userId")), o = new JsonObject();
            if (t == null) throw new SchoolServer.Fail("-7010", "暂无统计时间");
            o.addProperty("UPDDATE", str(t, "UPDDATE"));
            o.addProperty("NEXTTIME", str(t, "NEXTTIME"));
            o.addProperty("ROWSUM", String.valueOf(own(s, str(r.me(), "userId")).size()));
            return o;
        });
        s.register("grade/setRead", r -> {
            for (JsonObject g : ownCourse(s, r)) g.addProperty("SFYD", "0");
            return r.param("xn");
        });
        s.register("grade/courseInfo", r -> detail(s, r));
        s.register("grade/comments", r -> {
            int size = r.intParam("pageSize", 10);
            JsonArray page = SchoolServer.page(comments(s, r), (r.intParam("pageNum", 1) - 1) * size, size);
            if (page.size() == 0) throw new SchoolServer.Fail("-7010", "暂无留言");
            return page;
        });
        s.register("grade/sendComment", r -> {
            if (r.param("plnr").trim().isEmpty()) throw new SchoolServer.Fail("0001", "留言内容不能为空");
            int serial = 0;
            for (JsonElement e : s.list("gradeComments")) serial = Math.max(serial, Integer.parseInt(str(e.getAsJsonObject(), "XLH")));
            JsonObject c = new JsonObject();
            c.addProperty("XLH", String.valueOf(serial + 1));
            c.addProperty("XH", str(r.me(), "userId"));
            for (String k : new String[]{"xn", "xq", "kcdm"}) c.addProperty(k, r.param(k));
            c.addProperty("bjmc", clazz(s, str(r.me(), "userId")));
            c.addProperty("PLNR", r.param("plnr"));
            c.addProperty("PLSJ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("gradeComments").add(c);
            return "true";
        });
        s.register("grade/deleteComment", r -> {
            JsonObject c = s.find("gradeComments", "XLH", r.param("xlh"));
            if (c == null || !str(c, "XH").equals(str(r.me(), "userId"))) throw new SchoolServer.Fail("0001", "只能删除自己的留言");
            s.list("gradeComments").remove(c);
            return "true";
        });
        s.register("grade/sendOperation", r -> {
            String me = str(r.me(), "userId"), target = r.param("targetUserId");
            JsonArray likes = s.list("gradeLikes");
            for (int i = likes.size() - 1; i >= 0; i--) {
                if (isLike(likes.get(i).getAsJsonObject(), r, target) && str(likes.get(i).getAsJsonObject(), "userId").equals(me)) likes.remove(i);
            }
            if ("1".equals(r.param("czlx"))) {
                JsonObject like = new JsonObject();
                like.addProperty("userId", me);
                for (String k : new String[]{"xn", "xq", "kcdm"}) like.addProperty(k, r.param(k));
                like.addProperty("target", target);
                likes.add(like);
            }
            JsonObject out = new JsonObject();
            out.addProperty("LIKENUM", String.valueOf(likes(s, r, target, null)));
            out.addProperty("STATUS", "1".equals(r.param("czlx")) ? "1" : "0");
            out.addProperty("TARGETUSERID", target);
            return out;
        });
    }

    private static List<JsonObject> ownCourse(SchoolServer s, SchoolServer.Req r) {
        return grades(s, g -> str(g, "xh").equals(str(r.me(), "userId")) && term(g).equals(r.param("xn") + "_" + r.param("xq"))
                && str(g, "kcdm").equals(r.param("kcdm")));
    }

    private static boolean isLike(JsonObject like, SchoolServer.Req r, String target) {
        return str(like, "xn").equals(r.param("xn")) && str(like, "xq").equals(r.param("xq")) && str(like, "kcdm").equals(r.param("kcdm"))
                && str(like, "target").equals(target);
    }

    private static int likes(SchoolServer s, SchoolServer.Req r, String target, String by) {
        int n = 0;
        for (JsonElement e : s.list("gradeLikes")) {
            if (isLike(e.getAsJsonObject(), r, target) && (by == null || str(e.getAsJsonObject(), "userId").equals(by))) n++;
        }
        return n;
    }

    /** The course's comments in my class, newest first, with the writers' names. */
    private static JsonArray comments(SchoolServer s, SchoolServer.Req r) {
        JsonArray out = new JsonArray();
        String cls = clazz(s, str(r.me(), "userId"));
        for (JsonElement e : s.list("gradeComments")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "xn").equals(r.param("xn")) || !str(c, "xq").equals(r.param("xq")) || !str(c, "kcdm").equals(r.param("kcdm"))
                    || !str(c, "bjmc").equals(cls)) continue;
            JsonObject o = c.deepCopy();
            o.addProperty("XM", name(s, str(c, "XH")));
            o.addProperty("AVATAR", str(person(s, str(c, "XH")), "avatar"));
            out.add(o);
        }
        List<JsonElement> list = new ArrayList<>();
        out.forEach(list::add);
        list.sort((a, b) -> Integer.parseInt(str(b.getAsJsonObject(), "XLH")) - Integer.parseInt(str(a.getAsJsonObject(), "XLH")));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static JsonObject row(SchoolServer s, JsonObject g) {
        JsonObject c = course(s, g), o = new JsonObject();
        o.addProperty("KCDM", str(g, "kcdm"));
        for (String k : new String[]{"KCMC", "XF", "KCXZ"}) o.addProperty(k, str(c, k));
        for (String k : new String[]{"PSCJ", "QZCJ", "QMCJ", "XSCJ", "BKCJ", "CXCJ", "YSCJ"}) o.addProperty(k, str(g, k));
        o.addProperty("ZSCJ", str(g, "XSCJ"));
        o.addProperty("JD", score(g) < 0 ? "" : fmt(point(score(g))));
        o.addProperty("BJPM", classRank(s, g));
        o.addProperty("SFYD", str(g, "SFYD").isEmpty() ? "0" : str(g, "SFYD"));
        return o;
    }

    private static JsonObject scoreInfo(SchoolServer s, String id, String xn) {
        String cls = clazz(s, id), previous = null;
        for (JsonObject g : own(s, id)) if (str(g, "xn").compareTo(xn) < 0 && (previous == null || str(g, "xn").compareTo(previous) > 0)) previous = str(g, "xn");
        JsonObject o = new JsonObject();
        o.addProperty("XN", xn);
        o.addProperty("XNJD", fmt(gpa(s, id, xn, null)));
        String classRank = rankOf(gpaRanking(s, cls, xn, null), id), majorRank = rankOf(gpaRanking(s, "", xn, null), id);
        o.addProperty("BJPM", classRank);
        o.addProperty("ZYPM", majorRank);
        if (previous != null && !classRank.isEmpty()) {
            o.addProperty("BJPMSJ", String.valueOf(Integer.parseInt(classRank) - Integer.parseInt(rankOf(gpaRanking(s, cls, previous, null), id))));
            o.addProperty("ZYPMSJ", String.valueOf(Integer.parseInt(majorRank) - Integer.parseInt(rankOf(gpaRanking(s, "", previous, null), id))));
        }
        JsonArray remarks = new JsonArray();
        for (JsonElement e : s.list("gradeRemarks")) {
            if (str(e.getAsJsonObject(), "STUDENT_NUMBER").equals(id) && str(e.getAsJsonObject(), "YEAR").equals(xn)) remarks.add(e);
        }
        o.add("remarkList", remarks);
        Map<String, JsonArray> byTerm = new TreeMap<>();
        for (JsonObject g : own(s, id)) if (str(g, "xn").equals(xn)) byTerm.computeIfAbsent(str(g, "xq"), k -> new JsonArray()).add(row(s, g));
        JsonArray terms = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byTerm.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("XN", xn);
            t.addProperty("XQ", e.getKey());
            t.addProperty("XQJD", fmt(gpa(s, id, xn, e.getKey())));
            t.add("CJLB", e.getValue());
            terms.add(t);
        }
        o.add("XQCJLB", terms);
        return o;
    }

    /** One course in my class: averages, distribution, top three with likes, comment count. */
    private static JsonObject detail(SchoolServer s, SchoolServer.Req r) {
        String me = str(r.me(), "userId"), cls = clazz(s, me);
        List<JsonObject> rows = grades(s, g -> term(g).equals(r.param("xn") + "_" + r.param("xq")) && str(g, "kcdm").equals(r.param("kcdm"))
                && clazz(s, str(g, "xh")).equals(cls) && score(g) >= 0);
        rows.sort((a, b) -> Double.compare(score(b), score(a)));
        JsonObject o = new JsonObject();
        int fails = 0;
        double sum = 0;
        int[] counts = new int[RANGES.length];
        for (JsonObject g : rows) {
            double v = score(g);
            sum += v;
            if (v < 60) fails++;
            counts[v >= 90 ? 0 : v >= 80 ? 1 : v >= 70 ? 2 : v >= 60 ? 3 : 4]++;
        }
        o.addProperty("AVGSCORE", rows.isEmpty() ? "" : fmt(sum / rows.size()));
        o.addProperty("MAXSCORE", rows.isEmpty() ? "" : str(rows.get(0), "XSCJ"));
        o.addProperty("GKL", rows.isEmpty() ? "" : String.format("%.2f%%", fails * 100.0 / rows.size()));
        o.addProperty("SUMNUM", String.valueOf(rows.size()));
        o.addProperty("PLSL", String.valueOf(comments(s, r).size()));
        o.addProperty("BJPM", "");
        JsonArray top = new JsonArray();
        for (JsonObject g : rows) {
            if (str(g, "xh").equals(me)) o.addProperty("BJPM", classRank(s, g));
            if (top.size() == 3) continue;
            JsonObject t = new JsonObject();
            t.addProperty("BJPM", classRank(s, g));
            t.addProperty("XH", str(g, "xh"));
            t.addProperty("XM", name(s, str(g, "xh")));
            t.addProperty("XSCJ", str(g, "XSCJ"));
            t.addProperty("ZSCJ", str(g, "XSCJ"));
            t.addProperty("LIKENUM", String.valueOf(likes(s, r, str(g, "xh"), null)));
            t.addProperty("ISLIKE", likes(s, r, str(g, "xh"), me) > 0 ? "1" : "0");
            top.add(t);
        }
        o.add("TOP", top);
        JsonArray ranges = new JsonArray();
        for (int i = 0; i < RANGES.length; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("QJ", RANGES[i]);
            q.addProperty("NUM", String.valueOf(counts[i]));
            ranges.add(q);
        }
        o.add("CJQJ", ranges);
        return o;
    }

    // ---- api/rank and api/gradeReport: praise and the recent term

    private static void registerReports(final SchoolServer s) {
        praise(s, "rank/gradeReport", "phb");
        praise(s, "rank/breakfast", "phb");
        praise(s, "rank/libraryReport", "broder");
        praise(s, "rank/onecardReport", "broder");
        s.register("gradeReport/getRecentTermInfo", r -> {
            TreeSet<String> terms = new TreeSet<>(map(own(s, str(r.me(), "userId"))));
            if (terms.isEmpty()) throw new SchoolServer.Fail("-7010", "暂无学期信息");
            return semester(terms.last());
        });
    }

    private static void praise(final SchoolServer s, final String path, final String targetKey) {
        final String report = path.substring(path.lastIndexOf('/') + 1);
        s.register(path + "/praise", r -> praised(s, report, r.param(targetKey), str(r.me(), "userId"), true));
        s.register(path + "/cancelPraise", r -> praised(s, report, r.param(targetKey), str(r.me(), "userId"), false));
    }

    private static JsonObject praised(SchoolServer s, String report, String target, String me, boolean on) {
        JsonArray all = s.list("reportPraises");
        for (int i = all.size() - 1; i >= 0; i--) if (isPraise(all.get(i).getAsJsonObject(), report, target, me)) all.remove(i);
        if (on) {
            JsonObject p = new JsonObject();
            p.addProperty("report", report);
            p.addProperty("target", target);
            p.addProperty("userId", me);
            all.add(p);
        }
        JsonObject out = new JsonObject();
        out.addProperty("DM", target);
        out.addProperty("MC", String.valueOf(praises(s, report, target, null)));
        return out;
    }

    private static boolean isPraise(JsonObject p, String report, String target, String by) {
        return str(p, "report").equals(report) && str(p, "target").equals(target) && (by == null || str(p, "userId").equals(by));
    }

    private static int praises(SchoolServer s, String report, String target, String by) {
        int n = 0;
        for (JsonElement e : s.list("reportPraises")) if (isPraise(e.getAsJsonObject(), report, target, by)) n++;
        return n;
    }

    // ---- api/library: my borrowing, history, collection and search

    private static void registerReading(final SchoolServer s) {
        s.register("library/getHomePageData", r -> {
            String me = str(r.me(), "userId");
            JsonArray current = new JsonArray();
            int overdue = 0;
            long overdueDays = 0;
            for (JsonObject b : borrows(s, me, false)) {
                JsonObject o = book(s, r.base, me, str(b, "TXM"));
                LocalDate from = LocalDate.now().minusDays(b.get("borrowedDaysAgo").getAsLong()), due = from.plusDays(b.get("loanDays").getAsLong());
                long day = ChronoUnit.DAYS.between(LocalDate.now(), due);
                o.addProperty("JYRQ", from.toString());
                o.addProperty("YHRQ", due.toString());
                o.addProperty("DAY", String.valueOf(day));
                if (day < 0) {
                    overdue++;
                    overdueDays -= day;
                }
                current.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("userId", me);
            out.addProperty("arrearage", overdueDays == 0 ? "0" : String.format("%.2f", overdueDays * 0.1));
            out.addProperty("status", overdue == 0 ? "正常" : "有超期");
            out.addProperty("overdue", String.valueOf(overdue));
            out.addProperty("borrowNum", String.valueOf(current.size()));
            out.add("currentBorrow", current);
            return out;
        });
        s.register("library/getReturnData", r -> {
            String me = str(r.me(), "userId");
            List<JsonObject> returned = borrows(s, me, true);
            returned.sort((a, b) -> a.get("returnedDaysAgo").getAsInt() - b.get("returnedDaysAgo").getAsInt());
            JsonArray all = new JsonArray();
            for (JsonObject b : returned) if (b.get("returnedDaysAgo").getAsInt() <= 31) all.add(book(s, r.base, me, str(b, "TXM")));
            int size = r.intParam("pageSize", 10);
            JsonArray page = SchoolServer.page(all, (r.intParam("pageNum", 1) - 1) * size, size);
            JsonObject out = new JsonObject();
            out.addProperty("isNull", page.size() == 0);
            out.add("returnData", page);
            return out;
        });
        s.register("library/getMyCollect", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("bookCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "userId").equals(str(r.me(), "userId"))) continue;
                JsonObject o = book(s, r.base, "", str(c, "TXM"));
                for (Map.Entry<String, JsonElement> f : c.entrySet()) if (!str(c, f.getKey()).isEmpty()) o.add(f.getKey(), f.getValue());
                o.addProperty("XLH", str(c, "COLLECTXLH"));
                o.addProperty("USERID", str(c, "userId"));
                o.remove("userId");
                out.add(o);
            }
            return out;
        });
        s.register("library/searchMyCollect", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("books")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "SJMC").contains(r.param("keyword")) || str(b, "ZZ").contains(r.param("keyword"))) found.add(book(s, r.base, str(r.me(), "userId"), str(b, "TXM")));
            }
            int size = r.intParam("pageSize", 10);
            return SchoolServer.page(found, (r.intParam("startIndex", 1) - 1) * size, size);
        });
        s.register("library/collectBook", r -> {
            String me = str(r.me(), "userId"), serial = collected(s, me, r.param("TXM"));
            if (!serial.isEmpty()) return serial;
            int last = 0;
            for (JsonElement e : s.list("bookCollects")) last = Math.max(last, Integer.parseInt(str(e.getAsJsonObject(), "COLLECTXLH")));
            JsonObject c = new JsonObject();
            c.addProperty("COLLECTXLH", String.valueOf(last + 1));
            c.addProperty("userId", me);
            for (String k : new String[]{"SJMC", "TP", "CBS", "ZZ", "GCD", "SQH", "CBRQ", "TXM"}) c.addProperty(k, r.param(k));
            s.list("bookCollects").add(c);
            return str(c, "COLLECTXLH");
        });
        s.register("library/cancelCollect", r -> {
            JsonObject c = s.find("bookCollects", "COLLECTXLH", r.param("COLLECTXLH"));
            if (c == null || !str(c, "userId").equals(str(r.me(), "userId"))) return "0";
            s.list("bookCollects").remove(c);
            return "1";
        });
        s.register("library/cover/", r -> {  // a book's cover by file name; an unknown one is not found (HTTP 404)
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (!s.state.getAsJsonObject("bookCovers").has(name)) throw new SchoolServer.Fail("0404", "图片不存在");
            return Base64.getDecoder().decode(str(s.state.getAsJsonObject("bookCovers"), name));
        });
    }

    private static List<JsonObject> borrows(SchoolServer s, String userId, boolean returned) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("borrows")) {
            JsonObject b = e.getAsJsonObject();
            if ((userId == null || str(b, "userId").equals(userId)) && b.has("returnedDaysAgo") == returned) out.add(b);
        }
        return out;
    }

    /** A book of the catalogue by barcode, its seeded cover at the stand-in's address, with the user's collection serial when collected. */
    private static JsonObject book(SchoolServer s, String base, String userId, String txm) {
        JsonObject b = s.find("books", "TXM", txm);
        JsonObject o = b == null ? new JsonObject() : b.deepCopy();
        if (str(o, "TP").startsWith("/")) o.addProperty("TP", base + str(o, "TP"));
        o.addProperty("ZGZT", borrows(s, null, false).stream().anyMatch(x -> str(x, "TXM").equals(txm)) ? "借出" : "在架");
        String serial = collected(s, userId, txm);
        if (!serial.isEmpty()) o.addProperty("COLLECTXLH", serial);
        return o;
    }

    private static String collected(SchoolServer s, String userId, String txm) {
        for (JsonElement e : s.list("bookCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(userId) && !txm.isEmpty() && str(c, "TXM").equals(txm)) return str(c, "COLLECTXLH");
        }
        return "";
    }

    // ---- the report pages: HTML with the JS bridge calls, for the user of the Access-Token header

    /** SchoolServer answers JSON only: when it starts, its root context is wrapped so the page paths get HTML. */
    @SuppressWarnings("unchecked")
    private static void servePages(final SchoolServer s) {
        s.starting.add(http -> {
            try {
                Field keysField = SchoolServer.class.getDeclaredField("keys");
                Method serve = SchoolServer.class.getDeclaredMethod("serve", HttpExchange.class);
                keysField.setAccessible(true);
                serve.setAccessible(true);
                Map<String, byte[]> keys = (Map<String, byte[]>) keysField.get(s);
                http.removeContext("/");
                http.createContext("/", ex -> {
                    String html = page(s, ex, keys);
                    if (html == null) {
                        try {
                            serve.invoke(s, ex);
                        } catch (ReflectiveOperationException e) {
                            throw new IOException(e);
                        }
                        return;
                    }
                    byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
                    ex.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(bytes);
                    }
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JsonObject sealed(String text, byte[] key) {
        try {
            return JsonParser.parseString(text.startsWith("{") ? text : SchoolServer.dec(text, key)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String page(SchoolServer s, HttpExchange ex, Map<String, byte[]> keys) throws IOException {
        String path = ex.getRequestURI().getPath(), name = null;
        for (String p : PAGES) if (path.endsWith(p)) name = p;
        if (name == null) return null;
        Headers h = ex.getRequestHeaders();
        byte[] key = keys.get(String.valueOf(h.getFirst("Unique-Code")));
        JsonObject token = sealed(String.valueOf(h.getFirst("Access-Token")), key);
        JsonObject args = sealed(String.valueOf(h.getFirst("data")), key);
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) args.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject session = s.sessions.get(str(token, "sessionKey"));
        String me = session == null ? "" : str(session, "userId");
        if (s.user(me) == null) return html("登录已失效", "<p>登录已失效，请重新登录</p>");
        switch (name) {
            case "avgCheck/chartOne":
            case "avgCheck/chartTwo":
            case "avgCheck/chartTh":
                return chart(s, name, me, str(args, "xn") + "_" + str(args, "xq"));
            case "rank/gradeReport":
                return gradeRank(s, me, str(args, "xn"), str(args, "xq"));
            case "rank/libraryReport": {
                Map<String, Double> counts = new HashMap<>();
                for (JsonObject b : borrows(s, null, false)) counts.merge(str(b, "userId"), 1.0, Double::sum);
                for (JsonObject b : borrows(s, null, true)) counts.merge(str(b, "userId"), 1.0, Double::sum);
                return rankPage(s, "借阅排行", "libraryReport", sorted(counts), me, "本", id -> "'" + id + "'");
            }
            case "rank/onecardReport": {
                Map<String, Double> totals = new HashMap<>();
                for (JsonElement e : s.list("onecard")) totals.put(str(e.getAsJsonObject(), "xh"), e.getAsJsonObject().get("total").getAsDouble());
                return rankPage(s, "消费排行", "onecardReport", sorted(totals), me, "元", id -> "'" + id + "','" + fmt(totals.get(id)) + "'");
            }
            case "gradeReport/index":
                return studyReport(s, me, str(args, "xn"), str(args, "xq"));
            default:
                return breakfast(s, name, me);
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static Map<String, Double> sorted(Map<String, Double> values) {
        List<Map.Entry<String, Double>> list = new ArrayList<>(values.entrySet());
        list.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        Map<String, Double> out = new LinkedHashMap<>();
        for (Map.Entry<String, Double> e : list) out.put(e.getKey(), e.getValue());
        return out;
    }

    /** A ranking table with a praise (or cancel) button per row, as the page's JS bridge takes it. */
    private static String rankPage(SchoolServer s, String title, String report, Map<String, Double> ranking, String me, String unit,
                                   java.util.function.Function<String, String> jsArgs) {
        StringBuilder b = new StringBuilder("<table>");
        for (String id : ranking.keySet()) {
            boolean mine = praises(s, report, id, me) > 0;
            b.append("<tr><td>").append(rankOf(ranking, id)).append("</td><td>").append(name(s, id)).append("</td><td>")
                    .append(unit.equals("本") || unit.equals("次") ? String.valueOf(ranking.get(id).intValue()) : fmt(ranking.get(id))).append(unit)
                    .append("</td><td><button onclick=\"ybginterface.").append(mine ? "cancelPraise(" : "praise(").append(jsArgs.apply(id))
                    .append(")\">").append(mine ? "已赞 " : "赞 ").append(praises(s, report, id, null)).append("</button></td></tr>");
        }
        return html(title, b.append("</table>").toString());
    }

    private static String gradeRank(SchoolServer s, String me, String xn, String xq) {
        if (xn.isEmpty()) {
            TreeSet<String> years = new TreeSet<>();
            for (JsonObject g : own(s, me)) years.add(str(g, "xn"));
            if (years.isEmpty()) return html("绩点排行", "<p>暂无成绩</p>");
            xn = years.last();
        }
        String period = xn + "学年" + (xq.isEmpty() ? "" : "第" + xq + "学期");
        return rankPage(s, "绩点排行 " + period, "gradeReport", gpaRanking(s, clazz(s, me), xn, xq.isEmpty() ? null : xq), me, "",
                id -> "'gradeReport','" + id + "'");
    }

    private static String breakfast(SchoolServer s, String name, String me) {
        Map<String, Double> times = new HashMap<>();
        for (JsonElement e : s.list("breakfast")) times.put(str(e.getAsJsonObject(), "xh"), e.getAsJsonObject().get("times").getAsDouble());
        Map<String, Double> school = sorted(times), classmates = new LinkedHashMap<>();
        for (Map.Entry<String, Double> e : school.entrySet()) if (clazz(s, e.getKey()).equals(clazz(s, me))) classmates.put(e.getKey(), e.getValue());
        java.util.function.Function<String, String> args = id -> "'breakfast','" + id + "'";
        if (name.endsWith("getTotalRank")) return rankPage(s, "全校早餐排行", "breakfast", school, me, "次", args);
        if (name.endsWith("getPersonal")) {
            return html("我的早餐", "<p>本学期早餐 " + (times.containsKey(me) ? times.get(me).intValue() : 0) + " 次</p><p>班级排名 "
                    + rankOf(classmates, me) + "</p><p>全校排名 " + rankOf(school, me) + "</p><p>获赞 " + praises(s, "breakfast", me, null) + "</p>");
        }
        String page = rankPage(s, "早餐排行", "breakfast", classmates, me, "次", args);
        return page.replace("</body>", "<p><a href=\"javascript:ybginterface.JumpToTotalRank()\">全校排行</a> "
                + "<a href=\"javascript:ybginterface.JumpToMyActivity()\">我的早餐</a></p></body>");
    }

    private static String chart(SchoolServer s, String name, String me, String term) {
        Map<String, List<Double>> byCourse = new TreeMap<>();
        for (JsonObject g : grades(s, g -> term(g).equals(term) && str(course(s, g), "teacher").equals(me) && score(g) >= 0)) {
            byCourse.computeIfAbsent(str(course(s, g), "KCMC") + " " + clazz(s, str(g, "xh")), k -> new ArrayList<>()).add(score(g));
        }
        StringBuilder b = new StringBuilder("<table>");
        for (Map.Entry<String, List<Double>> e : byCourse.entrySet()) {
            List<Double> v = e.getValue();
            b.append("<tr><td>").append(e.getKey()).append("</td>");
            if (name.endsWith("chartOne")) {
                b.append("<td>平均 ").append(fmt(v.stream().mapToDouble(x -> x).average().orElse(0))).append("</td><td>最高 ")
                        .append(fmt(Collections.max(v))).append("</td><td>最低 ").append(fmt(Collections.min(v))).append("</td>");
            } else if (name.endsWith("chartTwo")) {
                for (String range : RANGES) {
                    double lo = Double.parseDouble(range.split("-")[0]), hi = Double.parseDouble(range.split("-")[1]);
                    b.append("<td>").append(range).append(": ").append(v.stream().filter(x -> x >= lo && x < hi + 1).count()).append("</td>");
                }
            } else {
                long pass = v.stream().filter(x -> x >= 60).count();
                b.append("<td>及格 ").append(pass).append("</td><td>不及格 ").append(v.size() - pass).append("</td>");
            }
            b.append("</tr>");
        }
        String title = name.endsWith("chartOne") ? "课程成绩概况" : name.endsWith("chartTwo") ? "成绩分布" : "及格情况";
        return html(title + " " + term.replace("_", "学年第") + "学期", byCourse.isEmpty() ? "<p>暂无成绩</p>" : b.append("</table>").toString());
    }

    private static String studyReport(SchoolServer s, String me, String xn, String xq) {
        if (xn.isEmpty()) {
            TreeSet<String> terms = new TreeSet<>(map(own(s, me)));
            if (terms.isEmpty()) return html("学期学习报告", "<p>暂无成绩</p>");
            JsonObject recent = semester(terms.last());
            String body = "<p>" + str(recent, "XN") + "学年第" + str(recent, "XQ") + "学期 绩点 " + fmt(gpa(s, me, str(recent, "XN"), str(recent, "XQ")))
                    + "</p><p><a href=\"javascript:ybginterface.JumpToDetail()\">查看详情</a></p>";
            return html("学期学习报告", body);
        }
        StringBuilder b = new StringBuilder("<p>绩点 ").append(fmt(gpa(s, me, xn, xq))).append("，班级排名 ")
                .append(rankOf(gpaRanking(s, clazz(s, me), xn, xq), me)).append("</p><table>");
        for (JsonObject g : own(s, me)) {
            if (!term(g).equals(xn + "_" + xq)) continue;
            b.append("<tr><td>").append(str(course(s, g), "KCMC")).append("</td><td>").append(str(g, "XSCJ").isEmpty() ? "-" : str(g, "XSCJ"))
                    .append("</td><td>班级第").append(classRank(s, g)).append("名</td></tr>");
        }
        return html(xn + "学年第" + xq + "学期学习报告", b.append("</table>").toString());
    }
}
