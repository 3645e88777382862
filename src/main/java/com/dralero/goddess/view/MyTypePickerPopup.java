package com.dralero.goddess.view;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet for picking a product category and, when shown, a sub-category. It is built from
 * GGYD_CP_INFO's {@code data.category} text, a JSON array shaped
 * {@code [{"category1_id":1,"name":"类","sub":[{"category2_id":2,"name":"子类"}]}]}, and reports
 * each pick as "id - name" in the province and city places of CityPickerListener. A category
 * without sub-categories reports the city as ""; there is no third level, so area is always "".
 */
public class MyTypePickerPopup extends MyCityPickerPopup {

    public MyTypePickerPopup(Context context, String json, boolean showSub, boolean showThird) {
        super(context, json, showSub, showThird);
    }

    @Override
    protected List<Node> parse(String json) throws JSONException {
        List<Node> result = new ArrayList<>();
        JSONArray categories = new JSONArray(json);
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            Node node = new Node(category.getString("category1_id") + " - " + category.getString("name"));
            JSONArray subs = category.optJSONArray("sub");
            for (int j = 0; subs != null && j < subs.length(); j++) {
                JSONObject sub = subs.getJSONObject(j);
                node.children.add(new Node(sub.getString("category2_id") + " - " + sub.getString("name")));
            }
            result.add(node);
        }
        return result;
    }
}
