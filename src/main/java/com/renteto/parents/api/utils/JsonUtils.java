/*
 * Converts between Gson JSON text and maps, returning null instead of throwing when conversion
 * fails.
 */
package com.renteto.parents.api.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonUtils {

    public static String toJson(Map<?, ?> map) {
        String json;
        try {
            json = new Gson().toJson(map);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    public static HashMap<String, Object> toHashMap(String json) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic HashMap type for Gson. JSON numbers come back as Double,
        // so {"n":1} gives 1.0.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> data;
        try {
            data = gson.fromJson(json, type);
        } catch (Exception e) {
            data = null;
        }
        return data;
    }
}
