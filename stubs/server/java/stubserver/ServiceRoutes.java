// Part of the stand-in backend (stubs/server): services and shops (wedding companies and hosts,
// malls, local stores, ad booking, pageant, beauty consulting, applications, jobs).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ServiceRoutes {
    static void register(StubServer server) {
        Store store = server.store;

        // Wedding companies and hosts.
        server.route("/api/video/weddingCompanyList", request -> store.page(listed(store, "wedding_companies", request),
                num(request, "page"), num(request, "pagesize")));
        server.route("/api/video/weddingHostList", request -> store.page(listed(store, "wedding_hosts", request),
                num(request, "page"), num(request, "pagesize")));
        server.route("/api/video/weddingCompanyReserve", request -> reserve(store, request, "wedding_companies"));
        server.route("/api/video/weddingHostReserve", request -> reserve(store, request, "wedding_hosts"));
        server.route("/api/video/weddingEntryFee", request -> new JSONObject()
                .put("company", setting(store, "wedding_company_fee")).put("host", setting(store, "wedding_host_fee")));
        server.route("/api/video/registerWeddingCompany", request -> {
            JSONObject row = form(request, "name", "mobile", "province", "city", "area", "address", "advantage",
                    "image", "activity_images", "qualification_images");
            row.put("service", services(store, request));
            return pay(store, request, "wedding_companies", row, setting(store, "wedding_company_fee"));
        });
        server.route("/api/video/registerWeddingHost", request -> {
            JSONObject row = form(request, "name", "gender", "age", "mobile", "advantage", "image", "province", "city", "area",
                    "domicile_place_province", "domicile_place_city", "domicile_place_area");
            row.put("address", row.optString("province") + row.optString("city") + row.optString("area"));
            JSONArray services = services(store, request);
            row.put("price", services.getJSONObject(0).optString("price")).put("service", services);
            return pay(store, request, "wedding_hosts", row, setting(store, "wedding_host_fee"));
        });

        // Good products and malls.
        server.route("/api/index/productOnlineMall", request -> new JSONObject().put("online_mall", new JSONArray(store.all("online_malls"))));
        server.route("/api/index/productGoodsCategory", request -> new JSONObject().put("category", new JSONArray(store.all("goods_categories"))));
        server.route("/api/index/getGoodsByCategory", request -> {
            JSONArray goods = new JSONArray();
            for (JSONObject good : store.all("goods")) {
                if (matches(good, request, "category1_id", "category2_id") && good.optString("name").contains(request.param("search"))) {
                    goods.put(good);
                }
            }
            return new JSONObject().put("goods", goods);
        });
        server.route("/api/index/clickProductOnlineMall", request -> {
            JSONObject good = found(store, "goods", "ad_id", request.param("ad_id"), "商品不存在");
            good.put("clicks", good.optInt("clicks") + 1);
            return null;
        });
        server.route("/api/common/mallPage", request -> new JSONObject().put("mall_page", setting(store, "mall_page")));

        // Local stores.
        server.route("/api/index/storeInfo", request -> {
            JSONArray categories = new JSONArray();
            for (JSONObject category : store.all("store_categories")) {
                JSONArray stores = new JSONArray();
                for (JSONObject shop : listed(store, "stores", request)) {
                    if (shop.optString("category_id").equals(category.optString("category_id"))) stores.put(shop);
                }
                categories.put(new JSONObject().put("name", category.optString("name")).put("store", stores));
            }
            return new JSONObject().put("banner", new JSONArray(store.all("store_banners"))).put("category", categories);
        });
        server.route("/api/index/storeStar", request -> {
            JSONObject user = request.user();
            JSONObject shop = found(store, "stores", "store_id", request.param("store_id"), "店铺不存在");
            String key = user.optInt("id") + ":" + shop.optString("store_id");
            if (store.find("store_stars", "key", key) == null) {
                store.insert("store_stars", new JSONObject().put("key", key));
                shop.put("stars", shop.optInt("stars") + 1);
            }
            return new JSONObject().put("stars", shop.optInt("stars"));
        });
        server.route("/api/index/storeDetail", request -> found(store, "stores", "store_id", request.param("store_id"), "店铺不存在"));

        // Ad booking.
        server.route("/api/index/storeAdInfo", request -> new JSONObject().put("price", setting(store, "store_ad_price"))
                .put("agreement", new JSONObject().put("content", setting(store, "store_ad_agreement")))
                .put("category", new JSONArray(store.all("store_categories"))));
        server.route("/api/index/reserveStoreAd", request -> pay(store, request, "store_ads", form(request, "source",
                "category_id", "store_name", "contacts", "mobile", "province", "city", "area", "address", "image", "wechat",
                "qualification_images"), setting(store, "store_ad_price")));
        server.route("/api/index/productAdInfo", request -> new JSONObject().put("price", setting(store, "product_ad_price"))
                .put("agreement", new JSONObject().put("content", setting(store, "product_ad_agreement")))
                .put("category", new JSONArray(store.all("goods_categories"))));
        server.route("/api/index/reserveProductAd", request -> pay(store, request, "product_ads", form(request, "source",
                "type", "name", "url", "contacts", "mobile", "wechat", "image", "category1_id", "category2_id",
                "qualification_images"), setting(store, "product_ad_price")));

        server.route("/api/index/businessInfo", request -> new JSONArray(store.all("business_info")));

        // The beauty pageant.
        server.route("/api/index/pageantParticipants", request -> {
            JSONObject pageant = found(store, "pageants", "pageant_id", request.param("pageant_id"), "选美大赛不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject entry : store.all("pageant_participants")) {
                if (!entry.optString("pageant_id").equals(pageant.optString("pageant_id"))) continue;
                JSONObject user = store.find("users", "id", entry.optInt("user_id"));
                rows.add(new JSONObject().put("user_id", user.optInt("id")).put("username", user.optString("name"))
                        .put("avatar", user.optString("avatar")).put("gender", user.optString("gender"))
                        .put("flowers", user.optInt("flowers")).put("stars", entry.optInt("stars")));
            }
            return store.page(rows, num(request, "page"), num(request, "pagesize")).put("ad", pageant.getJSONObject("ad"));
        });
        server.route("/api/index/signUpPageant", request -> {
            JSONObject user = request.user();
            String pageantId = found(store, "pageants", "pageant_id", request.param("pageant_id"), "选美大赛不存在").optString("pageant_id");
            for (JSONObject entry : store.all("pageant_participants")) {
                if (entry.optString("pageant_id").equals(pageantId) && entry.optInt("user_id") == user.optInt("id")) {
                    throw new StubServer.ApiError("您已报名");
                }
            }
            store.insert("pageant_participants", new JSONObject().put("pageant_id", pageantId).put("user_id", user.optInt("id")).put("stars", 0));
            return new StubServer.Reply("报名成功", null);
        });
        server.route("/api/index/pageantSponsorInfo", request -> new JSONObject()
                .put("type_list", new JSONArray(setting(store, "sponsor_types").split(",")))
                .put("instruction", setting(store, "sponsor_instruction")).put("remittance", setting(store, "sponsor_remittance")));
        server.route("/api/index/pageantSponsorApply", request -> {
            request.user();
            store.insert("pageant_sponsors", form(request, "pageant_id", "type", "amount", "enterprise_name", "corporate_name", "corporate_mobile",
                    "corporate_wechat", "enterprise_contacts", "enterprise_contacts_mobile", "enterprise_contacts_wechat",
                    "province", "city", "area"));
            return new StubServer.Reply("提交成功", null);
        });

        // Beauty consulting.
        server.route("/api/index/cosmetologyList", request -> new JSONObject().put("data", new JSONArray(listed(store, "cosmetologists", request))));
        server.route("/api/index/cosmetologyApply", request -> {
            JSONObject row = form(request, "cosmetology_id", "name", "age", "gender", "position", "mobile", "wechat", "image");
            found(store, "cosmetologists", "cosmetology_id", row.optString("cosmetology_id"), "老师不存在");
            store.insert("cosmetology_consults", row.put("user_id", request.user().optInt("id")));
            return new StubServer.Reply("提交成功", null);
        });
        server.route("/api/index/cosmetologyRegister", request -> pay(store, request, "cosmetologists", form(request, "name",
                "introduce", "experience", "tel", "wechat", "province", "city", "area", "avatar", "portrait", "qrcode"),
                setting(store, "cosmetologist_fee")));

        // Agency, operator, matchmaker and investment applications.
        server.route("/api/index/agentInfo", request -> found(store, "agency_info", "kind", "agent", ""));
        server.route("/api/index/operatorInfo", request -> found(store, "agency_info", "kind", "operator", ""));
        server.route("/api/index/applyAgent", request -> agency(store, request, "agent"));
        server.route("/api/index/applyOperator", request -> agency(store, request, "operator"));
        server.route("/api/index/matchmakerInfo", request -> new JSONObject()
                .put("matchmaker_agreement", setting(store, "matchmaker_agreement"))
                .put("matchmaker_instruction", setting(store, "matchmaker_instruction")));
        server.route("/api/index/applyMatchmaker", request -> pay(store, request, "matchmakers", form(request, "mobile",
                "wechat_number", "province", "city", "area", "name", "gender", "age", "qualification", "previous_job", "advantage"),
                setting(store, "matchmaker_fee")));
        server.route("/api/index/applyInvestment", request -> {
            JSONObject row = form(request, "name", "gender", "mobile", "wechat", "company", "amount", "expected");
            if (row.optInt("amount") < 100) throw new StubServer.ApiError("拟投资金额不低于100万元");
            store.insert("investments", row.put("user_id", request.user().optInt("id")));
            return new StubServer.Reply("申请已提交", null);
        });

        // Jobs.
        server.route("/api/index/jobList", request -> store.page(store.all("jobs"), num(request, "page"), num(request, "pagesize")));
        server.route("/api/index/applyJob", request -> {
            JSONObject row = form(request, "job_id", "name", "gender", "age", "qualification", "previous_job", "advantage");
            found(store, "jobs", "job_id", row.optString("job_id"), "职位不存在");
            store.insert("job_applications", row.put("user_id", request.user().optInt("id")));
            return new StubServer.Reply("申请成功", null);
        });
    }

    private static int num(Request request, String name) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String setting(Store store, String key) {
        return store.find("service_settings", "key", key).optString("value");
    }

    private static JSONObject found(Store store, String collection, String field, String value, String error)
            throws StubServer.ApiError {
        JSONObject row = store.find(collection, field, value);
        if (row == null) throw new StubServer.ApiError(error);
        return row;
    }

    /** The given params that were sent; the empty ones are left out. */
    private static JSONObject form(Request request, String... names) throws JSONException {
        JSONObject row = new JSONObject();
        for (String name : names) {
            if (!request.param(name).isEmpty()) row.put(name, request.param(name));
        }
        return row;
    }

    private static boolean matches(JSONObject row, Request request, String... fields) {
        for (String field : fields) {
            if (!request.param(field).isEmpty() && !request.param(field).equals(row.optString(field))) return false;
        }
        return true;
    }

    /** The paid rows of a collection in the requested province / city / area. */
    private static List<JSONObject> listed(Store store, String collection, Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.all(collection)) {
            if (!"unpaid".equals(row.optString("status")) && matches(row, request, "province", "city", "area")) rows.add(row);
        }
        return rows;
    }

    /** The packages of a registration: the "service" JSON text, each given a service_id. */
    private static JSONArray services(Store store, Request request) throws JSONException, StubServer.ApiError {
        JSONArray services = new JSONArray(request.require("service", "请输入套餐"));
        for (int i = 0; i < services.length(); i++) {
            services.getJSONObject(i).put("service_id", store.insert("wedding_services", new JSONObject()).optInt("id") + 1000);
        }
        return services;
    }

    private static Object reserve(Store store, Request request, String collection) throws JSONException, StubServer.ApiError {
        JSONObject user = request.user();
        String date = request.require("date", "请选择时间");
        String serviceId = request.require("service_id", "请选择套餐");
        for (JSONObject row : store.all(collection)) {
            JSONArray services = row.optJSONArray("service");
            for (int i = 0; services != null && i < services.length(); i++) {
                if (serviceId.equals(services.getJSONObject(i).optString("service_id"))) {
                    store.insert("wedding_reservations", new JSONObject().put("user_id", user.optInt("id"))
                            .put("kind", collection).put("target_id", row.optInt("id")).put("service_id", serviceId).put("date", date));
                    return new StubServer.Reply("预约成功", null);
                }
            }
        }
        throw new StubServer.ApiError("套餐不存在");
    }

    private static Object agency(Store store, Request request, String kind) throws JSONException, StubServer.ApiError {
        JSONObject row = form(request, "type", "province", "city", "area").put("kind", kind);
        String price = found(store, "agency_info", "kind", kind, "").optString(row.optString("type") + "_price");
        if (price.isEmpty()) throw new StubServer.ApiError("请选择代理级别");
        for (JSONObject taken : store.all("agencies")) {
            if (!"unpaid".equals(taken.optString("status")) && taken.optString("kind").equals(kind)
                    && taken.optString("type").equals(row.optString("type")) && matches(taken, request, "province", "city", "area")) {
                throw new StubServer.ApiError("该区域已有代理");
            }
        }
        return pay(store, request, "agencies", row, price);
    }

    /**
     * Stores the record as unpaid with an order for it, and answers the order the way the
     * screen pays it: data.alipay_info for Alipay, data.wxpay_info for WeChat Pay.
     */
    private static JSONObject pay(Store store, Request request, String collection, JSONObject row, String amount)
            throws JSONException, StubServer.ApiError {
        JSONObject user = request.user();
        String method = request.param("pay_method");
        if (!method.equals("alipay") && !method.equals("wxpay") && !method.equals("wechat")) {
            throw new StubServer.ApiError("请选择支付方式");
        }
        row.put("user_id", user.optInt("id")).put("status", "unpaid");
        store.insert(collection, row);
        String tradeNo = store.randomDigits(16);
        store.insert("service_orders", new JSONObject().put("out_trade_no", tradeNo).put("user_id", user.optInt("id"))
                .put("collection", collection).put("record_id", row.optInt("id")).put("amount", amount)
                .put("pay_method", method).put("status", "unpaid"));
        if (method.equals("alipay")) {
            // This order string has no sign parameter. The order string that the Alipay app SDK
            // takes must carry a signature over its parameters, so a real Alipay client would not
            // accept this one.
            return new JSONObject().put("alipay_info", "app_id=stub&out_trade_no=" + tradeNo + "&total_amount=" + amount);
        }
        // Here noncestr and sign are random tokens. WeChat Pay's app payment call needs sign to be
        // a signature computed over the other fields with the merchant key, so the WeChat client
        // would refuse this request.
        return new JSONObject().put("wxpay_info", new JSONObject().put("appid", "wx-stub").put("partnerid", "1900000000")
                .put("prepayid", "wx" + tradeNo).put("noncestr", store.randomToken()).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("package", "Sign=WXPay").put("sign", store.randomToken()));
    }
}
