// Part of the stand-in backend (stubs/server): videos, comments, gifts, guarding, search and user homes.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoRoutes {
    private static final String[] MARITAL = {"未婚", "已婚", "离异", "丧偶"};
    private static final int FEED_BATCH = 10;

    static void register(StubServer server) {
        Store store = server.store;
        // Where each login's feed stands, per region: the feed hands out the next batch until a refresh.
        Map<String, Integer> cursors = new HashMap<>();

        server.route("/api/video/getMultipleVideosAndLives", request -> {
            JSONObject me = request.user();
            String province = request.param("video_province"), city = request.param("video_city");
            List<JSONObject> feed = new ArrayList<>();
            for (JSONObject v : store.all("videos")) {
                if (v.optInt("public", 1) != 2 && inRegion(v, province, city)) feed.add(videoItem(store, v));
            }
            for (JSONObject l : store.all("lives")) {
                if (l.optInt("public", 1) != 2 && inRegion(l, province, city)) feed.add(livesItem(store, l, me).put("content_type", "lives"));
            }
            feed.sort(Comparator.comparing((JSONObject o) -> o.optString("createtime")).reversed());
            String key = request.token + "|" + province + "|" + city;
            int from = "1".equals(request.param("refresh")) ? 0 : cursors.getOrDefault(key, 0);
            JSONArray batch = new JSONArray();
            for (int i = from; i < Math.min(feed.size(), from + FEED_BATCH); i++) batch.put(feed.get(i));
            cursors.put(key, from + batch.length());
            return new JSONObject().put("status", batch.length() > 0 ? 1 : 0).put("videos", batch);
        });

        server.route("/api/video/videoInfo", request -> {
            JSONObject me = request.user();
            JSONObject video = video(store, request);
            return info(store, me, video, has(store, "video_stars", "user_id", me.opt("id"), "video_id", video.opt("id")));
        });

        // The feed's photo posts (SHX_INFO): the same page details as a video's.
        server.route("/api/video/livesInfo", request -> {
            JSONObject me = request.user();
            JSONObject post = store.find("lives", "id", request.require("lives_id", "生活秀不存在"));
            if (post == null) throw new StubServer.ApiError("生活秀不存在");
            return info(store, me, post, has(store, "lives_stars", "user_id", me.opt("id"), "lives_id", post.opt("id")));
        });

        server.route("/api/video/star", request -> {
            JSONObject me = request.user();
            boolean liked = toggle(store, "video_stars", "user_id", me.opt("id"), "video_id", video(store, request).opt("id"));
            return new StubServer.Reply(liked ? "点赞成功" : "已取消点赞", new JSONObject().put("liked", liked ? 1 : 0));
        });

        server.route("/api/video/favorite", request -> {
            JSONObject me = request.user();
            JSONObject poster = user(store, request.require("user_id", "用户不存在"));
            if (poster == null) throw new StubServer.ApiError("用户不存在");
            boolean fav = toggle(store, "favorites", "user_id", me.opt("id"), "fav_id", poster.opt("id"));
            return new StubServer.Reply(fav ? "收藏成功" : "已取消收藏", new JSONObject().put("is_favorite", fav ? 1 : 0));
        });

        server.route("/api/video/play", request -> {
            JSONObject video = video(store, request);
            video.put("views", video.optInt("views") + 1);
            return null;
        });

        server.route("/api/video/search", request -> {
            request.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : store.all("users")) {
                if (matches(u, request.params)) {
                    rows.add(new JSONObject().put("user_id", u.opt("id")).put("username", u.optString("name"))
                            .put("avatar", u.optString("avatar")).put("height", u.optString("height"))
                            .put("weight", u.optString("weight")).put("marital_status", u.optString("marital_status"))
                            .put("qualification", option(store, "qualification", u)));
                }
            }
            return store.page(rows, request.params.containsKey("page") ? Integer.parseInt(request.param("page")) : 1,
                    request.params.containsKey("pagesize") ? Integer.parseInt(request.param("pagesize")) : 10);
        });

        server.route("/api/video/commentList", request -> {
            JSONObject video = video(store, request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.all("video_comments")) {
                if (c.optInt("video_id") == video.optInt("id")) {
                    JSONObject u = user(store, c.opt("user_id"));
                    rows.add(0, new JSONObject().put("comment_id", c.opt("id")).put("user_id", c.opt("user_id"))
                            .put("name", u.optString("name")).put("avatar", u.optString("avatar"))
                            .put("content", c.optString("content")).put("createtime", c.optString("createtime")));
                }
            }
            return store.page(rows, 1, Math.max(1, rows.size()));
        });

        server.route("/api/video/publishComment", request -> {
            JSONObject me = request.user();
            JSONObject video = video(store, request);
            String content = request.require("content", "请输入评论内容");
            store.insert("video_comments", new JSONObject().put("video_id", video.opt("id")).put("user_id", me.opt("id"))
                    .put("content", content).put("createtime", now()));
            return new StubServer.Reply("评论成功", null);
        });

        server.route("/api/video/report", request -> {
            JSONObject me = request.user();
            JSONObject video = video(store, request);
            String type = request.require("type", "请选择举报类型");
            store.insert("video_reports", new JSONObject().put("video_id", video.opt("id")).put("user_id", me.opt("id"))
                    .put("type", type).put("createtime", now()));
            return new StubServer.Reply("举报成功，我们会尽快处理", null);
        });

        server.route("/api/video/giftList", request -> {
            return new JSONObject().put("gifts", new JSONArray(store.all("gifts")));
        });

        server.route("/api/video/giveGiftByBalance", request -> {
            JSONObject me = request.user();
            JSONObject gift = gift(store, request);
            JSONObject receiver = giftReceiver(store, request);
            String balance = "red".equals(request.param("flower_type")) ? "red_flower" : "blue_flower";
            int cost = gift.optInt("flower");
            if (me.optInt(balance) < cost) return new JSONObject().put("low_balance", true);
            me.put(balance, me.optInt(balance) - cost);
            receiver.put("flowers", receiver.optInt("flowers") + cost);
            receiver.put("received_flower_total", receiver.optInt("received_flower_total") + cost);
            store.insert("gift_records", new JSONObject().put("giver_id", me.opt("id")).put("receiver_id", receiver.opt("id"))
                    .put("gift_name", gift.optString("name")).put("flower", cost).put("sending_time", now()));
            return new StubServer.Reply("赠送成功", new JSONObject().put("low_balance", false));
        });

        server.route("/api/video/giveGiftByPay", request -> {
            JSONObject gift = gift(store, request);
            JSONObject receiver = giftReceiver(store, request);
            return order(store, request, "gift", gift.optString("rmb"),
                    new JSONObject().put("gift_id", gift.opt("gift_id")).put("receiver_id", receiver.opt("id")));
        });

        server.route("/api/video/protectType", request -> {
            return new JSONObject().put("list", new JSONArray(store.all("protect_types")));
        });

        server.route("/api/video/protectByPay", request -> {
            JSONObject target = user(store, request.require("user_id", "用户不存在"));
            JSONObject type = store.find("protect_types", "protect_id", request.require("protect_id", "请选择守护类型"));
            if (target == null) throw new StubServer.ApiError("用户不存在");
            if (type == null) throw new StubServer.ApiError("请选择守护类型");
            return order(store, request, "protect", type.optString("rmb"),
                    new JSONObject().put("protect_id", type.opt("protect_id")).put("target_id", target.opt("id")));
        });

        server.route("/api/user/share", request -> {
            JSONObject me = request.user();
            me.put("share_count", me.optInt("share_count") + 1);
            return new StubServer.Reply("分享成功", null);
        });

        server.route("/api/video/postVideo", request -> {
            JSONObject me = request.user();
            String mediaId = request.require("media_id", "请先上传视频");
            if (!server.uploads.containsKey("/vod/" + mediaId)) throw new StubServer.ApiError("视频未上传成功");
            JSONObject video = new JSONObject().put("user_id", me.opt("id")).put("video", "/vod/" + mediaId)
                    .put("cover_image", "").put("title", request.param("title"))
                    .put("public", "2".equals(request.param("public")) ? 2 : 1).put("views", 0).put("is_top", 0)
                    .put("createtime", now());
            for (String f : new String[]{"province", "city", "area", "address", "lng", "lat"}) video.put(f, request.param(f));
            store.insert("videos", video);
            return new StubServer.Reply("发布成功", null);
        });

        server.route("/api/user/myVideos", request -> {
            JSONObject me = request.user();
            JSONArray top = new JSONArray();
            List<JSONObject> rows = new ArrayList<>();
            int page = Integer.parseInt(request.params.getOrDefault("page", "1"));
            for (JSONObject v : store.all("videos")) {
                if (v.optInt("user_id") != me.optInt("id")) continue;
                if (v.optInt("is_top") == 1) {
                    if (page == 1) top.put(videoItem(store, v));
                } else {
                    rows.add(0, videoItem(store, v));
                }
            }
            return store.page(rows, page, Integer.parseInt(request.params.getOrDefault("pagesize", "10"))).put("top_list", top);
        });

        server.route("/api/video/deleteVideo", request -> {
            JSONObject me = request.user();
            JSONObject video = video(store, request);
            if (video.optInt("user_id") != me.optInt("id")) throw new StubServer.ApiError("只能删除自己的视频");
            store.all("videos").remove(video);
            return new StubServer.Reply("删除成功", null);
        });

        server.route("/api/video/userHomePage", request -> {
            JSONObject me = request.user();
            JSONObject u = user(store, request.param("user_id"));
            if (u == null) throw new StubServer.ApiError("用户不存在");
            int videos = 0, lives = 0;
            for (JSONObject v : store.all("videos")) if (v.optInt("user_id") == u.optInt("id") && v.optInt("public", 1) != 2) videos++;
            for (JSONObject l : store.all("lives")) if (l.optInt("user_id") == u.optInt("id") && l.optInt("public", 1) != 2) lives++;
            return new JSONObject().put("name", u.optString("name")).put("vip", u.optString("vip"))
                    .put("bio", u.optString("bio")).put("avatar", u.optString("avatar"))
                    .put("background_image", u.optString("background_image"))
                    .put("followed", count(store, "follows", "user_id", u.opt("id")))
                    .put("got_stars", u.optInt("flowers")).put("be_favorites", count(store, "favorites", "fav_id", u.opt("id")))
                    .put("i_have_followed", has(store, "follows", "user_id", me.opt("id"), "target_id", u.opt("id")) ? 1 : 0)
                    .put("video_total", videos).put("lives_total", lives)
                    .put("ranking_country", rank(store, u, 0)).put("ranking_province", rank(store, u, 1))
                    .put("ranking_city", rank(store, u, 2)).put("ranking_area", rank(store, u, 3));
        });

        server.route("/api/video/userVideos", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : store.all("videos")) {
                if (v.optString("user_id").equals(request.param("user_id")) && v.optInt("public", 1) != 2) {
                    rows.add(0, videoItem(store, v));
                }
            }
            return store.page(rows, Integer.parseInt(request.params.getOrDefault("page", "1")),
                    Integer.parseInt(request.params.getOrDefault("pagesize", "10")));
        });

        server.route("/api/video/popularityNotice", request -> store.all("rqb_notice").get(0));

        server.route("/api/video/popularityCategory", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : store.all("rqb_categories")) {
                list.put(new JSONObject().put("category_id", c.opt("category_id")).put("name", c.optString("name")));
            }
            return new JSONObject().put("list", list);
        });

        server.route("/api/video/popularityListNew", request -> {
            JSONObject category = store.find("rqb_categories", "category_id", request.param("category_id"));
            if (category == null) throw new StubServer.ApiError("榜单不存在");
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : store.all("users")) {
                if (category.optString("gender").equals(u.optString("gender"))
                        && matches(u, "current_residence_province", request.param("province"))
                        && matches(u, "current_residence_city", request.param("city"))
                        && matches(u, "current_residence_area", request.param("area"))) {
                    users.add(u);
                }
            }
            users.sort(Comparator.comparingInt((JSONObject u) -> u.optInt("flowers")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : users) {
                rows.add(new JSONObject().put("user_id", u.opt("id")).put("avatar", u.optString("avatar"))
                        .put("username", u.optString("name")).put("flowers", u.optInt("flowers")).put("gender", u.optString("gender")));
            }
            JSONObject ad = category.getJSONObject("ad");
            return store.page(rows, Integer.parseInt(request.params.getOrDefault("page", "1")),
                    Integer.parseInt(request.params.getOrDefault("pagesize", "10")))
                    .put("ad", new JSONObject().put("image", ad.optString("image")).put("url", ad.optString("url")));
        });
    }

    /** A feed page's details: the poster's guardians, follow and favourite state, like state, views, VIP. */
    private static JSONObject info(Store store, JSONObject me, JSONObject post, boolean liked) throws JSONException {
        JSONObject owner = user(store, post.opt("user_id"));
        JSONArray guardian = new JSONArray();
        for (JSONObject type : store.all("protect_types")) {
            JSONArray list = new JSONArray();
            for (JSONObject g : store.all("protects")) {
                if (g.optInt("target_id") == owner.optInt("id") && g.optString("protect_type").equals(type.optString("name"))) {
                    JSONObject u = user(store, g.opt("user_id"));
                    int given = 0;
                    for (JSONObject r : store.all("gift_records")) {
                        if (r.optInt("giver_id") == u.optInt("id") && r.optInt("receiver_id") == owner.optInt("id")) given += r.optInt("flower");
                    }
                    list.put(new JSONObject().put("avatar", u.optString("avatar"))
                            .put("username", u.optString("name")).put("flower", given));
                }
            }
            if (list.length() > 0) {
                guardian.put(new JSONObject().put("title", type.optString("name"))
                        .put("image", type.optString("image")).put("user_list", list));
            }
        }
        return new JSONObject().put("guardian", guardian)
                .put("followed", has(store, "follows", "user_id", me.opt("id"), "target_id", owner.opt("id")) ? 1 : 0)
                .put("liked", liked ? 1 : 0)
                .put("collected", has(store, "favorites", "user_id", me.opt("id"), "fav_id", owner.opt("id")) ? 1 : 0)
                .put("views", post.optInt("views")).put("user_vip", owner.optString("vip"));
    }

    private static JSONObject user(Store store, Object id) {
        return store.find("users", "id", id);
    }

    private static JSONObject video(Store store, Request request) throws StubServer.ApiError {
        JSONObject video = store.find("videos", "id", request.require("video_id", "视频不存在"));
        if (video == null) throw new StubServer.ApiError("视频不存在");
        return video;
    }

    private static JSONObject gift(Store store, Request request) throws StubServer.ApiError {
        JSONObject gift = store.find("gifts", "gift_id", request.require("gift_id", "请选择礼物"));
        if (gift == null) throw new StubServer.ApiError("请选择礼物");
        return gift;
    }

    /** The gift goes to the given user, else to the poster of the given video or post. */
    private static JSONObject giftReceiver(Store store, Request request) throws StubServer.ApiError {
        JSONObject post = !request.param("video_id").isEmpty() ? store.find("videos", "id", request.param("video_id"))
                : !request.param("lives_id").isEmpty() ? store.find("lives", "id", request.param("lives_id")) : null;
        JSONObject receiver = user(store, !request.param("user_id").isEmpty() ? request.param("user_id")
                : post == null ? "" : post.opt("user_id"));
        if (receiver == null) throw new StubServer.ApiError("接收人不存在");
        return receiver;
    }

    /** Stores an unpaid order and returns what the app hands to Alipay or WeChat Pay. */
    private static JSONObject order(Store store, Request request, String kind, String amount, JSONObject what)
            throws StubServer.ApiError, JSONException {
        JSONObject me = request.user();
        String method = request.param("pay_method");
        if (!method.equals("alipay") && !method.equals("wxpay")) throw new StubServer.ApiError("请选择支付方式");
        String no = kind + store.randomDigits(12);
        store.insert("orders", what.put("user_id", me.opt("id")).put("kind", kind).put("amount", amount)
                .put("pay_method", method).put("out_trade_no", no).put("status", "unpaid"));
        if (method.equals("alipay")) {
            // Alipay's app payment takes a signed order string, with the app id, the order details
            // and a signature made with the merchant's key. This one holds only the trade number,
            // the stored "rmb" amount and the kind, joined as plain form fields, and has no app id
            // and no signature.
            return new JSONObject().put("alipay_info", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + kind);
        }
        // WeChat Pay's app payment takes an appid and partnerid that belong to the merchant, a
        // prepayid issued by WeChat Pay, and a sign computed from the other fields with the
        // merchant key. Here the appid and partnerid are fixed strings, the prepayid is this
        // server's own trade number, and the noncestr and sign are each an unrelated random hex
        // string.
        return new JSONObject().put("wxpay_info", new JSONObject().put("appid", "wx-stub").put("partnerid", "stub-partner")
                .put("prepayid", no).put("noncestr", store.randomToken()).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("package", "Sign=WXPay").put("sign", store.randomToken()));
    }

    private static JSONObject videoItem(Store store, JSONObject v) throws JSONException {
        JSONObject u = user(store, v.opt("user_id"));
        return new JSONObject().put("video_id", v.opt("id")).put("user_id", v.opt("user_id"))
                .put("username", u.optString("name")).put("avatar", u.optString("avatar"))
                .put("video", v.optString("video")).put("cover_image", v.optString("cover_image"))
                .put("title", v.optString("title")).put("content_type", "video").put("lives_id", "")
                .put("views", v.optInt("views")).put("stars", count(store, "video_stars", "video_id", v.opt("id")))
                .put("public", v.optInt("public", 1)).put("createtime", v.optString("createtime"));
    }

    private static JSONObject livesItem(Store store, JSONObject l, JSONObject me) throws JSONException {
        JSONObject u = user(store, l.opt("user_id"));
        JSONArray images = l.has("images") ? l.getJSONArray("images") : new JSONArray();
        return new JSONObject().put("lives_id", l.opt("id")).put("user_id", l.opt("user_id"))
                .put("name", u.optString("name")).put("username", u.optString("name"))
                .put("avatar", u.optString("avatar")).put("gender", u.optString("gender"))
                .put("level", u.optInt("level", 1)).put("content", l.optString("content")).put("title", l.optString("content"))
                .put("images", images).put("cover_image", images.length() > 0 ? images.get(0) : "")
                .put("stars", count(store, "lives_stars", "lives_id", l.opt("id")))
                .put("comments", count(store, "lives_comments", "lives_id", l.opt("id")))
                .put("liked", has(store, "lives_stars", "user_id", me.opt("id"), "lives_id", l.opt("id")) ? 1 : 0)
                .put("views", l.optInt("views")).put("createtime", l.optString("createtime"));
    }

    /** Whether a user passes the search filters the app sends (a filter on a field the user lacks fails). */
    private static boolean matches(JSONObject u, Map<String, String> filters) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            String key = f.getKey(), value = f.getValue();
            boolean ok;
            switch (key) {
                case "page":
                case "pagesize":
                    continue;
                case "gender":
                    ok = u.optString("gender").equals("1".equals(value) ? "男" : "女");
                    break;
                case "age_range":
                    ok = !u.optString("birthday").isEmpty()
                            && inRange(Period.between(LocalDate.parse(u.optString("birthday")), LocalDate.now()).getYears(), value);
                    break;
                case "height_range":
                    ok = inRange(u.optInt("height", -1), value);
                    break;
                case "marital_status":
                    ok = u.optString("marital_status").equals(MARITAL[Integer.parseInt(value)]);
                    break;
                case "identity":
                case "qualification":
                    ok = matches(u, key + "_id", value);
                    break;
                default:
                    ok = matches(u, key, value);
            }
            if (!ok) return false;
        }
        return true;
    }

    /** The name of the user's choice in an option list (qualification, ...), else "". */
    static String option(Store store, String kind, JSONObject u) {
        JSONObject option = store.find(kind, "id", u.optString(kind + "_id", "-"));
        return option != null ? option.optString("name") : "";
    }

    private static boolean matches(JSONObject u, String field, String value) {
        return value.isEmpty() || value.equals(u.optString(field));
    }

    private static boolean inRange(int n, String range) {
        String[] ends = range.split("-");
        return n >= Integer.parseInt(ends[0]) && n <= Integer.parseInt(ends[1]);
    }

    private static boolean inRegion(JSONObject row, String province, String city) {
        return matches(row, "province", province) && matches(row, "city", city);
    }

    /** The user's place by received flowers among all users (level 0) or those sharing 1..level residence parts. */
    private static int rank(Store store, JSONObject u, int level) {
        String[] parts = {"current_residence_province", "current_residence_city", "current_residence_area"};
        int rank = 1;
        for (JSONObject o : store.all("users")) {
            boolean same = true;
            for (int i = 0; i < level; i++) same &= o.optString(parts[i]).equals(u.optString(parts[i]));
            if (same && o.optInt("flowers") > u.optInt("flowers")) rank++;
        }
        return rank;
    }

    private static boolean has(Store store, String collection, String f1, Object v1, String f2, Object v2) {
        for (JSONObject r : store.all(collection)) {
            if (r.optString(f1).equals(String.valueOf(v1)) && r.optString(f2).equals(String.valueOf(v2))) return true;
        }
        return false;
    }

    /** Adds the pair, or removes it when present; returns whether it is there now. */
    private static boolean toggle(Store store, String collection, String f1, Object v1, String f2, Object v2) throws JSONException {
        if (store.all(collection).removeIf(r -> r.optString(f1).equals(String.valueOf(v1)) && r.optString(f2).equals(String.valueOf(v2)))) {
            return false;
        }
        store.insert(collection, new JSONObject().put(f1, v1).put(f2, v2));
        return true;
    }

    private static int count(Store store, String collection, String field, Object value) {
        int n = 0;
        for (JSONObject r : store.all(collection)) if (r.optString(field).equals(String.valueOf(value))) n++;
        return n;
    }

    /** Stored paths are served by this server; full URLs pass through. */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
