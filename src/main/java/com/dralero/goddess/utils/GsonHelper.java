package com.dralero.goddess.utils;

import com.google.gson.Gson;

/** One shared Gson for turning API replies into the model classes. */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
