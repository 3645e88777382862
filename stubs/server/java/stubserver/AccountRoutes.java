// Part of the stand-in backend (stubs/server): guide pages, SMS codes, login, registration,
// profile, password, real-name verification, feedback, agreements and the shared option lists.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;

class AccountRoutes {
    static void register(StubServer server) {
        Store store = server.store;

        server.route("/api/sms/send", request -> {
            String phone = request.require("phone", "请输入手机号");
            String code = store.randomDigits(6);
            store.codes.put(phone, code);
            // The code is only printed to this server's console; no text message is sent, so a
            // tester reads the code from the console.
            System.out.println("[stub-server] SMS to " + phone + ": " + code);
            return new StubServer.Reply("发送成功", null);
        });

        // The guide pages; the same path also checks a phone's SMS code (CHECK_PHONE).
        server.route("/api/guide/guide", request -> {
            if (request.params.containsKey("phone")) {
                String code = store.codes.get(request.param("phone"));
                if (code == null || !code.equals(request.param("code"))) throw new StubServer.ApiError("验证码错误");
                return null;
            }
            JSONArray pages = new JSONArray();
            for (JSONObject page : store.all("guide")) {
                pages.put(new JSONObject().put("pic", page.getString("pic")));
            }
            return pages;
        });

        server.route("/api/user/mobilelogin", request -> {
            String mobile = request.require("mobile", "请输入手机号");
            checkCode(store, mobile, request.param("code"));
            JSONObject user = store.find("users", "mobile", mobile);
            return user != null ? new JSONObject().put("token", store.login(user)) : pending(store, mobile);
        });

        server.route("/api/user/checkMobileExist", request -> {
            String mobile = request.require("mobile", "请输入手机号");
            checkCode(store, mobile, request.param("code"));
            if (store.find("users", "mobile", mobile) != null) throw new StubServer.ApiError("该手机号已注册");
            return pending(store, mobile);
        });

        server.route("/api/user/login", request -> {
            String mobile = request.require("mobile", "请输入手机号");
            String password = request.require("password", "请输入密码");
            JSONObject user = store.find("users", "mobile", mobile);
            if (user == null || !password.equals(user.optString("password"))) {
                throw new StubServer.ApiError("账号或密码错误");
            }
            return new JSONObject().put("token", store.login(user));
        });

        server.route("/api/user/newRegister", request -> {
            String mobile = request.require("mobile", "请输入手机号");
            JSONObject pending = store.find("registrations", "reg_id", request.param("password"));
            if (pending == null || !mobile.equals(pending.optString("mobile"))) {
                throw new StubServer.ApiError("注册已失效，请重新验证手机号");
            }
            if (store.find("users", "mobile", mobile) != null) throw new StubServer.ApiError("该手机号已注册");
            request.require("name", "请输入姓名或昵称");
            store.all("registrations").remove(pending);
            JSONObject user = new JSONObject().put("mobile", mobile).put("password", pending.getString("reg_id"));
            store.insert("users", saveProfile(user, request));
            return new StubServer.Reply("注册成功", null);
        });

        server.route("/api/login/resets", request -> {
            String phone = request.require("phone", "请输入手机号");
            String pwd = request.require("pwd", "请输入密码");
            if (!pwd.equals(request.param("pwds"))) throw new StubServer.ApiError("两次密码输入不一致");
            JSONObject user = store.find("users", "mobile", phone);
            if (user == null) throw new StubServer.ApiError("该手机号未注册");
            checkCode(store, phone, request.param("code"));
            user.put("password", pwd);
            return new StubServer.Reply("修改成功", null);
        });

        server.route("/api/user/getProfileOptions", request -> {
            JSONObject options = new JSONObject();
            for (String kind : OPTIONS) options.put(kind, new JSONArray(store.all(kind)));
            return options;
        });

        server.route("/api/common/getAreaList", request ->
                new JSONObject().put("cities", new JSONArray(store.all("provinces"))));

        // These keys and the token are random strings made here rather than credentials issued by
        // Alibaba Cloud's STS service, so Alibaba Cloud will not accept them.
        server.route("/api/common/getAliyunSts", request -> new JSONObject()
                .put("access_key_id", "STS." + store.randomToken()).put("access_key_secret", store.randomToken())
                .put("security_token", store.randomToken())
                .put("expiration", LocalDate.now().plusDays(1) + "T00:00:00Z"));

        server.route("/api/common/agreement", request -> {
            JSONObject agreement = store.find("agreements", "name", request.require("name", "缺少协议名称"));
            if (agreement == null) throw new StubServer.ApiError("协议不存在");
            return new JSONObject().put("title", agreement.getString("title")).put("content", agreement.getString("content"));
        });

        // The terms of service and the privacy policy, as pages for the in-app browser.
        String[][] pages = {{"/agreement/terms_of_service", "user_agreement"}, {"/agreement/privacy_policy", "privacy_policy"}};
        for (String[] page : pages) {
            server.route(page[0], request -> {
                JSONObject agreement = store.find("agreements", "name", page[1]);
                return new StubServer.Html("<html><head><meta charset=\"utf-8\"><title>" + agreement.getString("title")
                        + "</title></head><body>" + agreement.getString("content") + "</body></html>");
            });
        }

        server.route("/api/user/userinfo", request -> {
            JSONObject user = request.user();
            JSONObject info = new JSONObject().put("mobile", user.optString("mobile"))
                    .put("name", user.optString("name")).put("avatar", user.optString("avatar"))
                    .put("vip", user.optString("vip")).put("got_stars", user.optInt("got_stars"))
                    .put("bind_wechat", user.optString("bind_wechat", "0"));
            for (String role : new String[]{"is_agent", "is_matchmaker", "is_operator", "is_partner"}) {
                info.put(role, user.optInt(role));
            }
            boolean completed = true;
            for (String key : REQUIRED) completed &= !user.optString(key).isEmpty();
            info.put("info_completed", completed ? 1 : 0);
            String[] scopes = {"country", "province", "city", "area"};
            for (int i = 0; i < scopes.length; i++) {
                String field = i == 0 ? null : "current_residence_" + scopes[i];
                int rank = 1;
                for (JSONObject other : store.all("users")) {
                    boolean same = field == null || other.optString(field).equals(user.optString(field));
                    if (same && other.optInt("got_stars") > user.optInt("got_stars")) rank++;
                }
                info.put("ranking_" + scopes[i], String.valueOf(rank));
            }
            return info;
        });

        server.route("/api/user/getProfile", request -> {
            JSONObject me = request.user();
            JSONObject user = request.param("user_id").isEmpty() ? me : store.find("users", "id", request.param("user_id"));
            if (user == null) throw new StubServer.ApiError("用户不存在");
            JSONObject value = new JSONObject();
            JSONObject show = new JSONObject();
            for (String key : PROFILE) {
                value.put(key, user.optString(key));
                show.put(key, user.optString(key));
            }
            for (String kind : OPTIONS) {
                JSONObject option = store.find(kind, "id", user.optString(kind + "_id", "-"));
                show.put(kind.equals("identity") ? "identity_id" : kind, option == null ? "" : option.getString("name"));
            }
            show.put("height", unit(user, "height", "cm")).put("weight", unit(user, "weight", "kg"));
            String children = user.optString("have_children");
            show.put("have_children", children.isEmpty() ? "" : children.equals("1") ? "有" : "无");
            show.put("age", age(user).isEmpty() ? "" : age(user) + "岁");
            return new JSONObject().put("show", show).put("value", value);
        });

        server.route("/api/user/updateProfile", request -> {
            saveProfile(request.user(), request);
            return new StubServer.Reply("保存成功", null);
        });

        server.route("/api/user/wxUnbind", request -> {
            request.user().put("bind_wechat", "0");
            return new StubServer.Reply("解绑成功", null);
        });

        server.route("/api/user/getAuthInfo", request -> {
            JSONObject user = request.user();
            return new JSONObject().put("auth_state", user.optInt("auth_state"))
                    .put("id_card_front", user.optString("id_card_front"))
                    .put("id_card_backend", user.optString("id_card_backend"));
        });

        // No reviewer stands behind this server: a complete submission is verified at once.
        server.route("/api/user/updateAuthInfo", request -> {
            JSONObject user = request.user();
            user.put("id_card_front", request.require("id_card_front", "请上传身份证正面照片"))
                    .put("id_card_backend", request.require("id_card_backend", "请上传身份证反面照片"))
                    .put("auth_state", 1);
            return new StubServer.Reply("认证成功", null);
        });

        server.route("/api/guide/lv", request -> {
            int latest = 0;
            for (JSONObject version : store.all("versions")) latest = Math.max(latest, version.getInt("version_code"));
            return new JSONObject().put("v", latest);
        });

        server.route("/api/user/feedback", request -> {
            JSONObject user = request.user();
            store.insert("feedback", new JSONObject().put("user_id", user.getInt("id"))
                    .put("type", request.require("type", "请选择反馈类型"))
                    .put("content", request.require("content", "请输入反馈内容")).put("tel", request.param("tel")));
            return new StubServer.Reply("感谢您的反馈", null);
        });
    }

    static final String[] OPTIONS = {"identity", "job_nature", "nation", "qualification"};
    /** The profile fields a user may set when registering and when editing the profile. */
    static final String[] PROFILE = {"avatar", "background_image", "name", "gender", "height", "weight",
            "birthday", "identity_id", "job_nature_id", "qualification_id", "nation_id", "marital_status",
            "have_children", "monthly_income", "wechat_number", "job", "school", "matchmaker", "mate_demands",
            "hobby", "domicile_place_province", "domicile_place_city", "domicile_place_area",
            "current_residence_province", "current_residence_city", "current_residence_area"};

    /** The fields that 完善资料 (RegisterPerfectInfoActivity) requires before it saves. */
    static final String[] REQUIRED = {"qualification_id", "height", "weight", "job_nature_id", "nation_id",
            "have_children", "current_residence_province", "background_image"};

    /** Copies the profile fields the request sends (trimmed) into the user. */
    static JSONObject saveProfile(JSONObject user, Request request) throws JSONException {
        for (String key : PROFILE) {
            if (request.params.containsKey(key)) user.put(key, request.param(key).trim());
        }
        return user;
    }

    /** A user's age in years, worked out from the stored birthday; "" without one. */
    static String age(JSONObject user) {
        String birthday = user.optString("birthday");
        return birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
    }

    private static String unit(JSONObject user, String key, String unit) {
        String value = user.optString(key);
        return value.isEmpty() ? "" : value + unit;
    }

    static void checkCode(Store store, String phone, String code) throws StubServer.ApiError {
        if (code.isEmpty() || !code.equals(store.codes.get(phone))) throw new StubServer.ApiError("验证码错误");
        store.codes.remove(phone);
    }

    /** A registration id for an unregistered number; registering sends it as the password. */
    private static JSONObject pending(Store store, String mobile) throws JSONException {
        String regId = store.randomToken();
        store.insert("registrations", new JSONObject().put("mobile", mobile).put("reg_id", regId));
        return new JSONObject().put("reg_id", regId);
    }
}
