/*
 * Builds a signed, flat parameter map from a request object. createParams serializes the request
 * with Gson, re-serializes it with top-level keys sorted, and hashes that text together with the
 * signing key. baseParams wraps the hash with fixed authentication entries. collectFields reads
 * the request's fields by reflection. wrapParams nests both maps under "keys" and "data", and
 * ParamFlattener turns them into bracket-keyed strings.
 */
package com.renteto.parents.api;

import android.support.annotation.Nullable;

import com.renteto.parents.common.util.AppInfoUtils;
import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.api.utils.JsonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ParamsFactory {

    public interface Token2 extends ApiEvents.ApiListener {
        @Nullable
        String getValue();
        @Nullable
        String getKey();
    }

    /**
     * Values come from static ApiConfig and ApiManager state read at call time. A null token key
     * or value from the listener stays in this map but is dropped later by ParamFlattener.
     */
    static Map<String, Object> baseParams(String signingString) {
        Map<String, Object> params = new HashMap<>();
        params.put("packey", "YOUR_PACKEY");
        params.put("data_type", ApiConfig.responseFormat);
        if (ApiManager.listener != null) {
            params.put("token_key", ApiManager.listener.getKey());
            params.put("token_val", ApiManager.listener.getValue());
        }
        params.put("security_code", ApiConfig.signingKey);
        params.put("data_sign", signingString);
        return params;
    }

    /**
     * The three named fields are looked up with getField, so they must be public but may be
     * inherited. The loop sees only fields declared on the request's own class, and a same-named
     * declared field overwrites the earlier value. Null values and unreadable fields are skipped.
     */
    static Map<String, Object> collectFields(Object object) {
        Map<String, Object> map = new HashMap<>();
        Field[] fcs = object.getClass().getDeclaredFields();
        putField(map,object,"version");
        putField(map,object,"merchant_id");
        putField(map,object,"project_id");
        if (fcs != null) {
            for (Field fc : fcs) {
                try {
                    if (isVisibleField(fc)) {
                        fc.setAccessible(true);
                        String name = fc.getName();
                        Object value = fc.get(object);
                        if (value != null) {
                            map.put(name, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //Ignore
                }
            }
        }

        return map;
    }

    /**
     * Any lookup or access failure, such as a missing field, is printed and leaves the map
     * unchanged.
     */
    static void putField(Map map,Object object,String fieldName){
        try {
            Field field = object.getClass().getField(fieldName);
            field.setAccessible(true);
            String name = field.getName();
            Object value = field.get(object);
            if (value != null) {
                map.put(name, value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Only fields whose modifiers are exactly public, protected or private (no static/final etc.)
    static boolean isVisibleField(Field f) {
        try {
            int mod = f.getModifiers();
            // For example, a private static field has modifiers PRIVATE|STATIC and a
            // package-private field has 0, so both are rejected.
            return (mod == Modifier.PUBLIC || mod == Modifier.PROTECTED || mod == Modifier.PRIVATE);
        } catch (Exception ex) {
            //Ignore
        }
        return false;
    }

    static Map<String, Object> wrapParams(Map<String, Object> base, Map<String, Object> fields) {
        Map<String, Object> params = new HashMap<>();
        // Null or empty maps are left out, so the flattened result then has no "keys" or "data"
        // entries.
        if (base != null&&base.size()!=0) params.put("keys", base);
        if (fields != null&&fields.size()!=0) params.put("data", fields);
        return params;
    }

    public static Map createParams(Object request) {
        long startMills = System.currentTimeMillis();
        Gson gson = new Gson();
        String json = gson.toJson(request);
        AppLogger.Printer.DEFAULT.log("Api.ParamsFactory", "Params json %s", json);
        Map jsonMap = JsonUtils.toHashMap(json);
        Map jsonTreeMap = sortedCopy(jsonMap);
        String jsonTreeMapStr = JsonUtils.toJson(jsonTreeMap);
        // The request is signed with the hash of its key-sorted JSON plus the security code
        Map<String, Object> base = baseParams(AppInfoUtils.hash(jsonTreeMapStr + ApiConfig.signingKey));
        Map<String, Object> fields = collectFields(request);
        Map<String, Object> params = wrapParams(base, fields);
        // Flattening yields entries such as "keys[data_sign]" and "data[version]".
        Map<String, String> flattenParams = ParamFlattener.flatten(params);

        AppLogger.Printer.DEFAULT.log("Api.ParamsFactory", "Params map %s", flattenParams.keySet());
        AppLogger.Printer.DEFAULT.log("Api.ParamsFactory", "Generate request parameters coast %sms", (System.currentTimeMillis() - startMills));
        return flattenParams;
    }

    /**
     * Only top-level keys are reordered, by natural String order; nested maps are placed as they
     * are, not re-sorted.
     */
    static Map sortedCopy(Map input) {
        Comparator<String> comparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        };
        Map<String, Object> sortedCopyValue = new TreeMap<>(comparator);
        for (String key : (Set<String>) input.keySet()) {
            sortedCopyValue.put(key, input.get(key));
        }
        return sortedCopyValue;
    }
}
