// Stand-in for the school's server: timetable sync (api/schedule/...), over the seed's terms, course sections and courses.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import static schoolserver.SchoolServer.str;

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
            for (JsonObject c : courses(s, r.param("xn"), r.param("xq"))) {
                if (!c.getAsJsonArray("users").contains(r.me().get("userId")) && !str(c, "bjmc").equals(str(r.me(), "className"))) continue;
                for (int week = 1; week <= 30; week++) {
                    if (!meets(c, week)) continue;
                    JsonObject row = c.deepCopy();
                    row.remove("users");
                    row.addProperty("djz", String.valueOf(week));
                    rows.add(row);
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
                rows.add(row);
            }
            return rows;
        });
    }

    /** The seed's terms; dqxq is "1" for the term holding today, else for the last one begun. */
    private static JsonArray terms(SchoolServer s) {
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
        return out;
    }

    private static JsonObject term(SchoolServer s, String xn, String xq) {
        for (JsonElement e : s.list("terms")) {
            if (str(e.getAsJsonObject(), "xn").equals(xn) && str(e.getAsJsonObject(), "xq").equals(xq)) return e.getAsJsonObject();
        }
        return null;
    }

    private static Iterable<JsonObject> courses(SchoolServer s, String xn, String xq) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "xn").equals(xn) && str(c, "xq").equals(xq)) out.add(c);
        }
        return out;
    }

    /** qsjsz "start-end" weeks; dsz "1" odd weeks only, "2" even weeks only. */
    private static boolean meets(JsonObject course, int week) {
        String[] range = str(course, "qsjsz").split("-");
        int from = Integer.parseInt(range[0].trim()), to = Integer.parseInt(range[range.length - 1].trim());
        String dsz = str(course, "dsz");
        return week >= from && week <= to && !("1".equals(dsz) && week % 2 == 0) && !("2".equals(dsz) && week % 2 == 1);
    }
}
