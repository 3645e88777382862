// Part of the stand-in backend (stubs/server): the records, in memory, seeded from seed.json
// beside the server. Each collection is a list of JSON objects with an "id".
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** The last SMS code sent to each phone; printed to the log, as an SMS gateway would send it. */
    public final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static Store load() throws IOException, JSONException {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Store store = new Store();
            for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) store.all(name).add(rows.getJSONObject(i));
            }
            return store;
        }
    }

    public List<JSONObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public JSONObject find(String collection, String field, Object value) {
        for (JSONObject row : all(collection)) {
            if (String.valueOf(value).equals(row.optString(field))) return row;
        }
        return null;
    }

    /** Adds a row with the next id of its collection and returns it. */
    public JSONObject insert(String collection, JSONObject row) throws JSONException {
        int id = 0;
        for (JSONObject existing : all(collection)) id = Math.max(id, existing.optInt("id"));
        row.put("id", id + 1);
        all(collection).add(row);
        return row;
    }

    /** One page of rows, as the list screens read it: {current_page, last_page, total, data}. */
    public JSONObject page(List<JSONObject> rows, int page, int size) throws JSONException {
        page = Math.max(page, 1);
        size = size > 0 ? size : 10;
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.put(rows.get(i));
        return new JSONObject().put("current_page", page).put("total", rows.size())
                .put("last_page", Math.max(1, (rows.size() + size - 1) / size)).put("data", data);
    }

    public String randomDigits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    public String randomToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public String login(JSONObject user) {
        String token = randomToken();
        tokens.put(token, user.optInt("id"));
        return token;
    }

    public JSONObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }
}
