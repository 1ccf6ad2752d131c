// Stand-in for the school's server: the campus circle (api/circle/..., api/campus/circleOpen/..., friendShip/...,
// user/getUserProfile, user/getAvatarByUser), the flea market on the same posts, campus scenery (campusView), the
// campus map (schoolMap), punch-card sign-in (userplace), the school introduction (schoolIntro) and the pictures of
// posts, banners and scenery (common/post/picture?uuid=<id>, campus/pic/<name>), over social-seed.json merged into
// the state and the seed's users and departments.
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
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static schoolserver.SchoolServer.bool;
import static schoolserver.SchoolServer.str;

final class SocialEndpoints {
    private static final int PAGE = 10;

    static void register(final SchoolServer s) throws java.io.IOException {
        InputStream in = SchoolServer.class.getResourceAsStream("social-seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/schoolserver/social-seed.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                s.state.add(e.getKey(), e.getValue());
            }
        }
        // Circle administrators may also hide, pin and reclassify posts.
        for (JsonElement id : s.list("circleAdmins")) s.user(id.getAsString()).addProperty("isAdmin", "true");

        // ---- post lists, paged after lastId ("-1" or empty: the first page)
        Comparator<JsonObject> hot = Comparator.<JsonObject>comparingInt(p -> "0".equals(str(p, "hotTop")) ? 1 : 0)
                .thenComparing(p -> -(likes(p).size() + comments(s, str(p, "id"), false).size()))
                .thenComparing(p -> str(p, "time"), Comparator.reverseOrder());
        Comparator<JsonObject> fresh = Comparator.<JsonObject>comparingInt(p -> "0".equals(str(p, "freshTop")) ? 1 : 0)
                .thenComparing(p -> str(p, "time"), Comparator.reverseOrder());
        SchoolServer.Endpoint hotList = r -> page(s, r, posts(s, p -> "1".equals(str(p, "type"))), hot);
        s.register("circle/hotCircleList", hotList);
        s.register("circleOpen/getHotCircleList", hotList);
        s.register("circle/concernCircleList", r -> page(s, r, posts(s, p -> follows(s, me(r), str(p, "userId"))), fresh));
        SchoolServer.Endpoint freshList = r -> page(s, r, posts(s, p -> true), fresh);
        s.register("circle/freshNewList", freshList);
        s.register("circleOpen/getCircleList", freshList);
        s.register("circleOpen/getMarketList", r -> page(s, r, posts(s, p -> "2".equals(str(p, "type"))), fresh));
        SchoolServer.Endpoint search = r -> page(s, r, posts(s, p -> "2".equals(str(p, "type"))
                && (r.param("marketType").isEmpty() || r.param("marketType").equals(str(p, "marketType")))
                && (r.param("marketStatus").isEmpty() || r.param("marketStatus").equals(str(p, "marketStatus")))
                && str(p, "content").contains(r.param("keyWord"))), fresh);
        s.register("circleOpen/serchMarketList", search);
        s.register("circle/serchFreshNewList", search);
        s.register("circle/getSomeoneCircleList", r -> page(s, r, posts(s, p -> r.param("userId").equals(str(p, "userId"))), fresh));
        s.register("circle/getCircleRecentlyPic", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : sorted(posts(s, q -> r.param("userId").equals(str(q, "userId"))), fresh)) {
                for (String pic : str(p, "pictures").split(",")) if (!pic.isEmpty() && out.size() < 4) out.add(pic);
            }
            return out;
        });

        // ---- one post; a deleted or hidden post answers 2000
        SchoolServer.Endpoint info = r -> {
            JsonObject p = post(s, r.param("id").isEmpty() ? r.param("circleId") : r.param("id"));
            if (p == null || bool(p, "hidden")) throw new SchoolServer.Fail("2000", "该动态已被删除");
            JsonArray out = new JsonArray();
            out.add(view(s, p, me(r)));
            return out;
        };
        s.register("circle/postInfo", info);
        s.register("circleOpen/getCircleInfo", info);
        s.register("circleOpen/getMarketInfo", info);

        // ---- comments with their replies, likes
        SchoolServer.Endpoint commentList = r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : comments(s, r.param("circleId"), true)) {
                if (!str(c, "parentId").isEmpty()) continue;
                JsonObject v = commentView(s, c);
                JsonArray subs = new JsonArray();
                for (JsonObject reply : comments(s, r.param("circleId"), true)) {
                    if (str(c, "id").equals(str(reply, "parentId"))) subs.add(commentView(s, reply));
                }
                v.add("subList", subs);
                out.add(v);
            }
            int size = Math.max(1, r.intParam("pageSize", PAGE));
            return SchoolServer.page(out, (Math.max(1, r.intParam("pageNum", 1)) - 1) * size, size);
        };
        s.register("circle/comments", commentList);
        s.register("circleOpen/getCircleComments", commentList);
        s.register("circleOpen/getMarketComments", commentList);
        SchoolServer.Endpoint likeList = r -> {
            JsonObject p = existing(s, r.param("circleId"));
            JsonArray out = new JsonArray();
            for (JsonElement id : likes(p)) {
                JsonObject u = s.user(id.getAsString()), l = new JsonObject();
                l.addProperty("userId", id.getAsString());
                l.addProperty("userType", str(u, "userType"));
                l.addProperty("userSchool", str(u, "schoolId"));
                l.addProperty("nickName", str(u, "nickname"));
                l.addProperty("userName", str(u, "userName"));
                out.add(l);
            }
            return out;
        };
        s.register("circle/likes", likeList);
        s.register("circleOpen/getCircleLikes", likeList);
        s.register("circleOpen/getMarketLikes", likeList);

        // ---- actions
        s.register("circle/likeOperator", r -> {
            JsonObject p = existing(s, r.param("circleId"));
            JsonPrimitive me = new JsonPrimitive(me(r));
            if ("0".equals(r.param("setLike"))) {
                if (!likes(p).contains(me)) {
                    likes(p).add(me);
                    message(s, str(p, "userId"), me(r), "1", p, "");
                }
            } else {
                likes(p).remove(me);
            }
            return "true";
        });
        s.register("circle/sendComment", r -> {
            JsonObject p = existing(s, r.param("circleId")), c = new JsonObject();
            JsonObject parent = r.param("commentId").isEmpty() ? null : s.find("circleComments", "id", r.param("commentId"));
            c.addProperty("id", nextId(s, "circleComments", "C"));
            c.addProperty("circleId", str(p, "id"));
            c.addProperty("userId", me(r));
            c.addProperty("content", r.param("content"));
            c.addProperty("commentTime", now());
            c.addProperty("status", "0");
            // A reply to a reply hangs under the top comment, addressed to the user given.
            c.addProperty("parentId", parent == null ? "" : str(parent, "parentId").isEmpty() ? str(parent, "id") : str(parent, "parentId"));
            c.addProperty("targetUserId", parent == null ? "" : r.param("targetUserId"));
            s.list("circleComments").add(c);
            String to = parent == null ? str(p, "userId") : r.param("targetUserId");
            message(s, to, me(r), parent == null ? "2" : "3", p, r.param("content"));
            return "true";
        });
        s.register("circle/deleteComment", r -> {
            JsonObject c = comment(s, r.param("id"));
            for (JsonObject reply : comments(s, str(c, "circleId"), true)) {
                if (str(c, "id").equals(str(reply, "parentId"))) reply.addProperty("status", "1");
            }
            c.addProperty("status", "1");
            return "true";
        });
        s.register("circle/hideComment", r -> {
            comment(s, r.param("id")).addProperty("status", "2");
            return "true";
        });
        s.register("circle/deleteCircle", r -> {
            existing(s, r.param("id")).addProperty("deleted", true);
            return "true";
        });
        s.register("circle/hideCircle", r -> {
            existing(s, r.param("id")).addProperty("hidden", true);
            return "true";
        });
        s.register("circle/stickCircle", r -> {
            JsonObject p = existing(s, r.param("id"));
            p.addProperty("fresh_top".equals(r.param("place")) ? "freshTop" : "hotTop", "up".equals(r.param("operator")) ? now() : "0");
            return "true";
        });
        s.register("circle/reportCircle", r -> {
            existing(s, r.param("id"));
            JsonObject report = new JsonObject();
            report.addProperty("circleId", r.param("id"));
            report.addProperty("userId", me(r));
            report.addProperty("content", r.param("content"));
            s.list("circleReports").add(report);
            return "true";
        });
        s.register("circle/post", r -> {
            if (r.param("content").trim().isEmpty() && r.files.isEmpty()) throw new SchoolServer.Fail("1", "内容不能为空");
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId(s, "circlePosts", "P"));
            p.addProperty("userId", me(r));
            p.addProperty("content", r.param("content"));
            p.addProperty("type", r.param("type").isEmpty() ? "1" : r.param("type"));
            p.addProperty("marketType", r.param("marketType"));
            p.addProperty("marketStatus", "0");
            p.addProperty("marketTop", "0");
            p.addProperty("score", r.param("score"));
            p.addProperty("duration", r.param("time"));
            List<String> pics = new ArrayList<>();
            for (byte[] bytes : r.files.values()) {
                pics.add("pic-" + p.get("id").getAsString() + "-" + pics.size());
                keep(s, pics.get(pics.size() - 1), bytes);
            }
            p.addProperty("pictures", String.join(",", pics));
            p.addProperty("time", now());
            p.addProperty("hotTop", "0");
            p.addProperty("freshTop", "0");
            p.add("likes", new JsonArray());
            s.list("circlePosts").add(p);
            return "true";
        });
        s.register("circle/turnover", r -> market(s, r.param("id"), "marketStatus", "1"));
        s.register("circle/reGrounding", r -> market(s, r.param("id"), "marketStatus", "0"));
        s.register("circle/alterClassify", r -> market(s, r.param("circleId"), "type", r.param("circleType")));
        s.register("circle/getUserScores", r -> {
            JsonObject out = s.state.getAsJsonObject("circleScoreRules").deepCopy();
            out.addProperty("usableScores", String.valueOf(score(s, me(r))));
            boolean topped = false;
            for (JsonObject p : posts(s, p -> "2".equals(str(p, "type")))) topped |= "1".equals(str(p, "marketTop"));
            out.addProperty("existTop", String.valueOf(topped));
            return out;
        });
        s.register("circle/addTop", r -> {
            JsonObject p = existing(s, r.param("circleId"));
            int cost = Integer.parseInt(r.param("bidScore").isEmpty() ? "0" : r.param("bidScore"));
            if (cost <= 0 || cost > score(s, me(r))) return "false";
            s.state.getAsJsonObject("circleScores").addProperty(me(r), score(s, me(r)) - cost);
            JsonObject top = s.state.getAsJsonObject("circleScoreRules").getAsJsonObject("minScores");
            top.addProperty("bidunitprice", r.param("bidunitprice"));
            top.addProperty("bidduration", r.param("bidduration"));
            p.addProperty("marketTop", "1");
            p.addProperty("freshTop", now());
            return "true";
        });
        s.register("circle/banners", r -> MainEndpoints.pages(s.list("circleBanners"), r.base));
        s.register("circle/freshpapers", r -> {
            int size = Math.max(1, r.intParam("pageSize", PAGE));
            return MainEndpoints.pages(SchoolServer.page(s.list("circleNews"), (Math.max(1, r.intParam("pageNum", 1)) - 1) * size, size), r.base);
        });
        s.register("circle/addviewnum", r -> {
            JsonObject n = s.find("circleNews", "XLH", r.param("xlh"));
            if (n == null) throw new SchoolServer.Fail("1", "文章不存在");
            n.addProperty("VIEWNUM", String.valueOf(Integer.parseInt(str(n, "VIEWNUM")) + 1));
            return "true";
        });
        // Messages before the one numbered timestamp, newest first; the ones handed out are read from then on.
        s.register("circle/messageList", r -> {
            int before = r.param("timestamp").isEmpty() ? Integer.MAX_VALUE : r.intParam("timestamp", 0);
            JsonArray all = s.list("circleMessages"), out = new JsonArray();
            int last = before;
            for (int i = Math.min(all.size(), before) - 1; i >= 0 && out.size() < PAGE; i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (!me(r).equals(str(m, "userId"))) continue;
                out.add(m.deepCopy());
                m.addProperty("readStatus", "1");
                last = i;
            }
            JsonObject list = new JsonObject();
            list.addProperty("timestamp", String.valueOf(last));
            list.add("list", out);
            return list;
        });

        // ---- users, follows, remark names
        s.register("user/getUserProfile", r -> {
            JsonObject u = s.user(r.param("targetUserId"));
            if (u == null) throw new SchoolServer.Fail("1004", "用户不存在");
            JsonObject v = s.view(u);
            v.remove("phone");
            v.remove("bindMobile");
            v.remove("mobileNo");
            v.addProperty("noteName", str(follow(s, me(r), str(u, "userId")), "noteName"));
            return v;
        });
        s.register("user/getAvatarByUser", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.param("userIds").split(",")) {
                JsonObject u = s.user(id), tx = new JsonObject();
                if (u == null || str(u, "avatar").isEmpty()) continue;
                tx.addProperty("USERID", id);
                tx.addProperty("TX", str(u, "avatar"));
                out.add(tx);
            }
            return out;
        });
        s.register("friendShip/getRelationship", r -> {
            String other = r.param("targetUserId");
            boolean mine = follows(s, me(r), other), theirs = follows(s, other, me(r));
            JsonObject o = new JsonObject();
            o.addProperty("noteName", str(follow(s, me(r), other), "noteName"));
            o.addProperty("status", mine && theirs ? "3" : mine ? "1" : theirs ? "2" : "0");
            return o;
        });
        s.register("friendShip/addFriend", r -> {
            if (s.user(r.param("targetUserId")) == null) throw new SchoolServer.Fail("1004", "用户不存在");
            if (!follows(s, me(r), r.param("targetUserId"))) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", me(r));
                f.addProperty("targetUserId", r.param("targetUserId"));
                f.addProperty("noteName", r.param("noteName"));
                s.list("circleFollows").add(f);
                message(s, r.param("targetUserId"), me(r), "0", null, "");
            }
            return "true";
        });
        s.register("friendShip/deleteFriend", r -> {
            s.list("circleFollows").remove(follow(s, me(r), r.param("targetUserId")));
            return "true";
        });
        s.register("friendShip/updateNoteName", r -> {
            JsonObject f = follow(s, me(r), r.param("targetUserId"));
            if (f == null) throw new SchoolServer.Fail("1", "请先关注对方");
            f.addProperty("noteName", r.param("noteName"));
            return "true";
        });
        s.register("friendShip/getMyFollows", r -> people(s, r, false));
        s.register("friendShip/getMyFans", r -> people(s, r, true));

        // ---- campus scenery
        s.register("campusView/TypeForPic", r -> {
            List<JsonObject> pics = new ArrayList<>();
            for (JsonElement e : s.list("campusPics")) {
                JsonObject p = e.getAsJsonObject();
                if ("my".equals(r.param("type")) ? r.param("userId").equals(str(p, "userId")) : "1".equals(str(p, "VERIFY"))) pics.add(p);
            }
            pics.sort("hottest".equals(r.param("type")) ? Comparator.comparingInt(p -> -p.getAsJsonArray("likes").size())
                    : Comparator.comparing((JsonObject p) -> str(p, "time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject p : pics) {
                JsonObject v = p.deepCopy();
                v.remove("likes");
                if (str(p, "PIC_URL").startsWith("/")) v.addProperty("PIC_URL", r.base + str(p, "PIC_URL")); // the seed's pictures
                v.addProperty("LIKE_COUNT", p.getAsJsonArray("likes").size());
                v.addProperty("ISLIKE", p.getAsJsonArray("likes").contains(new JsonPrimitive(r.param("userId"))) ? 1 : 0);
                v.addProperty("XM", str(s.user(str(p, "userId")), "userName"));
                v.addProperty("verifyState", "1");
                out.add(v);
            }
            return out;
        });
        s.register("campusView/addLike", r -> {
            JsonObject p = s.find("campusPics", "PICID", r.param("PICID"));
            if (p == null) throw new SchoolServer.Fail("1", "图片不存在");
            JsonPrimitive me = new JsonPrimitive(me(r));
            if (!p.getAsJsonArray("likes").contains(me)) p.getAsJsonArray("likes").add(me);
            return "true";
        });
        s.register("campusView/addMyPIC", r -> {
            if (r.files.isEmpty()) throw new SchoolServer.Fail("1", "请选择图片");
            for (String name : r.files.keySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("PICID", nextId(s, "campusPics", "V"));
                p.addProperty("userId", me(r));
                p.addProperty("PIC_URL", r.base + "/campus/pic/" + name);
                keep(s, name, r.files.get(name));
                p.addProperty("HEIGHT", "600");
                p.addProperty("WIDTH", "800");
                p.addProperty("VERIFY", "2");
                p.addProperty("time", now());
                p.add("likes", new JsonArray());
                s.list("campusPics").add(p);
            }
            return "1";
        });
        s.register("campusView/delMyPic", r -> {
            JsonObject p = s.find("campusPics", "PICID", r.param("PICID"));
            JsonObject out = new JsonObject();
            out.addProperty("flag", p != null && me(r).equals(str(p, "userId")) && s.list("campusPics").remove(p));
            return out;
        });

        // ---- the pictures kept: post and banner pictures by id (the "-origin" form is the same picture), scenery ones by file name
        s.register("common/post/picture", r -> picture(s, r.param("uuid").replaceFirst("-origin$", "")));
        s.register("campus/pic/", r -> picture(s, r.path.substring(r.path.lastIndexOf('/') + 1)));

        // ---- campus map, punch-card sign-in, school introduction
        s.register("schoolMap/data", r -> s.state.get("schoolMap"));
        s.register("schoolIntro/index", r -> s.state.get("schoolIntro"));
        s.register("userplace/findOpenPermission", r -> {
            JsonObject o = s.state.getAsJsonObject("punchPermission").deepCopy();
            String today = now().substring(0, 10);
            boolean done = false;
            for (JsonElement e : s.list("punchRecords")) {
                JsonObject rec = e.getAsJsonObject();
                done |= me(r).equals(str(rec, "customer_id")) && str(rec, "card_time").startsWith(today);
            }
            o.addProperty("punchCardStatus", done);
            return o;
        });
        s.register("userplace/addPunchCardRecord", r -> {
            if (r.param("place").isEmpty()) throw new SchoolServer.Fail("1", "未获取到位置");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", nextId(s, "punchRecords", "R"));
            rec.addProperty("customer_id", me(r));
            rec.addProperty("place", r.param("place"));
            rec.addProperty("card_time", r.param("card_time").isEmpty() ? now() : r.param("card_time"));
            rec.addProperty("sign_success", "1");
            s.list("punchRecords").add(rec);
            return rec;
        });
        s.register("userplace/findPunchCardRecord", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("punchRecords")) {
                if (me(r).equals(str(e.getAsJsonObject(), "customer_id"))) out.add(e);
            }
            return out;
        });
    }

    private static String me(SchoolServer.Req r) {
        return str(r.me(), "userId");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String nextId(SchoolServer s, String list, String prefix) {
        return prefix + (s.list(list).size() + 1) + "-" + Long.toString(System.nanoTime() % 100000, 36);
    }

    /** Keeps an uploaded picture's bytes in "pictures", under the id or name it is served by. */
    private static void keep(SchoolServer s, String id, byte[] bytes) {
        s.state.getAsJsonObject("pictures").addProperty(id, Base64.getEncoder().encodeToString(bytes));
    }

    /** A kept picture's bytes; an unknown one is not found (HTTP 404, as an unknown path). */
    private static byte[] picture(SchoolServer s, String id) {
        JsonObject pictures = s.state.getAsJsonObject("pictures");
        if (!pictures.has(id)) throw new SchoolServer.Fail("0404", "图片不存在");
        return Base64.getDecoder().decode(str(pictures, id));
    }

    private static JsonArray likes(JsonObject p) {
        if (!p.has("likes")) p.add("likes", new JsonArray());
        return p.getAsJsonArray("likes");
    }

    private static JsonObject post(SchoolServer s, String id) {
        JsonObject p = s.find("circlePosts", "id", id);
        return p == null || bool(p, "deleted") ? null : p;
    }

    private static JsonObject existing(SchoolServer s, String id) {
        JsonObject p = post(s, id);
        if (p == null) throw new SchoolServer.Fail("2000", "该动态已被删除");
        return p;
    }

    private static List<JsonObject> posts(SchoolServer s, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("circlePosts")) {
            JsonObject p = e.getAsJsonObject();
            if (!bool(p, "deleted") && !bool(p, "hidden") && keep.test(p)) out.add(p);
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> posts, Comparator<JsonObject> order) {
        posts.sort(order);
        return posts;
    }

    private static JsonArray page(SchoolServer s, SchoolServer.Req r, List<JsonObject> posts, Comparator<JsonObject> order) {
        sorted(posts, order);
        int from = 0;
        for (int i = 0; i < posts.size(); i++) if (str(posts.get(i), "id").equals(r.param("lastId"))) from = i + 1;
        JsonArray out = new JsonArray();
        String viewer = r.user == null ? "" : str(r.user, "userId");
        for (int i = from; i < posts.size() && out.size() < PAGE; i++) out.add(view(s, posts.get(i), viewer));
        return out;
    }

    /** A post as PostListEntity reads it; isLike "0" means the viewer likes it. */
    private static JsonObject view(SchoolServer s, JsonObject p, String viewer) {
        JsonObject u = s.user(str(p, "userId")), v = new JsonObject();
        for (String k : new String[]{"id", "userId", "content", "pictures", "type", "marketType", "marketStatus", "marketTop", "hotTop", "freshTop"}) {
            v.addProperty(k, str(p, k));
        }
        v.addProperty("originalPictures", str(p, "pictures"));
        v.addProperty("userType", str(u, "userType"));
        v.addProperty("userSchool", str(u, "schoolId"));
        v.addProperty("userName", str(u, "userName"));
        v.addProperty("nickName", str(u, "nickname"));
        v.addProperty("avatar", str(u, "avatar"));
        v.addProperty("unit", deptName(s, str(u, "department")));
        v.addProperty("publishTime", str(p, "time"));
        v.addProperty("freshOrder", str(p, "time"));
        v.addProperty("serversTime", now());
        int comments = comments(s, str(p, "id"), false).size();
        v.addProperty("likeNum", String.valueOf(likes(p).size()));
        v.addProperty("commentNum", String.valueOf(comments));
        v.addProperty("hot", String.valueOf(likes(p).size() + comments));
        v.addProperty("isLike", likes(p).contains(new JsonPrimitive(viewer)) ? "0" : "1");
        v.addProperty("isOldData", "0");
        v.addProperty("status", "0");
        return v;
    }

    /** The post's comments and replies; withHidden keeps the blocked ones (status 2), deleted ones (status 1) never show. */
    private static List<JsonObject> comments(SchoolServer s, String circleId, boolean withHidden) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("circleComments")) {
            JsonObject c = e.getAsJsonObject();
            if (circleId.equals(str(c, "circleId")) && !"1".equals(str(c, "status")) && (withHidden || "0".equals(str(c, "status")))) out.add(c);
        }
        return out;
    }

    private static JsonObject comment(SchoolServer s, String id) {
        JsonObject c = s.find("circleComments", "id", id);
        if (c == null || "1".equals(str(c, "status"))) throw new SchoolServer.Fail("1", "评论不存在");
        return c;
    }

    private static JsonObject commentView(SchoolServer s, JsonObject c) {
        JsonObject u = s.user(str(c, "userId")), t = s.user(str(c, "targetUserId")), v = c.deepCopy();
        v.addProperty("userType", str(u, "userType"));
        v.addProperty("userSchool", str(u, "schoolId"));
        v.addProperty("nickName", str(u, "nickname"));
        v.addProperty("userName", str(u, "userName"));
        v.addProperty("avatar", str(u, "avatar"));
        v.addProperty("unit", deptName(s, str(u, "department")));
        v.addProperty("serversTime", now());
        v.addProperty("targetUserType", str(t, "userType"));
        v.addProperty("targetUserSchool", str(t, "schoolId"));
        v.addProperty("targetNickName", str(t, "nickname"));
        v.addProperty("targetUserName", str(t, "userName"));
        return v;
    }

    private static String market(SchoolServer s, String id, String field, String value) {
        existing(s, id).addProperty(field, value);
        return "true";
    }

    private static int score(SchoolServer s, String userId) {
        JsonObject scores = s.state.getAsJsonObject("circleScores");
        return scores.has(userId) ? scores.get(userId).getAsInt() : 0;
    }

    private static JsonObject follow(SchoolServer s, String userId, String targetUserId) {
        for (JsonElement e : s.list("circleFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (userId.equals(str(f, "userId")) && targetUserId.equals(str(f, "targetUserId"))) return f;
        }
        return null;
    }

    private static boolean follows(SchoolServer s, String userId, String targetUserId) {
        return follow(s, userId, targetUserId) != null;
    }

    /** The user's follows, or fans, in the form FriendListPresenter parses. */
    private static JsonArray people(SchoolServer s, SchoolServer.Req r, boolean fans) {
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("circleFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (!me(r).equals(str(f, fans ? "targetUserId" : "userId"))) continue;
            String other = str(f, fans ? "userId" : "targetUserId");
            JsonObject u = s.user(other), p = new JsonObject();
            p.addProperty("userId", other);
            p.addProperty("userName", str(u, "userName"));
            p.addProperty("nickName", str(u, "nickname").isEmpty() ? str(u, "userName") : str(u, "nickname"));
            p.addProperty("noteName", str(follow(s, me(r), other), "noteName"));
            p.addProperty("sex", str(u, "sex"));
            p.addProperty("department", deptName(s, str(u, "department")));
            p.addProperty("schoolId", str(u, "schoolId"));
            p.addProperty("avatar", str(u, "avatar"));
            p.addProperty("userType", str(u, "userType"));
            p.addProperty("mutuallyFollw", String.valueOf(fans ? follows(s, me(r), other) : follows(s, other, me(r))));
            all.add(p);
        }
        int size = Math.max(1, r.intParam("pageSize", PAGE));
        return SchoolServer.page(all, (Math.max(1, r.intParam("pageNum", 1)) - 1) * size, size);
    }

    private static String deptName(SchoolServer s, String code) {
        JsonObject d = s.find("departments", "BMDM", code);
        return d == null ? "" : str(d, "BMMC");
    }

    /** A circle message to userId about what fromId did: 0 follow, 1 like, 2 comment, 3 reply. */
    private static void message(SchoolServer s, String userId, String fromId, String type, JsonObject post, String text) {
        if (userId.isEmpty() || userId.equals(fromId)) return;
        JsonObject from = s.user(fromId), ext = new JsonObject(), m = new JsonObject();
        ext.addProperty("type", type);
        ext.addProperty("circleId", str(post, "id"));
        ext.addProperty("circle_type", str(post, "type"));
        ext.addProperty("userId", fromId);
        ext.addProperty("userType", str(from, "userType"));
        ext.addProperty("userName", str(from, "nickname").isEmpty() ? str(from, "userName") : str(from, "nickname"));
        ext.addProperty("pl_content", text);
        ext.addProperty("picture", str(from, "avatar"));
        ext.addProperty("likeTime", now());
        m.addProperty("userId", userId);
        m.addProperty("sendTime", now());
        m.addProperty("readStatus", "0");
        m.addProperty("state", "1");
        m.add("ext", ext);
        s.list("circleMessages").add(m);
    }
}
