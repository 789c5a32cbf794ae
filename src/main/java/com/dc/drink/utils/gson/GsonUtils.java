/*
 * Converts JSON text to model objects and lists, and objects back to JSON, through one shared Gson
 * instance.
 */
package com.dc.drink.utils.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON to model helpers. An empty or null text gives null (a bean) or an empty list.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        JsonElement root = JsonParser.parseString(json);
        // A root that isn't an array, such as an object, gives the empty list.
        if (root.isJsonArray()) {
            for (JsonElement element : root.getAsJsonArray()) {
                // Each element is converted with clazz, since the list's element type is erased at
                // runtime.
                list.add(GSON.fromJson(element, clazz));
            }
        }
        return list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
