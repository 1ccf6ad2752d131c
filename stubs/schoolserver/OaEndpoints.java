// Stand-in for the school's server: OA to-do and approvals (api/java/todoitem/...), the OA selectors (api/select/...,
// api/docNum/...), business applications (api/java/businessApply/...), the e-sign service (qiyuesuo/...) and the BPM
// file rules (bpm/rule?wf_num=...), over oa-seed.json merged into the state; every action changes the documents.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static schoolserver.SchoolServer.bool;
import static schoolserver.SchoolServer.str;

final class OaEndpoints {

    private static final String TODO = "api/java/todoitem/", SELECT = "api/select/", DOCNUM = "api/docNum/", APPLY = "api/java/businessApply/";
    private static final String SEAL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private static final String[][] TODO_TABS = {{"待办事项", "db"}, {"紧急事项", "jj"}, {"已办事项", "yb"}, {"办结事项", "jb"}, {"我的关注", "gz"}};
    private static final String[][] READ_TABS = {{"待阅事项", "dy"}, {"已阅事项", "yy"}};

    static void register(final SchoolServer s) throws java.io.IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("oa-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/oa-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!s.state.has(e.getKey())) s.state.add(e.getKey(), e.getValue());
            }
        }
        s.list("schools").addAll(s.list("oaSchools"));
        s.list("users").addAll(s.list("oaUsers"));

        // ---- to-do lists, search, detail
        s.register(TODO + "tab", r -> tabs(s, r, TODO_TABS));
        s.register(TODO + "newTab", r -> tabs(s, r, READ_TABS));
        s.register(TODO + "list", r -> {
            JsonArray rows = rows(s, r, r.param("rule"));
            int size = r.intParam("pageSize", 10);
            JsonObject out = new JsonObject();
            out.addProperty("total", String.valueOf(rows.size()));
            out.add("rows", SchoolServer.page(rows, (r.intParam("pageNum", 1) - 1) * size, size));
            return out;
        });
        s.register(TODO + "search", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            String me = uid(r);
            for (JsonElement e : s.list("oaDocs")) {
                JsonObject d = e.getAsJsonObject();
                String kind = kind(d, me);
                if (kind.isEmpty() && !obj(d, "followers").has(me)) continue;
                if (!(str(d, "subject") + proc(s, d).get("processName").getAsString()).contains(r.param("keyword"))) continue;
                String name = proc(s, d).get("processName").getAsString();
                if (!groups.containsKey(name)) {
                    JsonObject g = new JsonObject();
                    g.addProperty("type", "FOLDER");
                    g.addProperty("name", name);
                    g.add("rows", new JsonArray());
                    groups.put(name, g);
                }
                groups.get(name).getAsJsonArray("rows").add(row(s, r, d, kind.isEmpty() ? "yb" : kind));
            }
            JsonArray all = new JsonArray();
            for (JsonObject g : groups.values()) all.add(g);
            int size = r.intParam("pageSize", 20);
            return SchoolServer.page(all, (r.intParam("pageNum", 1) - 1) * size, size);
        });
        s.register(TODO + "transactionDetails", r -> detail(s, r));

        // ---- follow, channels, opinions
        s.register(TODO + "messagesChannel", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("oaChannels")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("isSelect", false);
                out.add(c);
            }
            return out;
        });
        s.register(TODO + "addFollows", r -> {
            for (String id : r.param("docUnids").split(",")) obj(doc(s, id), "followers").addProperty(uid(r), r.param("channels"));
            return "";
        });
        s.register(TODO + "deleteFollows", r -> {
            for (String id : r.param("docUnids").split(",")) obj(doc(s, id), "followers").remove(uid(r));
            return "";
        });
        s.register(TODO + "remark", r -> opinions(s, r));
        s.register(TODO + "addOpinion", r -> {
            if (r.param("remark").trim().isEmpty()) throw new SchoolServer.Fail("0001", "内容不能为空");
            opinions(s, r).add(r.param("remark"));
            return "";
        });
        s.register(TODO + "updateOpinion", r -> {
            JsonArray list = opinions(s, r);
            while (list.size() > 0) list.remove(0);
            for (String o : r.param("remark").split("\\[!_!\\]")) if (!o.isEmpty()) list.add(o);
            return "";
        });

        // ---- process handling
        s.register(TODO + "openProcess", r -> openProcess(s, r));
        s.register(TODO + "getReturnToAnyNode", r -> {
            JsonObject d = doc(s, r.param("docUnid"));
            JsonArray out = new JsonArray();
            for (JsonElement n : proc(s, d).getAsJsonArray("nodes")) {
                if (str(n.getAsJsonObject(), "nodeId").equals(r.param("currentNodeid"))) break;
                JsonObject o = new JsonObject();
                o.addProperty("NODEID", str(n.getAsJsonObject(), "nodeId"));
                o.addProperty("NODENAME", str(n.getAsJsonObject(), "nodeName"));
                out.add(o);
            }
            return out;
        });
        s.register(TODO + "runProcess", r -> runProcess(s, r));
        s.register(TODO + "runRule", r -> {
            if (!"R_S017_B075".equals(r.param("rule"))) throw new SchoolServer.Fail("0001", "不支持的规则：" + r.param("rule"));
            addAll(arr(doc(s, r.param("docUnid")), "readers"), r.param("userList").split(","));
            JsonObject out = new JsonObject();
            out.addProperty("status", "0");
            out.addProperty("msg", "传阅成功");
            return out;
        });
        s.register(TODO + "circulate", r -> {
            for (String info : r.param("userInfos").split(",")) addAll(arr(doc(s, r.param("docUnid")), "readers"), info.split("#")[0]);
            return "";
        });
        s.register("bpm/rule", r -> bpmRule(s, r));
        s.register("bpm/file", r -> str(attachment(s, r.param("id")), "content"));

        // ---- e-sign
        s.register("qiyuesuo/getSignUrl", r -> {
            JsonObject c = new JsonObject(), out = new JsonObject();
            c.addProperty("bizId", "C" + (s.list("oaContracts").size() + 1));
            c.addProperty("userId", uid(r));
            s.list("oaContracts").add(c);
            out.addProperty("bizId", str(c, "bizId"));
            out.addProperty("signUrl", r.base + "/h5/qiyuesuo/sign?bizId=" + str(c, "bizId"));
            return out;
        });
        s.register("h5/qiyuesuo/sign", r -> {
            // Any request for this page marks the contract signed at once, with no signer action
            // or signature data. A real e-signature service records a signature only after the
            // signer completes it.
            contract(s, r.param("bizId")).addProperty("signed", "true");
            return "签署完成";
        });
        s.register("qiyuesuo/detail", r -> signDetail(s, contract(s, r.param("bizId"))));
        s.register("qiyuesuo/seal/image", r -> {
            // Any seal id that begins with S gets the same fixed image. A real service returns the
            // image of the seal that was asked for.
            if (!r.param("sealId").startsWith("S")) throw new SchoolServer.Fail("0001", "签章不存在");
            return SEAL_PNG;
        });

        // ---- business applications
        s.register(APPLY + "processList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("oaProcesses")) {
                JsonObject p = e.getAsJsonObject(), o = new JsonObject();
                for (String k : new String[]{"processId", "processName", "folderId", "folderName"}) o.addProperty(k, str(p, k));
                out.add(o);
            }
            return out;
        });
        s.register(APPLY + "formConfig", r -> {
            JsonObject p = s.find("oaProcesses", "processId", r.param("processid")), out = new JsonObject(), basic = new JsonObject();
            if (p == null) throw new SchoolServer.Fail("0001", "流程不存在");
            basic.addProperty("bpmRequestRuleUrl", r.base + "/bpm/rule?wf_num=");
            out.add("itemBasicInfoMap", basic);
            out.add("formFieldConfigList", fields(s, r, p, null, true));
            out.add("bpmAttachList", new JsonArray());
            out.add("processFlowDocList", new JsonArray());
            return out;
        });
        s.register(APPLY + "myApply", r -> myApply(s, r, ""));
        s.register(APPLY + "screen", r -> myApply(s, r, r.param("processid")));
        s.register(APPLY + "sendBuss", r -> {
            JsonObject property = JsonParser.parseString(r.param("property")).getAsJsonObject();
            doc(s, str(property, "XLH")).addProperty("bussStatus", "1");
            return "";
        });

        // ---- selectors
        s.register(SELECT + "getDepartment", r -> {
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject dept : childDepts(s, r.param("deptId"))) list.add(deptBean(s, dept));
            out.addProperty("title", deptName(s, r.param("deptId")));
            out.add("departmentList", list);
            return out;
        });
        s.register(SELECT + "getSubDeptList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject dept : childDepts(s, r.param("deptId"))) {
                JsonObject b = deptBean(s, dept);
                b.addProperty("TYPE", "0");
                list.add(b);
            }
            for (JsonElement u : s.list("users")) {
                if (str(u.getAsJsonObject(), "department").equals(r.param("deptId"))) list.add(person(s, u.getAsJsonObject()));
            }
            return sub(deptName(s, r.param("deptId")), list);
        });
        s.register(SELECT + "getSubUserGroupList", r -> members(s, "oaGroups", r.param("groupId"), "GROUPID"));
        s.register(SELECT + "getSubRoleList", r -> members(s, "oaRoles", r.param("deptId"), "JSID"));
        s.register(SELECT + "searchSelect", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!(str(u, "userName") + str(u, "userId")).contains(r.param("keyword"))) continue;
                String bmdm = str(u, "department");
                if (!groups.containsKey(bmdm)) {
                    JsonObject g = new JsonObject();
                    g.addProperty("bmdm", bmdm);
                    g.addProperty("bmmc", deptName(s, bmdm));
                    g.add("userList", new JsonArray());
                    groups.put(bmdm, g);
                }
                groups.get(bmdm).getAsJsonArray("userList").add(person(s, u));
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : groups.values()) out.add(g);
            return out;
        });
        s.register(SELECT + "searchDepartment", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("departments")) {
                if (str(e.getAsJsonObject(), "BMMC").contains(r.param("keyword"))) out.add(deptBean(s, e.getAsJsonObject()));
            }
            return out;
        });
        s.register(SELECT + "meeting", r -> s.list("oaMeetings"));
        s.register(DOCNUM + "getDocNumCategory", r -> content(s.list("oaDocNum")));
        s.register(DOCNUM + "getDocNumWord", r -> {
            for (JsonElement c : s.list("oaDocNum")) {
                if (str(c.getAsJsonObject(), "id").equals(r.param("categoryId"))) return content(c.getAsJsonObject().getAsJsonArray("words"));
            }
            return content(new JsonArray());
        });
        s.register(DOCNUM + "getYear", r -> {
            JsonArray out = new JsonArray();
            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            for (int y = year; y > year - 3; y--) {
                JsonObject o = new JsonObject();
                o.addProperty("year", y);
                out.add(o);
            }
            return out;
        });
        s.register(DOCNUM + "getDocNumSerialNo", r -> {
            String word = "";
            for (JsonElement c : s.list("oaDocNum")) {
                for (JsonElement w : c.getAsJsonObject().getAsJsonArray("words")) {
                    if (str(w.getAsJsonObject(), "id").equals(r.param("wordId"))) word = str(w.getAsJsonObject(), "text");
                }
            }
            int used = 0;
            for (JsonElement e : s.list("oaDocs")) {
                if (!word.isEmpty() && str(obj(e.getAsJsonObject(), "form"), "wh").contains(word)) used++;
            }
            JsonArray list = new JsonArray();
            for (int i = used + 1; i <= used + 5; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i));
                o.addProperty("text", i + "号");
                list.add(o);
            }
            return content(list);
        });
    }

    // ---------------------------------------------------------------- lists

    private static String uid(SchoolServer.Req r) {
        return str(r.me(), "userId");
    }

    /** The user's relation to a document: db, dy, jb, yb, yy or "" (none). */
    private static String kind(JsonObject d, String u) {
        boolean done = bool(d, "finished"), took = u.equals(str(d, "author"));
        for (JsonElement h : arr(d, "history")) took |= u.equals(str(h.getAsJsonObject(), "userId"));
        if (!done && has(arr(d, "handlers"), u)) return "db";
        if (has(arr(d, "readers"), u)) return "dy";
        if (took) return done ? "jb" : "yb";
        return has(arr(d, "readDone"), u) ? "yy" : "";
    }

    private static boolean inList(JsonObject d, String u, String rule) {
        String kind = kind(d, u);
        switch (rule) {
            case "jj":
                return "db".equals(kind) && !"一般".equals(str(d, "hj"));
            case "gz":
                return obj(d, "followers").has(u);
            case "yy":
                return has(arr(d, "readDone"), u);
            default:
                return rule.equals(kind);
        }
    }

    private static JsonArray rows(SchoolServer s, SchoolServer.Req r, String rule) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : s.list("oaDocs")) {
            if (inList(e.getAsJsonObject(), uid(r), rule)) docs.add(e.getAsJsonObject());
        }
        docs.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
        JsonArray out = new JsonArray();
        for (JsonObject d : docs) out.add(row(s, r, d, rule));
        return out;
    }

    private static JsonArray tabs(SchoolServer s, SchoolServer.Req r, String[][] defs) {
        JsonArray out = new JsonArray();
        for (String[] t : defs) {
            JsonObject tab = new JsonObject();
            tab.addProperty("TAB_NAME", t[0]);
            tab.addProperty("TYPE", t[1]);
            tab.addProperty("BPM_GZ", t[1]);
            tab.addProperty("PORT", "CallPortalViewBpm");
            tab.addProperty("TOTALNUM", rows(s, r, t[1]).size());
            out.add(tab);
        }
        return out;
    }

    /** A document as a list row (RowsBean). */
    private static JsonObject row(SchoolServer s, SchoolServer.Req r, JsonObject d, String type) {
        JsonObject p = proc(s, d), o = new JsonObject();
        String author = str(d, "author");
        o.addProperty("orUnid", str(d, "orUnid"));
        o.addProperty("processId", str(p, "processId"));
        o.addProperty("processName", str(p, "processName"));
        o.addProperty("subject", str(d, "subject"));
        o.addProperty("appid", d.has("appid") ? str(d, "appid") : "ydbg");
        o.addProperty("type", type);
        o.addProperty("hj", str(d, "hj"));
        o.addProperty("startTime", str(d, "startTime"));
        o.addProperty("docCreated", str(d, "startTime"));
        o.addProperty("currentnodeid", str(d, "currentNodeId"));
        o.addProperty("nodeName", bool(d, "finished") ? "结束" : str(node(p, str(d, "currentNodeId")), "nodeName"));
        o.addProperty("currentnodename", str(o, "nodeName"));
        o.addProperty("author", author);
        o.addProperty("author_cn", name(s, author));
        o.addProperty("addName_cn", name(s, author));
        o.addProperty("draftDep_cn", deptName(s, str(s.user(author), "department")));
        o.addProperty("docNumber", str(obj(d, "form"), "wh"));
        o.addProperty("followStatus", obj(d, "followers").has(uid(r)) ? "1" : "0");
        o.addProperty("bpmRequestRuleUrl", r.base + "/bpm/rule?wf_num=");
        return o;
    }

    private static JsonObject detail(SchoolServer s, SchoolServer.Req r) {
        JsonObject d = doc(s, r.param("xlh")), p = proc(s, d), out = new JsonObject();
        String me = uid(r), kind = kind(d, me);
        JsonObject basic = row(s, r, d, kind.isEmpty() ? "yb" : kind);
        if ("dy".equals(kind)) {
            remove(arr(d, "readers"), me);
            addAll(arr(d, "readDone"), me);
        }
        JsonObject at = node(p, str(d, "currentNodeId"));
        boolean editAll = "db".equals(kind) && p.getAsJsonArray("nodes").get(0).equals(at);
        out.add("itemBasicInfoMap", basic);
        out.add("formFieldConfigList", fields(s, r, p, d, editAll));
        JsonArray files = new JsonArray(), flow = new JsonArray();
        for (JsonElement a : arr(d, "attachments")) {
            if (str(a.getAsJsonObject(), "field").isEmpty()) files.add(attachmentBean(r, d, a.getAsJsonObject()));
        }
        JsonArray history = arr(d, "history");
        StringBuilder handlers = new StringBuilder();  // the current node's handlers (none once finished): the last step's next users
        for (JsonElement u : arr(d, "handlers")) handlers.append(handlers.length() > 0 ? "," : "").append(name(s, u.getAsString()));
        for (int i = 0; i < history.size(); i++) {
            JsonObject h = history.get(i).getAsJsonObject(), f = new JsonObject();
            String next = i + 1 < history.size() ? str(history.get(i + 1).getAsJsonObject(), "nodeId") : str(d, "currentNodeId");
            f.addProperty("orUnid", str(d, "orUnid") + "-" + i);
            f.addProperty("docUnid", str(d, "orUnid"));
            f.addProperty("processId", str(p, "processId"));
            f.addProperty("processName", str(p, "processName"));
            f.addProperty("nodeId", str(h, "nodeId"));
            f.addProperty("nodeName", str(node(p, str(h, "nodeId")), "nodeName"));
            f.addProperty("userId", str(h, "userId"));
            f.addProperty("userName", name(s, str(h, "userId")));
            f.addProperty("deptName", deptName(s, str(s.user(str(h, "userId")), "department")));
            f.addProperty("actionName", str(h, "actionName"));
            f.addProperty("remark", str(h, "remark"));
            f.addProperty("startTime", i == 0 ? str(d, "startTime") : str(history.get(i - 1).getAsJsonObject(), "endTime"));
            f.addProperty("endTime", str(h, "endTime"));
            f.addProperty("nextNodeName", bool(d, "finished") && i + 1 == history.size() ? "结束" : str(node(p, next), "nodeName"));
            f.addProperty("nextUserList", i + 1 < history.size() ? name(s, str(history.get(i + 1).getAsJsonObject(), "userId")) : handlers.toString());
            f.addProperty("contractSignId", str(h, "contractSignId"));
            f.addProperty("contractSignImage", str(h, "contractSignImage"));
            flow.add(f);
        }
        out.add("bpmAttachList", files);
        out.add("processFlowDocList", flow);
        return out;
    }

    /** The process's fields with the document's values; read-only except at the start node or where the node allows. */
    private static JsonArray fields(SchoolServer s, SchoolServer.Req r, JsonObject p, JsonObject d, boolean editAll) {
        JsonArray out = new JsonArray();
        JsonObject form = d == null ? new JsonObject() : obj(d, "form");
        JsonArray editable = d == null ? new JsonArray() : arr(node(p, str(d, "currentNodeId")), "editable");
        for (JsonElement e : p.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            String name = str(f, "fieldName");
            f.addProperty("fieldValue", str(form, name));
            f.addProperty("fieldAnotherValue", "");
            f.addProperty("fieldReadOnly", editAll || has(editable, name) ? "false" : "true");
            f.addProperty("wfOrUnid", d == null ? "" : str(d, "orUnid"));
            if ("file".equals(str(f, "fieldType"))) {
                JsonArray files = new JsonArray();
                if (d != null) {
                    for (JsonElement a : arr(d, "attachments")) {
                        if (name.equals(str(a.getAsJsonObject(), "field"))) files.add(attachmentBean(r, d, a.getAsJsonObject()));
                    }
                }
                f.add("fileList", files);
            }
            out.add(f);
        }
        return out;
    }

    private static JsonObject attachmentBean(SchoolServer.Req r, JsonObject d, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("realFileName", str(a, "realFileName"));
        o.addProperty("fileSize", str(a, "content").getBytes(StandardCharsets.UTF_8).length + "B");
        o.addProperty("wfOrUnid", str(d, "orUnid"));
        o.addProperty("downloadUrl", r.base + (bool(a, "pdf") ? "/bpm/rule?wf_num=R_convertPDF_B011&id=" : "/bpm/file?id=") + str(a, "id"));
        return o;
    }

    private static JsonObject myApply(SchoolServer s, SchoolServer.Req r, String processId) {
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("oaDocs")) {
            JsonObject d = e.getAsJsonObject(), row = row(s, r, d, "apply");
            if (!str(d, "author").equals(uid(r)) || !processId.isEmpty() && !processId.equals(str(d, "processId"))) continue;
            row.addProperty("processid", str(d, "processId"));
            row.addProperty("bussStatus", "1".equals(str(d, "bussStatus")) ? "1" : "0");
            row.addProperty("currentNodeName", str(row, "nodeName"));
            row.addProperty("addname_cn", str(row, "author_cn"));
            all.add(row);
        }
        int size = r.intParam("pageSize", 10);
        JsonObject out = new JsonObject();
        out.addProperty("total", String.valueOf(all.size()));
        out.add("rows", SchoolServer.page(all, (r.intParam("pageNum", 1) - 1) * size, size));
        return out;
    }

    private static JsonArray opinions(SchoolServer s, SchoolServer.Req r) {
        JsonObject all = s.state.has("oaUserOpinions") ? s.state.getAsJsonObject("oaUserOpinions") : new JsonObject();
        s.state.add("oaUserOpinions", all);
        if (!all.has(uid(r))) all.add(uid(r), s.list("oaOpinions").deepCopy());
        return all.getAsJsonArray(uid(r));
    }

    // ---------------------------------------------------------------- process handling

    private static JsonObject openProcess(SchoolServer s, SchoolServer.Req r) {
        JsonObject d = r.param("docUnid").isEmpty() ? null : doc(s, r.param("docUnid"));
        JsonObject p = d != null ? proc(s, d) : s.find("oaProcesses", "processId", r.param("processid"));
        if (p == null) throw new SchoolServer.Fail("0001", "流程不存在");
        if (d != null && (bool(d, "finished") || !has(arr(d, "handlers"), uid(r)))) throw new SchoolServer.Fail("0001", "您不是当前环节的办理人");
        JsonArray nodes = p.getAsJsonArray("nodes");
        JsonObject at = d == null ? nodes.get(0).getAsJsonObject() : node(p, str(d, "currentNodeId"));
        int index = indexOf(nodes, at);
        boolean last = index == nodes.size() - 1;
        JsonObject cur = new JsonObject(), out = new JsonObject();
        cur.addProperty("nodeId", str(at, "nodeId"));
        cur.addProperty("nodeName", str(at, "nodeName"));
        cur.addProperty("processId", str(p, "processId"));
        cur.addProperty("orUnid", d == null ? "" : str(d, "orUnid"));
        cur.addProperty("actionId", last ? "EndUserTask" : "GoToNextNode");
        cur.addProperty("remarkNullFlag", "1");
        cur.addProperty("noCopyToFlag", "0");
        cur.addProperty("noCopyToSelectFlag", "0");
        cur.addProperty("noReassFlag", "0");
        cur.addProperty("defaultRemark", "");
        StringBuilder ids = new StringBuilder(), names = new StringBuilder();
        for (JsonElement u : arr(at, "copyTo")) {
            ids.append(ids.length() > 0 ? "," : "").append(u.getAsString());
            names.append(names.length() > 0 ? "," : "").append(name(s, u.getAsString()));
        }
        cur.addProperty("copyToOwner", ids.toString());
        cur.addProperty("copyToOwner_show", names.toString());
        JsonArray buttons = new JsonArray();
        button(buttons, "BU1001", "EndUserTask", index == 0 ? "提交" : "办理完成");
        if (index > 0) {
            button(buttons, "BU1002", "GoToOthers", "转交");
            button(buttons, "BU1003", "ReturnToAnyNode", "退回");
            button(buttons, "BU1005", "GoToPrevNode", "退回上一环节");
            button(buttons, "BU1006", "GoToFirstNode", "退回首环节");
        }
        if (d != null) button(buttons, "BU1004", "passRead", "传阅");
        StringBuilder buttonIds = new StringBuilder();
        for (JsonElement b : buttons) buttonIds.append(str(b.getAsJsonObject(), "buttonId")).append(",");
        cur.addProperty("buttonIdList", buttonIds + (bool(at, "sign") ? "BU1032" : ""));
        cur.add("buttonMapList", buttons);
        JsonArray currentConfig = new JsonArray(), nextConfig = new JsonArray();
        currentConfig.add(cur);
        if (!last) {
            JsonObject nextNode = nodes.get(index + 1).getAsJsonObject(), next = new JsonObject();
            JsonArray users = new JsonArray();
            for (JsonElement u : arr(nextNode, "owners")) {
                JsonObject one = new JsonObject();
                one.addProperty("userId", u.getAsString());
                one.addProperty("userName", name(s, u.getAsString()));
                users.add(one);
            }
            next.addProperty("nodeId", str(nextNode, "nodeId"));
            next.addProperty("nodeName", str(nextNode, "nodeName"));
            next.addProperty("processId", str(p, "processId"));
            next.addProperty("ownerSelectFlag", "1");
            next.addProperty("ownerSelectType", "3");
            next.addProperty("ownerMinUserNum", "1");
            next.addProperty("gatewayType", "radio");
            next.add("selectUserMapList", users);
            nextConfig.add(next);
        }
        out.addProperty("processId", str(p, "processId"));
        out.addProperty("processName", str(p, "processName"));
        out.addProperty("orUnid", d == null ? "" : str(d, "orUnid"));
        out.addProperty("subject", d == null ? "" : str(d, "subject"));
        out.addProperty("currentNodeId", str(at, "nodeId"));
        out.addProperty("currentNodeName", str(at, "nodeName"));
        out.add("currentNodeConfig", currentConfig);
        out.add("nextNodeConfig", nextConfig);
        return out;
    }

    private static void button(JsonArray buttons, String id, String action, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("buttonId", id);
        b.addProperty("actionId", action);
        b.addProperty("actionName", name);
        b.addProperty("buttonName", name);
        b.addProperty("clickable", true);
        buttons.add(b);
    }

    private static JsonObject runProcess(SchoolServer s, SchoolServer.Req r) {
        String me = uid(r), action = r.param("actionid"), now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonObject xml = r.param("docXml").isEmpty() ? new JsonObject() : JsonParser.parseString(r.param("docXml")).getAsJsonObject();
        JsonObject d = r.param("docUnid").isEmpty() ? null : doc(s, r.param("docUnid"));
        if (d == null) {
            JsonObject p = s.find("oaProcesses", "processId", r.param("processid"));
            if (p == null) throw new SchoolServer.Fail("0001", "流程不存在");
            d = new JsonObject();
            d.addProperty("orUnid", "D" + System.currentTimeMillis());
            d.addProperty("processId", str(p, "processId"));
            d.addProperty("author", me);
            d.addProperty("hj", "一般");
            d.addProperty("startTime", now);
            d.addProperty("currentNodeId", str(p.getAsJsonArray("nodes").get(0).getAsJsonObject(), "nodeId"));
            arr(d, "handlers").add(me);
            s.list("oaDocs").add(d);
        }
        JsonObject p = proc(s, d), at = node(p, str(d, "currentNodeId"));
        JsonArray history = arr(d, "history"), handlers = arr(d, "handlers");
        if ("Undo".equals(action)) {
            JsonObject lastStep = history.size() == 0 ? null : history.get(history.size() - 1).getAsJsonObject();
            if (lastStep == null || bool(d, "finished") || !me.equals(str(lastStep, "userId"))) throw new SchoolServer.Fail("0001", "流程已被处理，无法撤回");
            history.remove(history.size() - 1);
            d.addProperty("currentNodeId", str(lastStep, "nodeId"));
            d.add("handlers", array(me));
            return result(s, d, "撤回成功");
        }
        if (bool(d, "finished") || !has(handlers, me)) throw new SchoolServer.Fail("0001", "您不是当前环节的办理人");
        JsonObject form = obj(d, "form");
        for (Map.Entry<String, JsonElement> e : xml.entrySet()) {
            String k = "SUBJECT".equals(e.getKey()) ? "subject" : e.getKey();
            if (e.getValue().isJsonPrimitive() && !k.startsWith("WF_") && !"isBackFlag".equals(k)) form.add(k, e.getValue());
        }
        if (!str(form, "subject").isEmpty()) d.addProperty("subject", str(form, "subject"));
        addAll(arr(d, "readers"), str(xml, "WF_CopyUserList").split(","));
        JsonObject step = new JsonObject();
        step.addProperty("nodeId", str(at, "nodeId"));
        step.addProperty("userId", me);
        step.addProperty("remark", r.param("remark"));
        step.addProperty("endTime", now);
        step.addProperty("contractSignId", r.param("contractSignId"));
        step.addProperty("contractSignImage", r.param("contractSignImage"));
        history.add(step);
        List<String> users = new ArrayList<>();
        for (String u : r.param("nextUserList").split(",")) if (!u.isEmpty()) users.add(u.split("\\$")[0]);
        JsonArray nodes = p.getAsJsonArray("nodes");
        switch (action) {
            case "GoToOthers":
                step.addProperty("actionName", "转交");
                if (users.isEmpty()) throw new SchoolServer.Fail("0001", "请选择转交用户");
                if ("2".equals(str(xml, "WF_ReassignmentFlag"))) d.add("returnTo", step.deepCopy());
                d.add("handlers", array(users.toArray(new String[0])));
                return result(s, d, "转交成功");
            case "ReturnToAnyNode":
            case "GoToFirstNode":
            case "GoToPrevNode":
                step.addProperty("actionName", "退回");
                String target = "GoToFirstNode".equals(action) ? str(nodes.get(0).getAsJsonObject(), "nodeId") : "GoToPrevNode".equals(action) ? "" : r.param("nextNodeid");
                String back = str(d, "author");
                for (int i = history.size() - 2; i >= 0; i--) {
                    JsonObject h = history.get(i).getAsJsonObject();
                    if ("GoToPrevNode".equals(action) && target.isEmpty() && !str(h, "nodeId").equals(str(at, "nodeId"))) target = str(h, "nodeId");
                    if (str(h, "nodeId").equals(target)) {
                        back = str(h, "userId");
                        break;
                    }
                }
                if (node(p, target).entrySet().isEmpty()) throw new SchoolServer.Fail("0001", "没有可退回的环节");
                if ("2".equals(str(xml, "isBackFlag"))) d.add("returnTo", step.deepCopy());
                d.addProperty("currentNodeId", target);
                d.add("handlers", users.isEmpty() || !"ReturnToAnyNode".equals(action) ? array(back) : array(users.toArray(new String[0])));
                return result(s, d, "退回成功");
            default:
                step.addProperty("actionName", "EndUserTask".equals(action) ? "办理完成" : "同意");
        }
        if (d.has("returnTo")) {
            JsonObject to = d.getAsJsonObject("returnTo");
            d.remove("returnTo");
            d.addProperty("currentNodeId", str(to, "nodeId"));
            d.add("handlers", array(str(to, "userId")));
            return result(s, d, "办理成功");
        }
        if ("GoToNextParallelUser".equals(action) && handlers.size() > 1) {
            remove(handlers, me);
            return result(s, d, "办理成功");
        }
        int index = indexOf(nodes, at);
        String target = r.param("nextNodeid").split(",")[0];
        if (target.isEmpty() && index + 1 < nodes.size()) target = str(nodes.get(index + 1).getAsJsonObject(), "nodeId");
        if (target.isEmpty()) {
            d.addProperty("finished", "true");
            d.add("handlers", new JsonArray());
            return result(s, d, "流程已办结");
        }
        JsonObject next = node(p, target);
        d.addProperty("currentNodeId", target);
        d.add("handlers", users.isEmpty() ? arr(next, "owners").deepCopy() : array(users.toArray(new String[0])));
        return result(s, d, "办理成功");
    }

    private static JsonObject result(SchoolServer s, JsonObject d, String msg) {
        JsonObject p = proc(s, d), o = new JsonObject();
        o.addProperty("orUnid", str(d, "orUnid"));
        o.addProperty("processId", str(p, "processId"));
        o.addProperty("processName", str(p, "processName"));
        o.addProperty("subject", str(d, "subject"));
        o.addProperty("author", str(d, "author"));
        o.addProperty("author_cn", name(s, str(d, "author")));
        o.addProperty("docCreated", str(d, "startTime"));
        o.addProperty("currentNodeId", str(d, "currentNodeId"));
        o.addProperty("currentNodeName", bool(d, "finished") ? "结束" : str(node(p, str(d, "currentNodeId")), "nodeName"));
        o.addProperty("sucessFlag", "1");
        o.addProperty("msg", msg);
        return o;
    }

    private static Object bpmRule(SchoolServer s, SchoolServer.Req r) {
        switch (r.param("wf_num")) {
            case "R_S017_B066": {
                JsonObject d = doc(s, r.param("DocUnid"));
                for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", "A" + System.nanoTime());
                    a.addProperty("field", r.param("FdName"));
                    a.addProperty("realFileName", f.getKey());
                    a.addProperty("content", new String(f.getValue(), StandardCharsets.UTF_8));
                    arr(d, "attachments").add(a);
                }
                return "";
            }
            case "R_S017_B065": {
                StringBuilder names = new StringBuilder();
                for (JsonElement a : arr(doc(s, r.param("DocUnid")), "attachments")) {
                    if (str(a.getAsJsonObject(), "field").equals(r.param("fdName"))) names.append(str(a.getAsJsonObject(), "realFileName")).append(",");
                }
                return names.toString();
            }
            case "R_convertPDF_B011":
                return str(attachment(s, r.param("id")), "content");
            default:
                throw new SchoolServer.Fail("0001", "不支持的规则：" + r.param("wf_num"));
        }
    }

    private static JsonObject signDetail(SchoolServer s, JsonObject c) {
        JsonObject out = new JsonObject(), result = new JsonObject(), operator = new JsonObject(), verify = new JsonObject();
        String u = str(c, "userId");
        operator.addProperty("id", u);
        operator.addProperty("name", name(s, u));
        operator.addProperty("mobile", str(s.user(u), "phone"));
        result.addProperty("bizId", str(c, "bizId"));
        result.addProperty("id", str(c, "bizId"));
        result.add("operator", operator);
        if (bool(c, "signed")) {
            JsonObject seal = new JsonObject();
            seal.addProperty("id", "S" + u);
            seal.addProperty("name", name(s, u) + "的签章");
            seal.addProperty("entityName", name(s, u));
            result.add("seal", seal);
        }
        verify.addProperty("code", bool(c, "signed") ? 0 : 1);
        verify.addProperty("msg", bool(c, "signed") ? "签名有效" : "尚未签署");
        verify.addProperty("signResult", bool(c, "signed") ? "有效" : "未签署");
        verify.addProperty("signatory", name(s, u));
        verify.addProperty("strAlgName", "SM2");
        verify.addProperty("organization", "示范学院");
        verify.addProperty("serialNumber", str(c, "bizId"));
        // The signing date is the time of this query, and the certificate fields are fixed for
        // every contract. A real signature check reports the signature's own signing time and
        // certificate.
        verify.addProperty("signDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        verify.addProperty("certDateFrom", "2026-01-01");
        verify.addProperty("certDateTo", "2027-12-31");
        result.add("verifyResult", verify);
        out.addProperty("code", 0);
        out.addProperty("message", "");
        out.add("result", result);
        return out;
    }

    // ---------------------------------------------------------------- selectors

    private static List<JsonObject> childDepts(SchoolServer s, String parent) {
        String p = "-1".equals(parent) ? "" : parent;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("departments")) {
            if (str(e.getAsJsonObject(), "parent").equals(p) && "1".equals(str(e.getAsJsonObject(), "TYPE"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject deptBean(SchoolServer s, JsonObject dept) {
        JsonObject b = new JsonObject();
        String code = str(dept, "BMDM");
        int count = 0;
        for (JsonElement u : s.list("users")) if (str(u.getAsJsonObject(), "department").equals(code)) count++;
        b.addProperty("XLH", code);
        b.addProperty("BMDM", code);
        b.addProperty("BMMC", str(dept, "BMMC"));
        b.addProperty("BMLX", str(dept, "TYPE"));
        b.addProperty("SJBMDM", str(dept, "parent"));
        b.addProperty("count", count);
        b.addProperty("isChildren", childDepts(s, code).isEmpty() ? "0" : "1");
        return b;
    }

    private static JsonObject person(SchoolServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("XLH", str(u, "userId"));
        o.addProperty("GH", str(u, "userId"));
        o.addProperty("XM", str(u, "userName"));
        o.addProperty("XB", str(u, "sex"));
        o.addProperty("SJHM", str(u, "phone"));
        o.addProperty("BMDM", str(u, "department"));
        o.addProperty("BMMC", deptName(s, str(u, "department")));
        o.addProperty("TYPE", "1");
        return o;
    }

    /** Groups or roles ("-1": the groups themselves, as openable rows) or one group's members. */
    private static JsonObject members(SchoolServer s, String listName, String code, String idField) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list(listName)) {
            JsonObject g = e.getAsJsonObject();
            if ("-1".equals(code) || code.isEmpty()) {
                JsonObject b = new JsonObject();
                b.addProperty("XLH", str(g, "code"));
                b.addProperty("BMDM", "");
                b.addProperty(idField, str(g, "code"));
                b.addProperty("BMMC", str(g, "name"));
                b.addProperty("TYPE", "0");
                b.addProperty("count", g.getAsJsonArray("members").size());
                list.add(b);
            } else if (str(g, "code").equals(code)) {
                for (JsonElement m : g.getAsJsonArray("members")) {
                    JsonObject u = s.user(m.getAsString());
                    if (u != null) list.add(person(s, u));
                }
            }
        }
        return sub("", list);
    }

    private static JsonObject sub(String title, JsonArray list) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.add("resultData", list);
        return out;
    }

    private static JsonObject content(JsonArray items) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e.getAsJsonObject(), "id"));
            o.addProperty("text", str(e.getAsJsonObject(), "text"));
            list.add(o);
        }
        out.add("content", list);
        return out;
    }

    // ---------------------------------------------------------------- state helpers

    private static JsonObject doc(SchoolServer s, String id) {
        JsonObject d = s.find("oaDocs", "orUnid", id);
        if (d == null) throw new SchoolServer.Fail("0001", "文档不存在");
        return d;
    }

    private static JsonObject proc(SchoolServer s, JsonObject d) {
        return s.find("oaProcesses", "processId", str(d, "processId"));
    }

    private static JsonObject node(JsonObject p, String nodeId) {
        for (JsonElement n : p.getAsJsonArray("nodes")) {
            if (str(n.getAsJsonObject(), "nodeId").equals(nodeId)) return n.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static int indexOf(JsonArray nodes, JsonObject node) {
        for (int i = 0; i < nodes.size(); i++) if (nodes.get(i).equals(node)) return i;
        return 0;
    }

    private static JsonObject attachment(SchoolServer s, String id) {
        for (JsonElement d : s.list("oaDocs")) {
            for (JsonElement a : arr(d.getAsJsonObject(), "attachments")) {
                if (str(a.getAsJsonObject(), "id").equals(id)) return a.getAsJsonObject();
            }
        }
        throw new SchoolServer.Fail("0001", "附件不存在");
    }

    private static JsonObject contract(SchoolServer s, String bizId) {
        JsonObject c = s.find("oaContracts", "bizId", bizId);
        if (c == null) throw new SchoolServer.Fail("0001", "合同不存在");
        return c;
    }

    private static String name(SchoolServer s, String userId) {
        JsonObject u = s.user(userId);
        return u == null ? userId : str(u, "userName");
    }

    private static String deptName(SchoolServer s, String code) {
        JsonObject d = s.find("departments", "BMDM", code);
        return d == null ? "" : str(d, "BMMC");
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    private static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        addAll(a, values);
        return a;
    }

    private static boolean has(JsonArray a, String v) {
        return a.contains(new JsonPrimitive(v));
    }

    private static void addAll(JsonArray a, String... values) {
        for (String v : values) if (!v.isEmpty() && !has(a, v)) a.add(v);
    }

    private static void remove(JsonArray a, String v) {
        a.remove(new JsonPrimitive(v));
    }
}
