// Part of the stand-in backend (stubs/server): the main screen, messages, chat, update and push.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class MainRoutes {
    static void register(StubServer server) {
        Store store = server.store;

        server.route("/api/index/serviceRecommendation", request -> {
            return new JSONObject().put("list", new JSONArray(store.all("service_recommend")));
        });

        server.route("/api/user/banner", request -> {
            JSONArray banner = new JSONArray();
            for (JSONObject row : store.all("banners")) {
                banner.put(new JSONObject().put("image", row.getString("image"))
                        .put("type", row.getString("type")).put("url", row.getString("url")));
            }
            return new JSONObject().put("banner", banner);
        });

        server.route("/api/user/bannerDetail", request -> {
            JSONObject row = store.find("banners", "id", request.require("id", "缺少参数"));
            if (row == null) throw new StubServer.ApiError("内容不存在");
            return new JSONObject().put("content", row.getString("content"));
        });

        // The running pageant of the province asked for (none given: the national one).
        server.route("/api/index/pageantInfo", request -> {
            JSONObject row = store.find("pageants", "province", request.param("province"));
            if (row == null) return new StubServer.Reply("该地区暂无选美大赛", new JSONObject().put("activity", 0));
            return new JSONObject(row.toString()).put("activity", 1);
        });

        // Update packages are served as files under /download/ (see StubServer: GET of a stored upload).
        for (JSONObject row : store.all("versions")) {
            server.uploads.put("/download/" + row.optString("file"), ("goddess " + row.optString("version_name")).getBytes(StandardCharsets.UTF_8));
        }
        server.route("/api/common/checkVersion", request -> {
            JSONObject latest = latestVersion(store, request.param("platform"));
            boolean hasNew = latest != null && compareVersions(latest.getString("version_name"), request.param("current_version")) > 0;
            JSONObject data = new JSONObject().put("has_new", hasNew);
            if (hasNew) {
                data.put("content", latest.getString("content")).put("enforce", latest.getBoolean("enforce"))
                        .put("download_url", request.base + "/download/" + latest.getString("file"));
            }
            return data;
        });

        server.route("/api/user/bindJpushID", request -> {
            request.user().put("registration_id", request.require("registration_id", "缺少registration_id"));
            return null;
        });

        // System messages: one dialog per type, listed, read and deleted by the recipient ("to_id"; sender "user_id").
        server.route("/api/systemmessage/dialogList", request -> {
            int me = request.user().getInt("id");
            List<String> types = new ArrayList<>();
            JSONArray list = new JSONArray();
            for (int i = store.all("messages").size() - 1; i >= 0; i--) {
                JSONObject row = store.all("messages").get(i);
                if (row.optInt("to_id") != me || types.contains(row.getString("type"))) continue;
                types.add(row.getString("type"));
                int unread = 0;
                for (JSONObject other : systemMessages(store, me, row.getString("type"))) {
                    if (!other.optBoolean("read")) unread++;
                }
                list.put(new JSONObject().put("type", row.getString("type")).put("title", row.getString("title"))
                        .put("createtime", row.getString("time")).put("unread", unread));
            }
            return new JSONObject().put("list", list);
        });

        server.route("/api/systemmessage/deleteDialog", request -> {
            int me = request.user().getInt("id");
            store.all("messages").removeAll(systemMessages(store, me, request.require("type", "缺少参数")));
            return new StubServer.Reply("删除成功", null);
        });

        server.route("/api/systemmessage/messageList", request -> {
            int me = request.user().getInt("id");
            String type = request.require("type", "缺少参数");
            List<JSONObject> rows = systemMessages(store, me, type);
            Collections.reverse(rows);
            JSONObject page = store.page(rows, parse(request.param("page")), parse(request.param("pagesize")));
            JSONArray shown = new JSONArray();
            for (int i = 0; i < page.getJSONArray("data").length(); i++) {
                JSONObject row = page.getJSONArray("data").getJSONObject(i).put("read", true);
                JSONObject item = new JSONObject(row.toString()).put("message_id", row.getString("id"));
                JSONObject from = store.find("users", "id", row.optInt("user_id"));
                if (from != null) {
                    item.put("user_id", from.getString("id")).put("name", from.optString("name")).put("avatar", from.optString("avatar"));
                }
                shown.put(item);
            }
            page.put("data", shown).put("last_last", page.getInt("last_page"));
            return new JSONObject().put(type, page);
        });

        server.route("/api/systemmessage/messageDetail", request -> {
            JSONObject row = store.find("messages", "id", request.require("message_id", "缺少参数"));
            if (row == null || row.optInt("to_id") != request.user().getInt("id")) throw new StubServer.ApiError("消息不存在");
            row.put("read", true);
            return new JSONObject().put("title", row.getString("title")).put("time", row.getString("time"))
                    .put("content", row.opt("content"));
        });

        // Private messages between two users ("from", "to"); a removed dialog is hidden for its remover only.
        server.route("/api/message/dialogList", request -> {
            int me = request.user().getInt("id");
            List<Integer> others = new ArrayList<>();
            JSONArray list = new JSONArray();
            List<JSONObject> chats = store.all("chats");
            for (int i = chats.size() - 1; i >= 0; i--) {
                JSONObject row = chats.get(i);
                int other = row.getInt("from") == me ? row.getInt("to") : row.getInt("from");
                if (!visible(row, me) || others.contains(other)) continue;
                others.add(other);
                int unread = 0;
                for (JSONObject m : chat(store, me, other)) {
                    if (m.getInt("to") == me && !m.optBoolean("read")) unread++;
                }
                JSONObject user = store.find("users", "id", other);
                list.put(new JSONObject().put("user_id", String.valueOf(other)).put("name", user.optString("name"))
                        .put("avatar", user.optString("avatar")).put("msg", row.getString("content"))
                        .put("time", row.getString("time")).put("unread", unread));
            }
            return new JSONObject().put("list", list);
        });

        server.route("/api/message/removeDialog", request -> {
            int me = request.user().getInt("id");
            for (JSONObject row : chat(store, me, Integer.parseInt(request.require("user_id", "缺少参数")))) {
                row.put("hidden_" + me, true);
            }
            return new StubServer.Reply("删除成功", null);
        });

        // The page of up to 10 messages before message_id (none given: the latest), oldest first.
        server.route("/api/message/getOldMessage", request -> {
            JSONObject me = request.user();
            List<JSONObject> rows = chat(store, me.getInt("id"), otherUser(store, request).getInt("id"));
            int end = rows.size();
            if (!request.param("message_id").isEmpty()) {
                end = 0;
                while (end < rows.size() && rows.get(end).getInt("id") < Integer.parseInt(request.param("message_id"))) end++;
            }
            return chatItems(store, me, rows.subList(Math.max(0, end - 10), end));
        });

        server.route("/api/message/getNewMessage", request -> {
            JSONObject me = request.user();
            int after = request.param("message_id").isEmpty() ? 0 : Integer.parseInt(request.param("message_id"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : chat(store, me.getInt("id"), otherUser(store, request).getInt("id"))) {
                if (row.getInt("id") > after) rows.add(row);
            }
            return chatItems(store, me, rows);
        });

        server.route("/api/message/sendMessage", request -> {
            JSONObject me = request.user();
            JSONObject other = otherUser(store, request);
            String content = request.require("content", "请输入内容");
            store.insert("chats", new JSONObject().put("from", me.getInt("id")).put("to", other.getInt("id"))
                    .put("content", content).put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            return new StubServer.Reply("发送成功", null);
        });

        // Wallet top-up orders: stored unpaid, then handed to the payment stand-ins.
        server.route("/api/alipay/recharge", request -> {
            JSONObject order = rechargeOrder(store, request, "alipay");
            // This order string has no sign parameter. The order string that the Alipay app SDK
            // takes must carry a signature over its parameters, so a real Alipay client would not
            // accept this one.
            return new JSONObject().put("alipay_info", "app_id=goddess&out_trade_no=" + order.getString("out_trade_no")
                    + "&total_amount=" + order.getString("money"));
        });

        server.route("/api/wxpay/recharge", request -> {
            JSONObject order = rechargeOrder(store, request, "wxpay");
            // Here noncestr and sign are random tokens. WeChat Pay's app payment call needs sign
            // to be a signature computed over the other fields with the merchant key, so the
            // WeChat client would refuse this request.
            return new JSONObject().put("wxpay_info", new JSONObject().put("appid", "wxgoddess").put("partnerid", "1900000001")
                    .put("prepayid", order.getString("out_trade_no")).put("noncestr", store.randomToken())
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay")
                    .put("sign", store.randomToken()));
        });
    }

    private static JSONObject latestVersion(Store store, String platform) {
        JSONObject latest = null;
        for (JSONObject row : store.all("versions")) {
            if (row.optString("platform").equals(platform)
                    && (latest == null || compareVersions(row.optString("version_name"), latest.optString("version_name")) > 0)) {
                latest = row;
            }
        }
        return latest;
    }

    /** Compares dotted version names number by number; a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JSONObject> systemMessages(Store store, int me, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.all("messages")) {
            if (row.optInt("to_id") == me && row.optString("type").equals(type)) rows.add(row);
        }
        return rows;
    }

    private static boolean visible(JSONObject row, int me) {
        return (row.optInt("from") == me || row.optInt("to") == me) && !row.optBoolean("hidden_" + me);
    }

    /** The visible messages between me and other, oldest first. */
    private static List<JSONObject> chat(Store store, int me, int other) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.all("chats")) {
            if (visible(row, me) && (row.optInt("from") == other || row.optInt("to") == other)) rows.add(row);
        }
        return rows;
    }

    private static JSONObject otherUser(Store store, Request request) throws StubServer.ApiError {
        JSONObject other = store.find("users", "id", request.param("user_id"));
        if (other == null) throw new StubServer.ApiError("用户不存在");
        return other;
    }

    /** The rows as the chat screen reads them; what I receive is read from now on. */
    private static JSONArray chatItems(Store store, JSONObject me, List<JSONObject> rows) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject row : rows) {
            boolean mine = row.getInt("from") == me.getInt("id");
            if (!mine) row.put("read", true);
            items.put(new JSONObject().put("message_id", row.getString("id")).put("position", mine ? "right" : "left")
                    .put("avatar", store.find("users", "id", row.getInt("from")).optString("avatar"))
                    .put("content", row.getString("content")).put("time", row.getString("time")));
        }
        return items;
    }

    private static JSONObject rechargeOrder(Store store, Request request, String method) throws StubServer.ApiError, JSONException {
        JSONObject user = request.user();
        String money = request.require("money", "请输入充值金额");
        try {
            if (Double.parseDouble(money) <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("请输入正确的充值金额");
        }
        return store.insert("recharge_orders", new JSONObject().put("user_id", user.getInt("id")).put("money", money)
                .put("pay_method", method).put("status", "unpaid").put("out_trade_no", "CZ" + store.randomDigits(12)));
    }
}
