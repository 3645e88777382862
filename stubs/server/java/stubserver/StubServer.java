// Stand-in for the app's backend (the real one can't be had here). Plain JDK HTTP server on
// 127.0.0.1: one route table from path to handler; the app POSTs form fields with a "token"
// header and reads {"code":1,"msg":..,"data":..} as success, any other code as an error.
// Object uploads (the OSS SDK's path-style PUT /<bucket>/<key>) are stored too, and served back on GET;
// so are the seeded pictures (/static/..., placeholder files in the data folder) and each user's
// invitation QR code (/static/qrcode/<user id>.png, made from their invitation link).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    /** One endpoint: returns the reply's data (or a {@link Reply}), or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Request request) throws ApiError, JSONException;
    }

    /** A success reply with its own message. */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A reply that is a web page, not JSON. */
    public static class Html {
        final String page;

        public Html(String page) {
            this.page = page;
        }
    }

    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(0, msg);
        }
    }

    public final Store store;
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public StubServer() throws IOException, JSONException {
        store = Store.load();
        AccountRoutes.register(this);
        MainRoutes.register(this);
        VideoRoutes.register(this);
        BlindDateRoutes.register(this);
        ServiceRoutes.register(this);
        WalletRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if ("PUT".equals(exchange.getRequestMethod())) {
                uploads.put(path, body);
                exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                send(exchange, 200, "", "text/plain");
                return;
            }
            byte[] file = uploads.get(path);
            if (file == null && path.startsWith("/static/")) file = picture(path, exchange.getRequestHeaders().getFirst("Host"));
            if ("GET".equals(exchange.getRequestMethod()) && file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "no such endpoint: " + path, "text/plain");
                return;
            }
            Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) params.putAll(parseForm(query));
            Request request = new Request(store, path, params, exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRequestHeaders().getFirst("Host"));
            JSONObject reply = new JSONObject();
            try {
                Object result;
                synchronized (store) {
                    result = handler.handle(request);
                }
                if (result instanceof Html) {
                    send(exchange, 200, ((Html) result).page, "text/html; charset=utf-8");
                    return;
                }
                reply.put("code", 1);
                if (result instanceof Reply) {
                    reply.put("msg", ((Reply) result).msg);
                    result = ((Reply) result).data;
                } else {
                    reply.put("msg", "ok");
                }
                reply.put("data", result == null ? JSONObject.NULL : linked(result, request.base));
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
                reply.put("data", JSONObject.NULL);
            }
            System.out.println("[stub-server] " + path + " " + params + " -> " + reply.optInt("code"));
            send(exchange, 200, reply.toString(), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e), "text/plain");
        }
    }

    /**
     * A copy of a reply in which each path of a file this server serves (a seeded picture
     * "/static/...", an uploaded video "/vod/...") is a full address on this server.
     */
    private static Object linked(Object value, String base) throws JSONException {
        if (value instanceof String && (((String) value).startsWith("/static/") || ((String) value).startsWith("/vod/"))) return base + value;
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) copy.put(linked(((JSONArray) value).get(i), base));
            return copy;
        }
        if (!(value instanceof JSONObject)) return value;
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
            String key = keys.next();
            copy.put(key, linked(((JSONObject) value).get(key), base));
        }
        return copy;
    }

    /** A seeded picture from the data folder, or a user's QR code of their invitation link; null if none. */
    private byte[] picture(String path, String host) throws IOException, WriterException {
        Matcher qrcode = Pattern.compile("/static/qrcode/(\\d+)\\.png").matcher(path);
        if (qrcode.matches()) {
            synchronized (store) {
                if (store.find("users", "id", qrcode.group(1)) == null) return null;
            }
            // The link that /api/user/myTeam hands out as "url".
            BitMatrix bits = new QRCodeWriter().encode("http://" + host + "/invite?inviter=" + qrcode.group(1), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) image.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        if (path.contains("..")) return null;
        try (InputStream in = StubServer.class.getResourceAsStream(path)) {
            return in == null ? null : readAll(in);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        System.out.println("stub server at " + server.start());
    }
}
