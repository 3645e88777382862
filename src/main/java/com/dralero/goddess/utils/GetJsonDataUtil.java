package com.dralero.goddess.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Helpers for the org.json replies of the app's API. */
public class GetJsonDataUtil {

    /** The objects of a JSON array, in order, as a list (the adapters take lists). */
    public static ArrayList<JSONObject> getList(JSONArray array) {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
