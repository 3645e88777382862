// Part of the stand-in backend (stubs/server): one form request, its token and its user.
package stubserver;

import org.json.JSONObject;

import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> params;
    public final String token;
    /** This server's own base URL as the client reached it, for links to files it serves. */
    public final String base;
    private final Store store;

    Request(Store store, String path, Map<String, String> params, String token, String host) {
        this.store = store;
        this.path = path;
        this.params = params;
        this.token = token;
        this.base = "http://" + host;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The value of a field that must not be empty; else the error the screen shows. */
    public String require(String name, String message) throws StubServer.ApiError {
        String value = param(name).trim();
        if (value.isEmpty()) throw new StubServer.ApiError(message);
        return value;
    }

    /** The logged-in user, or error 401, after which the app logs out. */
    public JSONObject user() throws StubServer.ApiError {
        JSONObject user = store.userByToken(token);
        if (user == null) throw new StubServer.ApiError(401, "请先登录");
        return user;
    }
}
