// Part of the stand-in backend (stubs/server): blind-date sign-ups.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class BlindDateRoutes {
    private static final String[] MARITAL = {"未婚", "已婚", "离异", "丧偶"};
    /** Entrant lists: path -> kind of sign-up. */
    private static final String[][] LISTS = {{"cityGirls", "city"}, {"travelUserList", "travel"},
            {"govUserList", "gov"}, {"richList", "rich"}, {"SoninlawGirls", "soninlaw"},
            {"relocatedHouseholdsList", "relocated"}};
    /** Entrant details: path -> id param. */
    private static final String[][] DETAILS = {{"govInfo", "record_id"}, {"richinfo", "rich_id"},
            {"soninlawInfo", "record_id"}, {"relocatedHouseholdsInfo", "record_id"}};

    static void register(StubServer server) {
        Store store = server.store;

        server.route("/api/blinddate/blinddateList", request -> {
            JSONObject data = new JSONObject();
            for (JSONObject topic : store.all("blind_date_topics")) {
                JSONObject section = copy(topic);
                String kind = section.getString("kind");
                if (kind.equals("city")) {
                    section.put("fee", new JSONObject().put("girl", fees(store, "city_girl")).put("boy", fees(store, "city_boy")));
                } else if (kind.equals("vip")) {
                    section.put("fee", fees(store, "vip"));
                } else if (kind.equals("rich")) {
                    section.put("service_type", fees(store, "rich"));
                } else if (kind.equals("gov")) {
                    section.put("list", new JSONArray(store.all("gov_sessions")));
                } else if (kind.equals("travel")) {
                    JSONArray domestic = new JSONArray(), overseas = new JSONArray();
                    for (JSONObject trip : store.all("travel_activities")) {
                        if (inRegion(request, trip, "")) (trip.optBoolean("overseas") ? overseas : domestic).put(trip);
                    }
                    section.put("list", new JSONObject().put("domestic", domestic).put("overseas", overseas));
                }
                data.put(kind.equals("relocated") ? "relocated_households" : kind, section);
            }
            return data;
        });

        for (String[] list : LISTS) {
            server.route("/api/blinddate/" + list[0], request -> {
                JSONObject me = request.user();
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject entry : store.all("blind_date_entries")) {
                    if (entry.getString("kind").equals(list[1]) && entry.optInt("paid") == 1
                            && entry.optString("blind_date_id").equals(request.param("blind_date_id"))
                            && inRegion(request, entry, "current_residence_")) {
                        JSONObject row = view(store, entry, me);
                        if (entry.has("image")) row.put("image", entry.getJSONArray("image").optString(0));
                        rows.add(row);
                    }
                }
                return store.page(rows, num(request, "page"), num(request, "pagesize"));
            });
        }
        for (String[] detail : DETAILS) {
            server.route("/api/blinddate/" + detail[0], request -> {
                JSONObject entry = store.find("blind_date_entries", "id", request.param(detail[1]));
                if (entry == null) throw new StubServer.ApiError("报名信息不存在");
                return view(store, entry, request.user());
            });
        }

        StubServer.Handler star = request -> {
            JSONObject me = request.user();
            String recordId = request.require("record_id", "参数错误");
            if (store.find("blind_date_entries", "id", recordId) == null) throw new StubServer.ApiError("报名信息不存在");
            JSONObject old = star(store, me, recordId);
            if (old != null) store.all("blind_date_stars").remove(old);
            else store.insert("blind_date_stars", new JSONObject().put("user_id", me.getInt("id")).put("record_id", Integer.parseInt(recordId)));
            return new StubServer.Reply(old == null ? "点赞成功" : "已取消", new JSONObject().put("liked", old == null ? 1 : 0));
        };
        server.route("/api/blinddate/cityStar", star);
        server.route("/api/blinddate/travelStar", star);

        // Paid sign-ups: each stores an unpaid order for the billing stand-ins.
        server.route("/api/alipay/payBlindDateCity", request -> order(store, request, "city", fee(store, request, "city_").getString("price"), null));
        server.route("/api/wxpay/payBlindDateCity", request -> order(store, request, "city", fee(store, request, "city_").getString("price"), null));
        server.route("/api/alipay/payBlindDateVip", request -> order(store, request, "vip", fee(store, request, "vip").getString("price"), null));
        server.route("/api/wxpay/payBlindDateVip", request -> order(store, request, "vip", fee(store, request, "vip").getString("price"), null));
        StubServer.Handler richDate = request -> {
            JSONObject rich = store.find("blind_date_entries", "id", request.require("rich_id", "参数错误"));
            if (rich == null || !rich.getString("kind").equals("rich")) throw new StubServer.ApiError("报名信息不存在");
            return order(store, request, "rich_date", rich.getString("price"), rich);
        };
        server.route("/api/alipay/payBlindDateRichSign", richDate);
        server.route("/api/wxpay/payBlindDateRichSign", richDate);
        StubServer.Handler travel = request -> order(store, request, "travel", trip(store, request).getString("entry_fee"), null);
        server.route("/api/alipay/payBlindDateTravel", travel);
        server.route("/api/wxpay/payBlindDateTravel", travel);
        server.route("/api/blinddate/travelFreeEntry", request -> {
            JSONObject trip = trip(store, request);
            if (!"0".equals(trip.getString("entry_fee"))) throw new StubServer.ApiError("该活动需付费报名");
            JSONObject me = request.user();
            for (JSONObject entry : store.all("blind_date_entries")) {
                if (entry.optInt("user_id") == me.getInt("id") && entry.getString("blind_date_id").equals(trip.getString("blind_date_id"))) {
                    throw new StubServer.ApiError("您已报名该活动");
                }
            }
            JSONObject entry = new JSONObject().put("username", me.optString("name")).put("avatar", me.optString("avatar"))
                    .put("gender", me.optString("gender")).put("mobile", me.optString("mobile"));
            for (String key : new String[]{"height", "weight", "current_residence_province", "current_residence_city", "current_residence_area"}) {
                entry.put(key, me.optString(key));
            }
            entry.put("age", AccountRoutes.age(me)).put("qualification", VideoRoutes.option(store, "qualification", me));
            return new StubServer.Reply("报名成功", entry(store, request, entry, "travel", trip.getString("title"), 1));
        });
        StubServer.Handler govGuest = request -> order(store, request, "gov_guest", session(store, request).getString("entry_fee"), null);
        server.route("/api/blinddate/notGovEntry", govGuest);
        server.route("/api/blinddate/govEntry", request -> {
            JSONObject session = session(store, request);
            JSONObject entry = form(store, request).put("enterprise", request.require("enterprise", "请填写单位名称"));
            return order(store, request, "gov", session.getString("entry_fee"), entry(store, request, entry, "gov", session.getString("title"), 0));
        });
        server.route("/api/blinddate/richApply", request -> {
            JSONObject fee = fee(store, request, "rich");
            JSONObject entry = form(store, request).put("net_assets", request.require("net_assets", "请填写净资产"))
                    .put("nation", name(store, "nation", request.require("nation_id", "请选择民族")))
                    .put("price", fee.getString("price")).put("fee_id", fee.getInt("id"));
            for (String part : new String[]{"province", "city", "area"}) {
                entry.put("domicile_place_" + part, request.require("domicile_place_" + part, "请选择户籍所在地"));
            }
            return order(store, request, "rich", fee.getString("price"), entry(store, request, entry, "rich", topic(store, "rich"), 0));
        });
        server.route("/api/blinddate/soninlawGirlEntry", request -> womensEntry(store, request, "soninlaw"));
        server.route("/api/blinddate/relocatedHouseholdsGirlEntry", request -> womensEntry(store, request, "relocated"));
        StubServer.Handler soninlawMan = request -> order(store, request, "soninlaw_man", topicRow(store, "soninlaw").getString("entry_fee"), null);
        server.route("/api/alipay/payBlindDateSoninlawBoy", soninlawMan);
        server.route("/api/wxpay/payBlindDateSoninlawBoy", soninlawMan);
        StubServer.Handler relocatedMan = request -> order(store, request, "relocated_man", topicRow(store, "relocated").getString("entry_fee"), null);
        server.route("/api/alipay/payBlindDateRelocatedHouseholdsBoy", relocatedMan);
        server.route("/api/wxpay/payBlindDateRelocatedHouseholdsBoy", relocatedMan);

        server.route("/api/user/vipList", request -> new JSONObject().put("list", new JSONArray(store.all("vip_plans"))));
        StubServer.Handler vip = request -> {
            JSONObject plan = store.find("vip_plans", "vip_id", request.require("vip_id", "请选择会员"));
            if (plan == null) throw new StubServer.ApiError("会员不存在");
            return order(store, request, "vip_member", plan.getString("price"), null);
        };
        server.route("/api/alipay/payVip", vip);
        server.route("/api/wxpay/payVip", vip);

        server.route("/api/user/blinddateRecord", request -> {
            JSONObject me = request.user();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject entry : store.all("blind_date_entries")) {
                if (entry.optInt("user_id") == me.getInt("id") && entry.optInt("paid") == 1) {
                    mine.add(new JSONObject().put("theme", entry.getString("theme")).put("createtime", entry.getString("createtime"))
                            .put("description", topicRow(store, entry.getString("kind")).getString("description"))
                            .put("status", LocalDate.parse(activity(store, entry).getString("end_date")).isBefore(LocalDate.now()) ? 0 : 1));
                }
            }
            JSONObject page = store.page(mine, num(request, "page"), num(request, "pagesize"));
            return page.put("blind_date_record", page.get("data"));
        });
        server.route("/api/user/myFavorites", request -> {
            JSONObject me = request.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject given : store.all("blind_date_stars")) {
                JSONObject entry = store.find("blind_date_entries", "id", given.getInt("record_id"));
                if (given.getInt("user_id") == me.getInt("id") && entry != null) rows.add(person(store, entry).put("bio", entry.optString("mate_demands")));
            }
            return store.page(rows, num(request, "page"), num(request, "pagesize"));
        });
        server.route("/api/user/myRichUsers", request -> {
            String mobile = request.user().optString("mobile");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject entry : store.all("blind_date_entries")) {
                if (entry.getString("kind").equals("rich") && entry.optInt("paid") == 1 && mobile.equals(entry.optString("referrer"))) {
                    rows.add(person(store, entry).put("mobile", entry.optString("mobile")));
                }
            }
            return store.page(rows, num(request, "page"), num(request, "pagesize"));
        });

        server.route("/api/index/richClubInfo", request -> new JSONObject()
                .put("tips", store.find("texts", "name", "rich_club_tips").getString("content"))
                .put("list", new JSONArray(store.all("rich_club_levels"))));
        server.route("/api/index/richClubLevelList", request -> {
            JSONArray names = new JSONArray();
            for (JSONObject level : store.all("rich_club_levels")) names.put(level.getString("name"));
            return new JSONObject().put("level", names);
        });
        server.route("/api/index/richClubApply", request -> {
            JSONObject row = new JSONObject().put("user_id", request.user().getInt("id"));
            for (String key : new String[]{"username", "phone", "gender", "age", "total_assets", "net_assets", "domicile_place_province",
                    "domicile_place_city", "domicile_place_area", "permanent_address", "level"}) {
                row.put(key, request.require(key, "请将信息填写完善"));
            }
            if (store.find("rich_club_levels", "name", row.getString("level")) == null) throw new StubServer.ApiError("级别不存在");
            for (String key : new String[]{"primary_enterprise_name", "wechat", "special_requirements"}) row.put(key, request.param(key));
            store.insert("rich_club_applications", row);
            return new StubServer.Reply("申请已提交", null);
        });
        server.route("/api/index/goddessApply", request -> order(store, request, "goddess_member", fees(store, "goddess").getJSONObject(0).getString("price"), null));

        server.route("/api/index/imageSpokespersonInfo", request -> {
            JSONArray plans = new JSONArray(), fees = new JSONArray();
            for (JSONObject plan : store.all("spokesperson_plans")) {
                plans.put(plan.getString("name"));
                fees.put(plan.getString("fee"));
            }
            return new JSONObject().put("plan", plans).put("fee", fees)
                    .put("imagespokesperson_agreement", store.find("agreements", "name", "imagespokesperson_agreement").getString("title"))
                    .put("imagespokesperson_instruction", store.find("texts", "name", "imagespokesperson_instruction").getString("content"));
        });
        server.route("/api/index/applyImageSpokespersion", request -> {
            JSONObject row = new JSONObject().put("user_id", request.user().getInt("id"));
            for (String key : new String[]{"mobile", "wechat_number", "province", "city", "area", "address", "name", "contacts"}) {
                row.put(key, request.require(key, "请将信息填写完善"));
            }
            List<JSONObject> plans = store.all("spokesperson_plans");
            JSONObject plan = request.param("plan").isEmpty() ? plans.get(0) : store.find("spokesperson_plans", "name", request.param("plan"));
            if (plan == null) throw new StubServer.ApiError("方案不存在");
            row.put("plan", plan.getString("name"));
            return order(store, request, "spokesperson", plan.getString("price"), store.insert("spokesperson_applications", row));
        });
    }

    /** The common fields of a sign-up form. */
    private static JSONObject form(Store store, Request request) throws StubServer.ApiError, JSONException {
        JSONObject entry = new JSONObject();
        for (String key : new String[]{"username", "mobile", "age", "height", "weight"}) entry.put(key, request.require(key, "请将信息填写完善"));
        for (String part : new String[]{"province", "city", "area"}) {
            entry.put("current_residence_" + part, request.require("current_residence_" + part, "请选择现居住地"));
        }
        int marital = num(request, "marital_status");
        entry.put("marital_status", MARITAL[marital >= 0 && marital < MARITAL.length ? marital : 0]);
        entry.put("qualification", name(store, "qualification", request.require("qualification_id", "请选择学历")));
        entry.put("gender", request.param("gender"));
        return entry;
    }

    /** A women's free sign-up with photos: stored and listed at once. */
    private static Object womensEntry(Store store, Request request, String kind) throws StubServer.ApiError, JSONException {
        JSONObject topic = topicRow(store, kind);
        if (!topic.getString("blind_date_id").equals(request.param("blind_date_id"))) throw new StubServer.ApiError("活动不存在");
        String images = request.require("image", "请上传个人形象照");
        JSONObject entry = form(store, request).put("gender", "女").put("image", new JSONArray(images.split(",")));
        return new StubServer.Reply("报名成功", entry(store, request, entry, kind, topic.getString("title"), 1));
    }

    /** Stores a sign-up of the current user; paid 1 means it is listed. */
    private static JSONObject entry(Store store, Request request, JSONObject entry, String kind, String theme, int paid) throws StubServer.ApiError, JSONException {
        JSONObject me = request.user();
        String blindDateId = request.param("blind_date_id").isEmpty() ? topicRow(store, kind).optString("blind_date_id") : request.param("blind_date_id");
        entry.put("kind", kind).put("blind_date_id", blindDateId).put("user_id", me.getInt("id"))
                .put("theme", theme).put("paid", paid).put("referrer", request.param("referrer"))
                .put("matchmaker", request.param("matchmaker")).put("mate_demands", request.param("mate_demands"))
                .put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        if (!entry.has("avatar")) entry.put("avatar", me.optString("avatar"));
        return store.insert("blind_date_entries", entry);
    }

    /**
     * An unpaid order for the billing stand-ins: Alipay's order string or WeChat's pay request,
     * chosen by the path (/api/alipay/, /api/wxpay/) or the pay_method param.
     */
    private static JSONObject order(Store store, Request request, String type, String amount, JSONObject subject) throws StubServer.ApiError, JSONException {
        JSONObject me = request.user();
        String method = request.path.startsWith("/api/alipay/") ? "alipay" : request.path.startsWith("/api/wxpay/") ? "wxpay" : request.param("pay_method");
        if (!method.equals("alipay") && !method.equals("wxpay") && !method.equals("wechat")) throw new StubServer.ApiError("请选择支付方式");
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.randomDigits(6);
        store.insert("orders", new JSONObject().put("user_id", me.getInt("id")).put("type", type).put("amount", amount)
                .put("pay_method", method).put("out_trade_no", tradeNo).put("status", "unpaid")
                .put("subject_id", subject == null ? 0 : subject.getInt("id")).put("referrer", request.param("referrer")));
        if (method.equals("alipay")) {
            // This string has a placeholder app_id and no sign parameter, unlike the signed order
            // string that Alipay's app payment expects.
            return new JSONObject().put("alipay_info", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + amount);
        }
        String nonce = store.randomToken();
        // The sign here is Java's hashCode of the trade number plus the nonce, not the signature
        // WeChat Pay computes over the request fields with the merchant key. The prepay id is
        // built from the trade number rather than returned by WeChat's order call.
        return new JSONObject().put("wxpay_info", new JSONObject().put("appid", "wxstub").put("partnerid", "1900000109")
                .put("prepayid", "wx" + tradeNo).put("noncestr", nonce).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("package", "Sign=WXPay").put("sign", Integer.toHexString((tradeNo + nonce).hashCode())));
    }

    /** An entrant as the lists and details read it. */
    private static JSONObject view(Store store, JSONObject entry, JSONObject me) throws JSONException {
        return copy(entry).put("record_id", entry.getInt("id")).put("rich_id", entry.getInt("id"))
                .put("name", entry.getString("username")).put("city", entry.getString("current_residence_city"))
                .put("liked", star(store, me, entry.getString("id")) == null ? 0 : 1);
    }

    private static JSONObject person(Store store, JSONObject entry) throws JSONException {
        JSONObject user = store.find("users", "id", entry.getInt("user_id"));
        return new JSONObject().put("user_id", entry.getInt("user_id")).put("avatar", entry.optString("avatar"))
                .put("name", entry.getString("username")).put("level", user == null ? "1" : user.optString("level", "1"))
                .put("gender", "男".equals(entry.optString("gender")) ? 1 : "女".equals(entry.optString("gender")) ? 2 : 0);
    }

    private static JSONObject star(Store store, JSONObject me, String recordId) throws JSONException {
        for (JSONObject star : store.all("blind_date_stars")) {
            if (star.getInt("user_id") == me.getInt("id") && String.valueOf(star.getInt("record_id")).equals(recordId)) return star;
        }
        return null;
    }

    private static boolean inRegion(Request request, JSONObject row, String prefix) {
        for (String part : new String[]{"province", "city", "area"}) {
            String wanted = request.param(part);
            if (!wanted.isEmpty() && !wanted.equals(row.optString(prefix + part))) return false;
        }
        return true;
    }

    private static JSONArray fees(Store store, String kind) {
        JSONArray fees = new JSONArray();
        for (JSONObject fee : store.all("blind_date_fees")) if (fee.optString("kind").equals(kind)) fees.put(fee);
        return fees;
    }

    private static JSONObject fee(Store store, Request request, String kindPrefix) throws StubServer.ApiError {
        JSONObject fee = store.find("blind_date_fees", "fee_id", request.require("fee_id", "请选择套餐"));
        if (fee == null || !fee.optString("kind").startsWith(kindPrefix)) throw new StubServer.ApiError("套餐不存在");
        return fee;
    }

    private static JSONObject trip(Store store, Request request) throws StubServer.ApiError {
        JSONObject trip = store.find("travel_activities", "blind_date_id", request.require("blind_date_id", "活动不存在"));
        if (trip == null) throw new StubServer.ApiError("活动不存在");
        return trip;
    }

    private static JSONObject session(Store store, Request request) throws StubServer.ApiError {
        JSONObject session = store.find("gov_sessions", "blind_date_id", request.require("blind_date_id", "活动不存在"));
        if (session == null) throw new StubServer.ApiError("活动不存在");
        return session;
    }

    /** The activity a sign-up is for: its trip, its government session, else its kind's topic. */
    private static JSONObject activity(Store store, JSONObject entry) {
        String kind = entry.optString("kind");
        JSONObject row = kind.equals("travel") ? store.find("travel_activities", "blind_date_id", entry.opt("blind_date_id"))
                : kind.equals("gov") ? store.find("gov_sessions", "blind_date_id", entry.opt("blind_date_id")) : null;
        return row != null ? row : topicRow(store, kind);
    }

    private static JSONObject topicRow(Store store, String kind) {
        return store.find("blind_date_topics", "kind", kind);
    }

    private static String topic(Store store, String kind) throws JSONException {
        return topicRow(store, kind).getString("title");
    }

    private static String name(Store store, String collection, String id) throws StubServer.ApiError, JSONException {
        JSONObject row = store.find(collection, "id", id);
        if (row == null) throw new StubServer.ApiError("选项不存在");
        return row.getString("name");
    }

    private static int num(Request request, String name) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject copy(JSONObject row) throws JSONException {
        return new JSONObject(row.toString());
    }
}
