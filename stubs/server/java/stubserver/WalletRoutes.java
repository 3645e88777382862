// Part of the stand-in backend (stubs/server): wallet, check-in, team, records and posts.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Registers the wallet, check-in, team, gift, follow, remark and life-show endpoints on a
 * StubServer. Each route is a lambda that reads form fields through Request, reads or changes rows
 * of the shared Store, and returns data, a Reply or throws ApiError. Most routes call
 * request.user() first, so a missing or unknown token fails with 401 before anything changes. List
 * routes gather rows newest id first through mine or newest and pass them to page, which reads
 * "page" and "pagesize". StubServer runs every handler inside synchronized(store), so the
 * check-then-insert steps here never interleave with another request.
 */
class WalletRoutes {
    static void register(StubServer server) {
        Store store = server.store;

        server.route("/api/user/myWallet", request -> {
            JSONObject u = request.user();
            // The flower total is the sum of the three colours, e.g. red 3, gold 2 and blue 5 give
            // flower 10; money amounts go out as two-decimal strings.
            int red = u.optInt("red_flower"), gold = u.optInt("gold_flower"), blue = u.optInt("blue_flower");
            return new JSONObject().put("money", money(u.optDouble("money", 0)))
                    .put("withdrawal_total", money(u.optDouble("withdrawal_total", 0)))
                    .put("received_flower_total", u.optInt("received_flower_total"))
                    .put("withdrawable_flower", u.optInt("withdrawable_flower"))
                    .put("red_flower", red).put("gold_flower", gold).put("blue_flower", blue)
                    .put("flower", red + gold + blue);
        });

        // Needs no login; the tips come from the seeded "texts" row named withdrawal_tips.
        server.route("/api/user/withdrawalInfo", request -> new JSONObject().put("tips",
                store.find("texts", "name", "withdrawal_tips").getString("content")));

        server.route("/api/user/withdrawal", request -> {
            JSONObject u = request.user();
            // Fields are checked in this order after login, so the screen shows the message of the
            // first empty one.
            String amountText = request.require("amount", "请输入提现金额");
            String account = request.require("account", "请输入支付宝账号");
            String name = request.require("username", "请输入姓名");
            double amount;
            try {
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError("提现金额有误");
            }
            if (amount <= 0) throw new StubServer.ApiError("提现金额有误");
            double balance = u.optDouble("money", 0);
            // The 1e-9 slack lets a user withdraw the whole balance when float arithmetic left it
            // a hair low, e.g. a balance of 1.0 - 0.9 is 0.09999999999999998 and a request for 0.1
            // still passes.
            if (amount > balance + 1e-9) throw new StubServer.ApiError("可提现金额不足");
            // The balance stays a double on the user row, while the record below keeps the amount
            // as a formatted string.
            u.put("money", balance - amount).put("withdrawal_total", u.optDouble("withdrawal_total", 0) + amount);
            store.insert("withdrawals", new JSONObject().put("user_id", u.getInt("id")).put("account", account)
                    .put("username", name).put("title", "提现到支付宝" + account).put("amount", money(amount))
                    .put("createtime", now()));
            // A Reply with null data is sent as "data": null with this message.
            return new StubServer.Reply("提现申请已提交", null);
        });

        server.route("/api/user/withdrawalRecord", request ->
                page(store, request, mine(store, "withdrawals", "user_id", request.user())));

        server.route("/api/user/signList", request -> {
            JSONObject u = request.user();
            Set<String> days = signDays(store, u);
            boolean today = days.contains(LocalDate.now().toString());
            int streak = streak(days);
            // Slots already done this week: with today signed, (streak-1)%7+1 gives 1..7, so a
            // 7-day streak shows all seven done rather than none; without today it is streak%7.
            // Example: signed the three days before today, not today: done is 3.
            int done = today ? (streak - 1) % 7 + 1 : streak % 7;
            JSONArray list = new JSONArray();
            for (int i = 0; i < 7; i++) {
                // Status 2 marks a signed slot, 1 the slot today's sign-in would fill (only when
                // today is unsigned), 0 a later one; in the example slots 0-2 are 2, slot 3 is 1,
                // the rest 0.
                list.put(new JSONObject().put("status", i < done ? 2 : i == done && !today ? 1 : 0));
            }
            // sign_total counts every distinct date ever signed, not only the current streak.
            return new JSONObject().put("list", list).put("sign_total", days.size())
                    .put("sign_instruction", store.find("texts", "name", "sign_instruction").getString("content"));
        });

        server.route("/api/user/sign", request -> {
            JSONObject u = request.user();
            Set<String> days = signDays(store, u);
            String today = LocalDate.now().toString();
            // At most one sign-in per calendar day, keyed by the ISO date string that streak also
            // compares.
            if (days.contains(today)) throw new StubServer.ApiError("今天已经签到过了");
            // Today is not in days yet, so streak counts up to yesterday; the reward cycles 1..7,
            // e.g. six prior days give day 7 and +7 blue flowers, seven prior days start over at
            // day 1.
            int day = streak(days) % 7 + 1;
            u.put("blue_flower", u.optInt("blue_flower") + day);
            store.insert("signs", new JSONObject().put("user_id", u.getInt("id")).put("date", today)
                    .put("sign_time", now()).put("title", "第" + day + "天签到").put("flower", day));
            return new StubServer.Reply("签到成功", new JSONObject().put("flower", day));
        });

        server.route("/api/user/mySignRecord", request -> page(store, request, mine(store, "signs", "user_id", request.user())));

        server.route("/api/user/myTeam", request -> {
            JSONObject u = request.user();
            // Team means direct invitees only: users whose invited_by is the caller's id.
            List<JSONObject> team = team(store, u, false);
            int rebate = 0;
            // Rebate flowers are summed here and sent as a string.
            for (JSONObject r : mine(store, "rebates", "user_id", u)) rebate += r.optInt("flower");
            // The qrcode path is relative; StubServer rewrites "/static/..." values to full
            // addresses on the way out, and serves that picture as a QR code of the same invite
            // link given as "url".
            return new JSONObject().put("qrcode", "/static/qrcode/" + u.getInt("id") + ".png")
                    .put("total_sub", team.size()).put("vip_sub", team(store, u, true).size())
                    .put("total_rebate", String.valueOf(rebate))
                    .put("share_image", "/static/share.png")
                    .put("avatar", u.optString("avatar")).put("nickname", u.optString("name"))
                    .put("url", request.base + "/invite?inviter=" + u.getInt("id"));
        });

        server.route("/api/user/teamUser", request -> page(store, request, members(team(store, request.user(), false))));
        server.route("/api/user/teamVIPUser", request -> page(store, request, members(team(store, request.user(), true))));

        server.route("/api/user/rebateRecord", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : mine(store, "rebates", "user_id", request.user())) {
                JSONObject from = store.find("users", "id", r.optInt("from_id"));
                rows.add(new JSONObject().put("avatar", from.optString("avatar")).put("nickname", from.optString("name"))
                        .put("createtime", r.optString("createtime")).put("title", r.optString("title"))
                        .put("flower", r.optString("flower")));
            }
            return page(store, request, rows);
        });

        // Gifts sent and received; the other side's name, picture and id go with each row.
        server.route("/api/user/flowerSendingRecord", request -> giftRows(store, request, "giver_id", "receiver"));
        // mineField picks which side of a gift record is the caller; other names the opposite
        // side, e.g. "giver" reads giver_id and writes giver_name and giver_id.
        server.route("/api/user/flowerReceivingRecord", request -> giftRows(store, request, "receiver_id", "giver"));

        server.route("/api/user/myGuardianList", request -> {
            JSONObject u = request.user();
            List<JSONObject> rows = new ArrayList<>();
            // Protect rows whose target is the caller: these are the people guarding the caller,
            // shown by their user_id together with the protect type.
            for (JSONObject p : mine(store, "protects", "target_id", u)) {
                rows.add(person(store, u, p.optInt("user_id")).put("protect_type", p.optString("protect_type"))
                        .put("begin_time", p.optString("begin_time")));
            }
            return page(store, request, rows);
        });

        server.route("/api/user/myProtectList", request -> {
            JSONObject u = request.user();
            List<JSONObject> rows = new ArrayList<>();
            // The reverse direction: the people the caller protects, shown by target_id, without a
            // protect type.
            for (JSONObject p : mine(store, "protects", "user_id", u)) {
                rows.add(person(store, u, p.optInt("target_id")).put("begin_time", p.optString("begin_time")));
            }
            return page(store, request, rows);
        });

        server.route("/api/user/myFollowList", request -> {
            JSONObject u = request.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : mine(store, "follows", "user_id", u)) {
                int other = f.optInt("target_id");
                // mutual is 1 when the followed user also follows the caller back.
                rows.add(person(store, u, other).put("mutual", follows(store, other, u.getInt("id")) ? 1 : 0));
            }
            return page(store, request, rows);
        });

        server.route("/api/user/myFans", request -> {
            JSONObject u = request.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : mine(store, "follows", "target_id", u)) {
                JSONObject fan = store.find("users", "id", f.optInt("user_id"));
                // person() may have put the caller's remark in "name"; this put replaces it with
                // the fan's own name, and the remark goes separately under "remark".
                rows.add(person(store, u, fan.getInt("id")).put("name", fan.optString("name"))
                        .put("remark", remark(store, u, fan.getInt("id"))));
            }
            return page(store, request, rows);
        });

        server.route("/api/user/setRemark", request -> {
            JSONObject u = request.user();
            String target = request.require("user_id", "用户不存在");
            // The id is looked up as text against each user's id, so it must match exactly, e.g.
            // "05" finds no user with id 5.
            if (store.find("users", "id", target) == null) throw new StubServer.ApiError("用户不存在");
            String text = request.require("remark", "请输入备注");
            JSONObject row = null;
            // An existing remark for this target is updated in place, which keeps one row per
            // caller and target.
            for (JSONObject r : mine(store, "remarks", "user_id", u)) if (target.equals(r.optString("target_id"))) row = r;
            // parseInt cannot fail here, because the user lookup above already matched this text
            // to a numeric id.
            if (row == null) row = store.insert("remarks", new JSONObject().put("user_id", u.getInt("id")).put("target_id", Integer.parseInt(target)));
            row.put("remark", text);
            return new StubServer.Reply("备注成功", null);
        });

        // The follow endpoint (GRZX_GZ): option 1 follows, 2 unfollows.
        server.route("/api/user/follow", request -> {
            JSONObject u = request.user();
            JSONObject target = store.find("users", "id", request.require("user_id", "用户不存在"));
            // Following oneself gets the same "user not found" error as an unknown id.
            if (target == null || target.getInt("id") == u.getInt("id")) throw new StubServer.ApiError("用户不存在");
            int me = u.getInt("id"), other = target.getInt("id");
            // Any existing follow edge is removed first, so following twice leaves one row, and
            // unfollowing needs no separate lookup.
            store.all("follows").removeIf(f -> f.optInt("user_id") == me && f.optInt("target_id") == other);
            // Any option other than "1", including a missing one, ends as an unfollow.
            if (!"1".equals(request.param("option"))) return new StubServer.Reply("已取消关注", new JSONObject().put("followed", 0));
            store.insert("follows", new JSONObject().put("user_id", me).put("target_id", other).put("createtime", now()));
            // Only a new follow notifies the target, as a "fans" message with empty content.
            notify(store, other, "fans", me, "关注了你", "");
            return new StubServer.Reply("关注成功", new JSONObject().put("followed", 1));
        });

        // Life-show posts. user_id -1 lists the caller's own posts; others see public ones only.
        server.route("/api/lives/livesList", request -> {
            JSONObject u = request.user();
            int owner = "-1".equals(request.param("user_id")) ? u.getInt("id") : Integer.parseInt(request.require("user_id", "用户不存在"));
            List<JSONObject> rows = new ArrayList<>();
            // The owner sees all of their posts; anyone else sees only those with public 1.
            for (JSONObject l : newest(store, "lives", x -> x.optInt("user_id") == owner && (owner == u.optInt("id") || x.optInt("public") == 1))) {
                rows.add(live(store, u, l));
            }
            return page(store, request, rows);
        });

        server.route("/api/lives/publishLives", request -> {
            JSONObject u = request.user();
            String content = request.param("content").trim(), images = request.param("images").trim();
            if (content.isEmpty() && images.isEmpty()) throw new StubServer.ApiError("请输入文字或者选择图片");
            JSONArray pics = new JSONArray();
            // Empty pieces are dropped, e.g. "a.jpg,,b.jpg" gives two pictures.
            for (String p : images.split(",")) if (!p.isEmpty()) pics.put(p);
            store.insert("lives", new JSONObject().put("user_id", u.getInt("id")).put("content", content).put("images", pics)
                    .put("public", "2".equals(request.param("public")) ? 2 : 1).put("views", 0).put("createtime", now()));
            return new StubServer.Reply("发布成功", null);
        });

        server.route("/api/lives/deleteLives", request -> {
            // The post is looked up before login is checked, so an unknown post reports that error
            // even without a token.
            JSONObject l = lives(store, request);
            if (l.optInt("user_id") != request.user().getInt("id")) throw new StubServer.ApiError("只能删除自己的生活秀");
            store.all("lives").remove(l);
            // Deleting a post also removes its comments and likes, so the counts in live() never
            // refer to a post that is gone.
            store.all("lives_comments").removeIf(c -> c.optInt("lives_id") == l.optInt("id"));
            store.all("lives_stars").removeIf(c -> c.optInt("lives_id") == l.optInt("id"));
            return new StubServer.Reply("删除成功", null);
        });

        server.route("/api/lives/view", request -> {
            JSONObject l = lives(store, request);
            // Needs no login; returning null sends "data": null with msg "ok".
            l.put("views", l.optInt("views") + 1);
            return null;
        });

        server.route("/api/lives/star", request -> {
            JSONObject u = request.user(), l = lives(store, request);
            int me = u.getInt("id"), id = l.getInt("id");
            // removeIf returns true when a like existed, so the call both detects and undoes it;
            // otherwise a like is added. The reply's liked is the new state.
            boolean liked = store.all("lives_stars").removeIf(s -> s.optInt("lives_id") == id && s.optInt("user_id") == me);
            if (!liked) store.insert("lives_stars", new JSONObject().put("lives_id", id).put("user_id", me));
            return new StubServer.Reply(liked ? "已取消点赞" : "点赞成功", new JSONObject().put("liked", liked ? 0 : 1));
        });

        server.route("/api/lives/commentList", request -> {
            JSONObject l = lives(store, request);
            List<JSONObject> rows = new ArrayList<>();
            // Needs no login; comments come newest first.
            for (JSONObject c : newest(store, "lives_comments", x -> x.optInt("lives_id") == l.optInt("id"))) {
                JSONObject by = store.find("users", "id", c.optInt("user_id"));
                rows.add(new JSONObject().put("user_id", by.getInt("id")).put("name", by.optString("name"))
                        .put("avatar", by.optString("avatar")).put("gender", by.optString("gender"))
                        .put("content", c.optString("content")).put("createtime", c.optString("createtime")));
            }
            return page(store, request, rows);
        });

        server.route("/api/lives/publishComment", request -> {
            JSONObject u = request.user(), l = lives(store, request);
            String content = request.require("content", "请输入评论内容");
            store.insert("lives_comments", new JSONObject().put("lives_id", l.getInt("id")).put("user_id", u.getInt("id"))
                    .put("content", content).put("createtime", now()));
            JSONArray pics = l.optJSONArray("images");
            // Commenting on one's own post sends no notification.
            if (l.optInt("user_id") != u.getInt("id")) {
                // The message carries the post's first picture, or "" for a text-only post.
                notify(store, l.optInt("user_id"), "comment", u.getInt("id"), "评论了你的生活秀：" + content,
                        new JSONObject().put("image", pics != null && pics.length() > 0 ? pics.getString(0) : ""));
            }
            return new StubServer.Reply("评论成功", null);
        });
    }

    private static String now() {
        // Local server time to the minute, e.g. "2024-01-05 09:30" in shape; this is the text
        // every createtime and time field holds.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static String money(double value) {
        // Two decimals, e.g. 3.5 becomes "3.50".
        return String.format("%.2f", value);
    }

    private static JSONObject page(Store store, Request request, List<JSONObject> rows) throws JSONException {
        // Defaults are page 1, size 10; if page parses but pagesize does not, the parsed page is
        // kept with size 10. Store.page also turns a page below 1 into 1 and a size of 0 or less
        // into 10.
        int page = 1, size = 10;
        try {
            page = Integer.parseInt(request.param("page"));
            size = Integer.parseInt(request.param("pagesize"));
        } catch (NumberFormatException ignored) {
        }
        return store.page(rows, page, size);
    }

    /** The rows of a collection that match, newest (highest id) first. */
    private static List<JSONObject> newest(Store store, String collection, Predicate<JSONObject> match) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.all(collection)) if (match.test(row)) rows.add(row);
        // Ids are small positive ints, so subtraction gives the descending order without overflow.
        rows.sort((a, b) -> b.optInt("id") - a.optInt("id"));
        return rows;
    }

    private static List<JSONObject> mine(Store store, String collection, String field, JSONObject user) {
        // Compares with optInt, so a row without the field counts as 0 and matches no real user.
        return newest(store, collection, row -> row.optInt(field) == user.optInt("id"));
    }

    private static Set<String> signDays(Store store, JSONObject user) {
        Set<String> days = new HashSet<>();
        // The set drops duplicate dates, so only distinct days count.
        for (JSONObject s : mine(store, "signs", "user_id", user)) days.add(s.optString("date"));
        return days;
    }

    /** Days signed in a row up to today (or up to yesterday if today is not signed yet). */
    private static int streak(Set<String> days) {
        LocalDate day = LocalDate.now();
        // An unsigned today does not break the streak: counting starts at yesterday. Example:
        // signed yesterday and the day before, not today, gives 2.
        if (!days.contains(day.toString())) day = day.minusDays(1);
        int streak = 0;
        while (days.contains(day.toString())) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    private static List<JSONObject> team(Store store, JSONObject user, boolean vipOnly) {
        // VIP means is_vip equal to 1; any other value is not VIP.
        return newest(store, "users", u -> u.optInt("invited_by") == user.optInt("id") && (!vipOnly || u.optInt("is_vip") == 1));
    }

    private static List<JSONObject> members(List<JSONObject> team) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : team) {
            rows.add(new JSONObject().put("avatar", u.optString("avatar")).put("nickname", u.optString("name"))
                    .put("createtime", u.optString("createtime")).put("is_vip", u.optInt("is_vip")));
        }
        return rows;
    }

    private static JSONObject giftRows(Store store, Request request, String mineField, String other)
            throws StubServer.ApiError, JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : mine(store, "gift_records", mineField, request.user())) {
            JSONObject o = store.find("users", "id", g.optInt(other + "_id"));
            rows.add(new JSONObject().put("avatar", o.optString("avatar")).put(other + "_name", o.optString("name"))
                    .put(other + "_id", o.getInt("id")).put("gift_name", g.optString("gift_name"))
                    .put("flower", g.optInt("flower")).put("sending_time", g.optString("sending_time")));
        }
        return page(store, request, rows);
    }

    private static String remark(Store store, JSONObject viewer, int target) {
        // mine lists newest first, so the newest matching remark wins; no remark gives "".
        for (JSONObject r : mine(store, "remarks", "user_id", viewer)) if (r.optInt("target_id") == target) return r.optString("remark");
        return "";
    }

    /** Another user as the lists show them: the viewer's remark, if any, stands for the name. */
    private static JSONObject person(Store store, JSONObject viewer, int id) throws JSONException {
        JSONObject u = store.find("users", "id", id);
        String remark = remark(store, viewer, id);
        // A non-empty remark replaces the user's name; an empty one keeps it.
        return new JSONObject().put("user_id", id).put("name", remark.isEmpty() ? u.optString("name") : remark)
                .put("avatar", u.optString("avatar")).put("bio", u.optString("bio"));
    }

    private static boolean follows(Store store, int from, int to) {
        for (JSONObject f : store.all("follows")) if (f.optInt("user_id") == from && f.optInt("target_id") == to) return true;
        return false;
    }

    private static void notify(Store store, int to, String type, int from, String title, Object content) throws JSONException {
        // content is either a string or a JSON object, e.g. the picture holder sent for comments.
        store.insert("messages", new JSONObject().put("to_id", to).put("type", type).put("user_id", from)
                .put("title", title).put("content", content).put("time", now()));
    }

    private static JSONObject lives(Store store, Request request) throws StubServer.ApiError {
        // A missing lives_id and an unknown one give the same error message.
        JSONObject l = store.find("lives", "id", request.require("lives_id", "生活秀不存在"));
        if (l == null) throw new StubServer.ApiError("生活秀不存在");
        return l;
    }

    private static int count(Store store, String collection, int livesId) {
        int n = 0;
        for (JSONObject row : store.all(collection)) if (row.optInt("lives_id") == livesId) n++;
        return n;
    }

    private static JSONObject live(Store store, JSONObject viewer, JSONObject l) throws JSONException {
        JSONObject by = store.find("users", "id", l.optInt("user_id"));
        boolean liked = false;
        for (JSONObject s : store.all("lives_stars")) {
            // liked ends true if any like row belongs to both this post and the viewer.
            liked |= s.optInt("lives_id") == l.getInt("id") && s.optInt("user_id") == viewer.getInt("id");
        }
        return new JSONObject().put("lives_id", l.getInt("id")).put("user_id", by.getInt("id"))
                .put("images", l.optJSONArray("images") == null ? new JSONArray() : l.getJSONArray("images"))
                .put("content", l.optString("content")).put("stars", count(store, "lives_stars", l.getInt("id")))
                .put("comments", count(store, "lives_comments", l.getInt("id"))).put("createtime", l.optString("createtime"))
                .put("name", by.optString("name")).put("avatar", by.optString("avatar"))
                .put("gender", by.optString("gender")).put("level", by.optInt("level", 1)).put("liked", liked ? 1 : 0);
    }
}
