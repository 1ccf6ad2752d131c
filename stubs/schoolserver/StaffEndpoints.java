// Stand-in for the school's server: the staff selector (api/staff/...), over the seed's departments, users, groups and roles.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static schoolserver.SchoolServer.str;

final class StaffEndpoints {

    static void register(final SchoolServer s) {
        s.register("staff/getStaffTag", r -> s.state.get("staffTags"));
        s.register("staff/getAllDepartment", r -> tree(s, "", "组织机构"));
        s.register("staff/getOaGroupsInfo", r -> groups(s, "oaGroups"));
        s.register("staff/getOaRolesInfo", r -> groups(s, "oaRoles"));
        SchoolServer.Endpoint fastTags = r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("fastSelect")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                tag.addProperty("idSet", String.join(",", strings(ids(fastTagUsers(s, tag, r)))));
                out.add(tag);
            }
            return out;
        };
        s.register("staff/getFastSelect2", fastTags);
        s.register("staff/getFastSelect", fastTags);

        s.register("staff/mainSelect", r -> info(s, "", r.param("userIds")));
        s.register("staff/getNextInfo", r -> info(s, r.param("code"), r.param("userIds")));
        s.register("staff/clickFastSelectTab", r -> {
            JsonObject info = new JsonObject();
            info.add("user", people(s, fastTagUsers(s, s.find("fastSelect", "code", r.param("code")), r)));
            return info;
        });
        s.register("staff/clickAllCheck", r -> {
            JsonObject info = new JsonObject();
            info.add("selected", ids(under(s, r.param("code"))));
            return info;
        });
        s.register("staff/clickCheck", r -> ids(under(s, r.param("code"))));
        s.register("staff/getUserInfo", r -> people(s, byIds(s, r.param("users"))));
        s.register("staff/searchAllUser", r -> {
            JsonObject found = new JsonObject();
            found.add("user", people(s, matching(s.list("users"), r.param("keyword"))));
            return found;
        });
        s.register("staff/secondSearchUser", r -> people(s, matching(byIds(s, r.param("userIds")), r.param("keyword"))));
    }

    /** SelectorDepartment: the department, its people (STAFF) and sub-departments (CHILD). */
    private static JsonObject tree(SchoolServer s, String code, String name) {
        JsonObject dept = new JsonObject();
        dept.addProperty("BMDM", code);
        dept.addProperty("BMMC", name);
        JsonObject seed = s.find("departments", "BMDM", code);
        dept.addProperty("TYPE", str(seed, "TYPE"));
        JsonArray child = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "parent").equals(code)) child.add(tree(s, str(d, "BMDM"), str(d, "BMMC")));
        }
        dept.add("CHILD", child);
        dept.add("STAFF", people(s, members(s, code)));
        return dept;
    }

    private static JsonObject groups(SchoolServer s, String kind) {
        JsonObject root = new JsonObject();
        root.addProperty("BMDM", kind);
        root.addProperty("BMMC", "");
        JsonArray child = new JsonArray();
        for (JsonElement e : s.list(kind)) {
            JsonObject g = e.getAsJsonObject(), dept = new JsonObject();
            dept.addProperty("BMDM", str(g, "code"));
            dept.addProperty("BMMC", str(g, "name"));
            dept.add("CHILD", new JsonArray());
            dept.add("STAFF", people(s, byIds(s, String.join(",", strings(g.getAsJsonArray("members"))))));
            child.add(dept);
        }
        root.add("CHILD", child);
        root.add("STAFF", new JsonArray());
        return root;
    }

    /** SelectorInfo of one level: its sub-departments, its people, the chosen ids and the way down to it. */
    private static JsonObject info(SchoolServer s, String code, String chosen) {
        List<String> chosenIds = Arrays.asList(chosen.split(","));
        JsonArray depts = new JsonArray(), way = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "parent").equals(code)) continue;
            JsonObject dept = new JsonObject();
            dept.addProperty("BMDM", str(d, "BMDM"));
            dept.addProperty("BMMC", str(d, "BMMC"));
            dept.addProperty("userCount", under(s, str(d, "BMDM")).size());
            depts.add(dept);
        }
        for (JsonObject d = s.find("departments", "BMDM", code); d != null; d = s.find("departments", "BMDM", str(d, "parent"))) {
            JsonObject step = new JsonObject();
            step.addProperty("BMDM", str(d, "BMDM"));
            step.addProperty("BMMC", str(d, "BMMC"));
            way.add(step);
        }
        JsonArray people = people(s, members(s, code)), selected = new JsonArray();
        for (JsonElement p : people) {
            boolean chosenOne = chosenIds.contains(str(p.getAsJsonObject(), "USERID"));
            p.getAsJsonObject().addProperty("select", chosenOne);
            if (chosenOne) selected.add(str(p.getAsJsonObject(), "USERID"));
        }
        JsonObject info = new JsonObject();
        info.add("department", depts);
        info.add("user", people);
        info.add("selected", selected);
        JsonArray rootFirst = new JsonArray();
        for (int i = way.size() - 1; i >= 0; i--) rootFirst.add(way.get(i));
        info.add("way", rootFirst);
        return info;
    }

    /** A fast tag picks the users whose `field` equals `value`; "$me" stands for the caller's own value. */
    private static JsonArray fastTagUsers(SchoolServer s, JsonObject tag, SchoolServer.Req r) {
        JsonArray out = new JsonArray();
        if (tag == null) return out;
        String field = str(tag, "field"), value = str(tag, "value");
        if ("$me".equals(value)) value = str(r.me(), field);
        for (JsonElement e : s.list("users")) {
            if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        }
        return out;
    }

    private static JsonArray members(SchoolServer s, String code) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("users")) {
            if (!code.isEmpty() && str(e.getAsJsonObject(), "department").equals(code)) out.add(e);
        }
        return out;
    }

    private static JsonArray under(SchoolServer s, String code) {
        JsonArray out = members(s, code);
        for (JsonElement e : s.list("departments")) {
            if (str(e.getAsJsonObject(), "parent").equals(code)) out.addAll(under(s, str(e.getAsJsonObject(), "BMDM")));
        }
        return out;
    }

    private static JsonArray byIds(SchoolServer s, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject u = s.user(id.trim());
            if (u != null) out.add(u);
        }
        return out;
    }

    private static JsonArray matching(JsonArray users, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : users) {
            if ((str(e.getAsJsonObject(), "userName") + str(e.getAsJsonObject(), "userId")).contains(keyword)) out.add(e);
        }
        return out;
    }

    /** Selector people: USERID, USERNAME and their department's name BMMC. */
    private static JsonArray people(SchoolServer s, JsonArray users) {
        JsonArray out = new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject(), p = new JsonObject();
            p.addProperty("USERID", str(u, "userId"));
            p.addProperty("USERNAME", str(u, "userName"));
            p.addProperty("BMMC", str(s.find("departments", "BMDM", str(u, "department")), "BMMC"));
            out.add(p);
        }
        return out;
    }

    private static JsonArray ids(JsonArray users) {
        JsonArray out = new JsonArray();
        for (JsonElement e : users) out.add(str(e.getAsJsonObject(), "userId"));
        return out;
    }

    private static Iterable<String> strings(JsonArray a) {
        List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }
}
