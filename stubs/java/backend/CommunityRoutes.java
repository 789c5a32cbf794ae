// Stand-in for the app's backend, which can't be had: the community (posts, topics, comments,
// likes, follows, publishing, reports and blocks).
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Collections: posts (id, article_type 0 image/text, 1 video, 2 question; userId, title, content,
 * pics, video_url, video_tag, address, tag_id, createtime), tags (id, title, pic, kind "p" the hot
 * row, "c" the type grid), post_likes (cl_id, userId), topic_follows (userId, follow_userid),
 * post_comments (id, cl_id, c_id "0" or the comment replied under, userId, rep_userid, content,
 * createtime), comment_likes (comment_id, userId), reports (cl_id, userId), black_users (userId,
 * black_userid). Counts, the viewer's likes and follows, names and pictures are computed on each
 * answer; the posts of users the viewer blocked are left out.
 */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.COMMUNITY_TOP_TAG_LIST, CommunityRoutes::topTags);
        s.on(ApiUrls.HOT_TAG_LIST, CommunityRoutes::hotTags);
        s.on(ApiUrls.COMMUNITY_LIST, CommunityRoutes::list);
        s.on(ApiUrls.COMMUNITY_FOLLOW_LIST, CommunityRoutes::followPosts);
        s.on(ApiUrls.COMMUNITY_FOLLOW_USER_LIST, CommunityRoutes::followUsers);
        s.on(ApiUrls.COMMUNITY_RECOMMEND_USER_LIST, CommunityRoutes::recommendUsers);
        s.on(ApiUrls.COMMUNITY_USER_INFO, CommunityRoutes::userInfo);
        s.on(ApiUrls.USER_ARTICLE_LIST, req -> userPosts(req, false));
        s.on(ApiUrls.USER_VIDEO_LIST, req -> userPosts(req, true));
        s.on(ApiUrls.COMMUNITY_DETAIL, CommunityRoutes::detail);
        s.on(ApiUrls.COMMUNITY_RELATED_LIST, CommunityRoutes::related);
        s.on(ApiUrls.ADD_LIKE, req -> like(req, true));
        s.on(ApiUrls.DEL_LIKE, req -> like(req, false));
        s.on(ApiUrls.ADD_FOLLOW, req -> follow(req, true));
        s.on(ApiUrls.DEL_FOLLOW, req -> follow(req, false));
        s.on(ApiUrls.COMMENT_LIST, CommunityRoutes::comments);
        s.on(ApiUrls.COMMENT_CHILD_LIST, CommunityRoutes::replies);
        s.on(ApiUrls.ADD_COMMENT, CommunityRoutes::addComment);
        s.on(ApiUrls.DEL_COMMENT, CommunityRoutes::deleteComment);
        s.on(ApiUrls.ADD_COMMENT_LIKE, req -> likeComment(req, true));
        s.on(ApiUrls.DEL_COMMENT_LIKE, req -> likeComment(req, false));
        s.on(ApiUrls.ADD_ARTICLE, req -> publish(req, 0));
        s.on(ApiUrls.ADD_VIDEO, req -> publish(req, 1));
        s.on(ApiUrls.ADD_QUESTION, req -> publish(req, 2));
        s.on(ApiUrls.ADD_REPORT, CommunityRoutes::report);
        s.on(ApiUrls.ADD_BLACK_USER, CommunityRoutes::block);
    }

    private static String viewerId(Request req) {
        JsonObject u = req.user();
        return u == null ? null : Store.text(u, "userId");
    }

    private static boolean has(Store store, String name, String k1, String v1, String k2, String v2) {
        return v1 != null && v2 != null && !store.where(name, o -> v1.equals(Store.text(o, k1)) && v2.equals(Store.text(o, k2))).isEmpty();
    }

    private static int count(Store store, String name, String key, String value) {
        return store.where(name, o -> value != null && value.equals(Store.text(o, key))).size();
    }

    private static JsonObject post(Store store, String id) {
        JsonObject p = store.find("posts", "id", id);
        if (p == null) throw Reply.fail("内容不存在");
        return p;
    }

    /** A post as the app shows it, for the viewer. */
    static JsonObject card(Request req, JsonObject p) {
        String id = Store.text(p, "id"), author = Store.text(p, "userId"), viewer = viewerId(req);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("article_id", id);
        c.add("article_type", p.get("article_type"));
        c.addProperty("userid", author);
        JsonObject u = req.store.find("users", "userId", author);
        c.addProperty("nickname", u == null ? "" : Store.text(u, "nickname"));
        c.addProperty("user_pic", u == null ? "" : GoodsRoutes.url(req, Store.text(u, "pic")));
        c.addProperty("fs_num", count(req.store, "topic_follows", "follow_userid", author));
        c.addProperty("video_num", req.store.where("posts", o -> author.equals(Store.text(o, "userId"))
                && o.get("article_type").getAsInt() == 1).size());
        for (String f : new String[]{"title", "content", "video_tag", "address", "createtime", "tag_id"}) {
            c.addProperty(f, Store.text(p, f) == null ? "" : Store.text(p, f));
        }
        c.addProperty("video_url", GoodsRoutes.url(req, Store.text(p, "video_url")));
        JsonArray pics = new JsonArray();
        if (p.has("pics")) {
            for (JsonElement e : p.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("pic", GoodsRoutes.url(req, e.getAsString()));
                pics.add(pic);
            }
        }
        c.add("pic_list", pics);
        c.addProperty("pic", pics.size() > 0 ? pics.get(0).getAsJsonObject().get("pic").getAsString() : "");
        c.addProperty("comment_num", count(req.store, "post_comments", "cl_id", id));
        c.addProperty("like_num", count(req.store, "post_likes", "cl_id", id));
        c.addProperty("is_like", has(req.store, "post_likes", "cl_id", id, "userId", viewer) ? 1 : 0);
        c.addProperty("is_follow", has(req.store, "topic_follows", "userId", viewer, "follow_userid", author) ? 1 : 0);
        c.addProperty("shareUrl", req.baseUrl + "community/share/" + id);
        return c;
    }

    /** The posts that pass test, newest first, without those of users the viewer blocked. */
    private static List<JsonObject> posts(Request req, Predicate<JsonObject> test) {
        String viewer = viewerId(req);
        List<JsonObject> out = req.store.where("posts", p -> test.test(p)
                && !has(req.store, "black_users", "userId", viewer, "black_userid", Store.text(p, "userId")));
        out.sort(Comparator.comparing((JsonObject p) -> Store.text(p, "createtime")).reversed());
        return out;
    }

    private static JsonObject cards(Request req, List<JsonObject> posts) {
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(posts)) a.add(card(req, req.store.find("posts", "id", Store.text(e.getAsJsonObject(), "id"))));
        return Reply.ok(a);
    }

    private static JsonObject tag(Request req, JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(t, "id"));
        o.addProperty("tag_id", Store.text(t, "id"));
        o.addProperty("title", Store.text(t, "title"));
        o.addProperty("pic", GoodsRoutes.url(req, Store.text(t, "pic")));
        return o;
    }

    /** The tags of kind, the most posted-in first. */
    private static JsonArray tags(Request req, String kind) {
        List<JsonObject> list = req.store.where("tags", t -> kind == null || kind.equals(Store.text(t, "kind")));
        list.sort(Comparator.comparingInt((JsonObject t) -> -count(req.store, "posts", "tag_id", Store.text(t, "id"))));
        JsonArray a = new JsonArray();
        for (JsonObject t : list) a.add(tag(req, t));
        return a;
    }

    private static JsonObject topTags(Request req) {
        JsonObject d = new JsonObject();
        d.add("p_data", tags(req, "p"));
        d.add("c_data", tags(req, "c"));
        return Reply.ok(d);
    }

    private static JsonObject hotTags(Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : tags(req, null)) all.add(e.getAsJsonObject());
        return Reply.ok(req.page(all));
    }

    /**
     * The posts of tag_id, or all posts; the first page of all posts carries the hot-topic row
     * (article_type 11) after its second post.
     */
    private static JsonObject list(Request req) {
        String tagId = req.param("tag_id", "");
        JsonObject r = cards(req, posts(req, p -> tagId.isEmpty() || tagId.equals(Store.text(p, "tag_id"))));
        if (tagId.isEmpty() && req.intParam("page", 1) == 1) {
            JsonArray data = r.getAsJsonArray("data");
            JsonObject row = new JsonObject();
            row.addProperty("id", "tags");
            row.addProperty("article_type", 11);
            JsonArray hot = new JsonArray();
            for (JsonElement t : tags(req, "p")) if (hot.size() < 3) hot.add(t);
            row.add("list", hot);
            JsonArray out = new JsonArray();
            for (int i = 0; i < data.size(); i++) {
                out.add(data.get(i));
                if (i == 1) out.add(row);
            }
            if (data.size() < 2) out.add(row);
            r.add("data", out);
        }
        return r;
    }

    private static JsonObject followPosts(Request req) {
        String viewer = Store.text(req.requireUser(), "userId");
        return cards(req, posts(req, p -> has(req.store, "topic_follows", "userId", viewer, "follow_userid", Store.text(p, "userId"))));
    }

    private static JsonObject related(Request req) {
        JsonObject p = post(req.store, req.required("cl_id"));
        int type = p.get("article_type").getAsInt();
        String id = Store.text(p, "id");
        return cards(req, posts(req, o -> !id.equals(Store.text(o, "id")) && o.get("article_type").getAsInt() == type));
    }

    private static JsonObject userPosts(Request req, boolean videos) {
        String userId = req.required("userid");
        return cards(req, posts(req, p -> userId.equals(Store.text(p, "userId")) && (p.get("article_type").getAsInt() == 1) == videos));
    }

    private static JsonObject detail(Request req) {
        return Reply.ok(card(req, post(req.store, req.required("cl_id"))));
    }

    /** A community user as the viewer sees them. */
    private static JsonObject person(Request req, JsonObject u) {
        String id = Store.text(u, "userId"), viewer = viewerId(req);
        JsonObject o = new JsonObject();
        o.addProperty("userid", id);
        o.addProperty("follow_userid", id);
        o.addProperty("nickname", Store.text(u, "nickname"));
        o.addProperty("user_pic", GoodsRoutes.url(req, Store.text(u, "pic")));
        o.addProperty("sign", Store.text(u, "sign") == null ? "" : Store.text(u, "sign"));
        int fans = count(req.store, "topic_follows", "follow_userid", id);
        o.addProperty("fs_num", fans);
        o.addProperty("fs_count", String.valueOf(fans));
        o.addProperty("follow_num", count(req.store, "topic_follows", "userId", id));
        int videos = req.store.where("posts", p -> id.equals(Store.text(p, "userId")) && p.get("article_type").getAsInt() == 1).size();
        int all = count(req.store, "posts", "userId", id);
        o.addProperty("t_num", all);
        o.addProperty("a_num", all - videos);
        o.addProperty("v_num", videos);
        o.addProperty("is_follow", has(req.store, "topic_follows", "userId", viewer, "follow_userid", id) ? 1 : 0);
        return o;
    }

    private static JsonObject userInfo(Request req) {
        JsonObject u = req.store.find("users", "userId", req.required("userid"));
        if (u == null) throw Reply.fail("用户不存在");
        return Reply.ok(person(req, u));
    }

    private static JsonObject persons(Request req, List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(users)) a.add(person(req, req.store.find("users", "userId", Store.text(e.getAsJsonObject(), "userId"))));
        return Reply.ok(a);
    }

    private static JsonObject followUsers(Request req) {
        String viewer = Store.text(req.requireUser(), "userId");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : req.store.where("topic_follows", f -> viewer.equals(Store.text(f, "userId")))) {
            JsonObject u = req.store.find("users", "userId", Store.text(f, "follow_userid"));
            if (u != null) users.add(u);
        }
        return persons(req, users);
    }

    /** Users who have posted, other than the viewer, those with the most fans first. */
    private static JsonObject recommendUsers(Request req) {
        String viewer = viewerId(req);
        List<JsonObject> users = req.store.where("users", u -> !Store.text(u, "userId").equals(viewer)
                && count(req.store, "posts", "userId", Store.text(u, "userId")) > 0);
        users.sort(Comparator.comparingInt((JsonObject u) -> -count(req.store, "topic_follows", "follow_userid", Store.text(u, "userId"))));
        return persons(req, users);
    }

    private static JsonObject like(Request req, boolean add) {
        String viewer = Store.text(req.requireUser(), "userId");
        String id = Store.text(post(req.store, req.required("cl_id")), "id");
        req.store.list("post_likes").removeIf(l -> id.equals(Store.text(l, "cl_id")) && viewer.equals(Store.text(l, "userId")));
        if (add) {
            JsonObject l = new JsonObject();
            l.addProperty("cl_id", id);
            l.addProperty("userId", viewer);
            req.store.list("post_likes").add(l);
        }
        return Reply.ok();
    }

    private static JsonObject follow(Request req, boolean add) {
        String viewer = Store.text(req.requireUser(), "userId");
        String userId = req.required("userid");
        if (req.store.find("users", "userId", userId) == null) throw Reply.fail("用户不存在");
        if (userId.equals(viewer)) throw Reply.fail("不能关注自己");
        req.store.list("topic_follows").removeIf(f -> viewer.equals(Store.text(f, "userId")) && userId.equals(Store.text(f, "follow_userid")));
        if (add) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", viewer);
            f.addProperty("follow_userid", userId);
            req.store.list("topic_follows").add(f);
        }
        return Reply.ok();
    }

    private static JsonObject comment(Request req, JsonObject c) {
        String id = Store.text(c, "id"), viewer = viewerId(req);
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "cl_id", "c_id", "content", "createtime"}) o.addProperty(f, Store.text(c, f));
        o.addProperty("userid", Store.text(c, "userId"));
        JsonObject u = req.store.find("users", "userId", Store.text(c, "userId"));
        o.addProperty("nickname", u == null ? "" : Store.text(u, "nickname"));
        o.addProperty("user_pic", u == null ? "" : GoodsRoutes.url(req, Store.text(u, "pic")));
        String rep = Store.text(c, "rep_userid");
        JsonObject ru = rep == null ? null : req.store.find("users", "userId", rep);
        o.addProperty("rep_userid", ru == null ? "" : rep);
        o.addProperty("rep_nickname", ru == null ? "" : Store.text(ru, "nickname"));
        o.addProperty("likes_count", count(req.store, "comment_likes", "comment_id", id));
        o.addProperty("is_like", has(req.store, "comment_likes", "comment_id", id, "userId", viewer) ? 1 : 0);
        o.addProperty("status", 1);
        o.addProperty("forbidden", 0);
        o.addProperty("page", 1);
        return o;
    }

    private static List<JsonObject> repliesOf(Store store, String commentId) {
        return store.where("post_comments", c -> commentId.equals(Store.text(c, "c_id")));
    }

    /** A post's comments, newest first, each with its first four replies and their count. */
    private static JsonObject comments(Request req) {
        String id = Store.text(post(req.store, req.required("cl_id")), "id");
        List<JsonObject> top = req.store.where("post_comments", c -> id.equals(Store.text(c, "cl_id")) && "0".equals(Store.text(c, "c_id")));
        top.sort(Comparator.comparing((JsonObject c) -> Store.text(c, "createtime")).reversed());
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(top)) {
            JsonObject c = req.store.find("post_comments", "id", Store.text(e.getAsJsonObject(), "id"));
            JsonObject o = comment(req, c);
            List<JsonObject> replies = repliesOf(req.store, Store.text(c, "id"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < replies.size() && i < 4; i++) list.add(comment(req, replies.get(i)));
            o.add("c_list", list);
            o.addProperty("c_count", replies.size());
            a.add(o);
        }
        JsonObject r = Reply.ok(a);
        r.addProperty("count", top.size());
        return r;
    }

    private static JsonObject replies(Request req) {
        List<JsonObject> replies = repliesOf(req.store, req.required("comment_id"));
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(replies)) a.add(comment(req, req.store.find("post_comments", "id", Store.text(e.getAsJsonObject(), "id"))));
        return Reply.ok(a);
    }

    /** A comment on cl_id, or a reply under comment_id (to rep_userid); answers it (its fields at the top too). */
    private static JsonObject addComment(Request req) {
        String viewer = Store.text(req.requireUser(), "userId");
        String id = Store.text(post(req.store, req.required("cl_id")), "id");
        String content = req.param("content", "").trim();
        if (content.isEmpty()) throw Reply.fail("请输入评论内容");
        String parent = req.param("comment_id", "0");
        if (!"0".equals(parent)) {
            JsonObject p = req.store.find("post_comments", "id", parent);
            if (p == null) throw Reply.fail("评论不存在");
            // a reply to a reply goes under the comment that reply is under
            if (!"0".equals(Store.text(p, "c_id"))) parent = Store.text(p, "c_id");
        }
        JsonObject c = new JsonObject();
        c.addProperty("cl_id", id);
        c.addProperty("c_id", parent);
        c.addProperty("userId", viewer);
        c.addProperty("rep_userid", req.param("rep_userid", ""));
        c.addProperty("content", content);
        c.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        req.store.add("post_comments", c);
        JsonObject view = comment(req, c);
        JsonObject r = Reply.ok(view);
        for (String k : view.keySet()) r.add(k, view.get(k));
        r.addProperty("status", Reply.OK);
        return r;
    }

    /** Deletes the viewer's own comment with its replies. */
    private static JsonObject deleteComment(Request req) {
        String viewer = Store.text(req.requireUser(), "userId");
        JsonObject c = req.store.find("post_comments", "id", req.required("comment_id"));
        if (c == null) throw Reply.fail("评论不存在");
        if (!viewer.equals(Store.text(c, "userId"))) throw Reply.fail("只能删除自己的评论");
        String id = Store.text(c, "id");
        req.store.remove("post_comments", "c_id", id);
        req.store.remove("post_comments", "id", id);
        req.store.remove("comment_likes", "comment_id", id);
        return Reply.ok();
    }

    private static JsonObject likeComment(Request req, boolean add) {
        String viewer = Store.text(req.requireUser(), "userId");
        String id = req.required("comment_id");
        if (req.store.find("post_comments", "id", id) == null) throw Reply.fail("评论不存在");
        req.store.list("comment_likes").removeIf(l -> id.equals(Store.text(l, "comment_id")) && viewer.equals(Store.text(l, "userId")));
        if (add) {
            JsonObject l = new JsonObject();
            l.addProperty("comment_id", id);
            l.addProperty("userId", viewer);
            req.store.list("comment_likes").add(l);
        }
        return Reply.ok();
    }

    /**
     * A new post of type (0 image/text: title, content, pic "url,url", address; 1 video: video_url;
     * 2 question). It needs a title or text; a video post needs its video.
     */
    private static JsonObject publish(Request req, int type) {
        String viewer = Store.text(req.requireUser(), "userId");
        String title = req.param("title", "").trim(), content = req.param("content", "").trim();
        if (title.isEmpty() && content.isEmpty()) throw Reply.fail("请输入内容");
        JsonArray pics = new JsonArray();
        for (String pic : req.param("pic", "").split(",")) if (!pic.trim().isEmpty()) pics.add(pic.trim());
        String video = req.param("video_url", "");
        if (type == 1 && video.isEmpty()) throw Reply.fail("请选择视频");
        JsonObject p = new JsonObject();
        p.addProperty("article_type", type);
        p.addProperty("userId", viewer);
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.add("pics", pics);
        p.addProperty("video_url", video);
        p.addProperty("address", req.param("address", ""));
        p.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        req.store.add("posts", p);
        return Reply.ok(card(req, p));
    }

    private static JsonObject report(Request req) {
        String viewer = Store.text(req.requireUser(), "userId");
        String id = Store.text(post(req.store, req.required("cl_id")), "id");
        if (!has(req.store, "reports", "cl_id", id, "userId", viewer)) {
            JsonObject r = new JsonObject();
            r.addProperty("cl_id", id);
            r.addProperty("userId", viewer);
            req.store.list("reports").add(r);
        }
        JsonObject r = Reply.ok();
        r.addProperty("msg", "举报成功");
        return r;
    }

    private static JsonObject block(Request req) {
        String viewer = Store.text(req.requireUser(), "userId");
        String userId = req.required("userid");
        if (req.store.find("users", "userId", userId) == null) throw Reply.fail("用户不存在");
        if (userId.equals(viewer)) throw Reply.fail("不能拉黑自己");
        if (!has(req.store, "black_users", "userId", viewer, "black_userid", userId)) {
            JsonObject b = new JsonObject();
            b.addProperty("userId", viewer);
            b.addProperty("black_userid", userId);
            req.store.list("black_users").add(b);
        }
        JsonObject r = Reply.ok();
        r.addProperty("msg", "已拉黑");
        return r;
    }
}
