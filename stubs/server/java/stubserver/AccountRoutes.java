// Part of the stand-in backend (stubs/server): guide pages, SMS codes, login and the phone step
// of registration.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountRoutes {
    static void register(StubServer server) {
        Store store = server.store;

        server.route("/api/sms/send", request -> {
            String phone = request.require("phone", "请输入手机号");
            String code = store.randomDigits(6);
            store.codes.put(phone, code);
            System.out.println("[stub-server] SMS to " + phone + ": " + code);
            return new StubServer.Reply("发送成功", null);
        });

        // The guide pages; the same path also checks a phone's SMS code (CHECK_PHONE).
        server.route("/api/guide/guide", request -> {
            if (request.params.containsKey("phone")) {
                checkCode(store, request.param("phone"), request.param("code"));
                return null;
            }
            JSONArray pages = new JSONArray();
            for (JSONObject page : store.all("guide")) {
                pages.put(new JSONObject().put("pic", request.base + page.getString("pic")));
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
