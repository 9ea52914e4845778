package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Backend stand-in: one request as the app's FormRequestBodyConverter writes it: {@code keys[...]} (packey,
 * data_type, token_key/token_val, security_code, data_sign) and {@code data[...]} (the params
 * object's fields, maps as {@code data[f][k]}, lists as {@code data[f][i]}). The signature is
 * checked as ParamsFactory computes it: hash(JSON of the params with sorted top-level keys +
 * signing key).
 */
public class Req {
    public final String path;
    public final JsonObject data;
    public final JsonObject keys;
    private final State state;

    Req(String path, String body, State state) throws Api {
        this.path = path;
        this.state = state;
        JsonObject root = new JsonObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(root, name, value);
        }
        JsonElement d = listify(root.get("data"));
        JsonElement k = root.get("keys");
        data = d instanceof JsonObject ? (JsonObject) d : new JsonObject();
        keys = k instanceof JsonObject ? (JsonObject) k : new JsonObject();
        checkKeys();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // "data[conditions][status][0]" -> data.conditions.status."0"
    private static void put(JsonObject root, String name, String value) {
        List<String> path = new ArrayList<>();
        int b = name.indexOf('[');
        path.add(b < 0 ? name : name.substring(0, b));
        while (b >= 0) {
            int e = name.indexOf(']', b);
            if (e < 0) {
                break;
            }
            path.add(name.substring(b + 1, e));
            b = name.indexOf('[', e);
        }
        JsonObject node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            JsonElement child = node.get(path.get(i));
            if (!(child instanceof JsonObject)) {
                child = new JsonObject();
                node.add(path.get(i), child);
            }
            node = (JsonObject) child;
        }
        node.addProperty(path.get(path.size() - 1), value);
    }

    // Objects keyed 0..n-1 were lists
    private static JsonElement listify(JsonElement e) {
        if (!(e instanceof JsonObject)) {
            return e;
        }
        JsonObject o = (JsonObject) e;
        JsonObject copy = new JsonObject();
        boolean list = o.size() > 0;
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            copy.add(entry.getKey(), listify(entry.getValue()));
            list &= entry.getKey().matches("\\d+") && Integer.parseInt(entry.getKey()) < o.size();
        }
        if (!list) {
            return copy;
        }
        JsonArray array = new JsonArray();
        for (int i = 0; i < o.size(); i++) {
            array.add(copy.get("" + i));
        }
        return array;
    }

    private void checkKeys() throws Api {
        JsonObject config = state.config;
        if (!config.get("packey").getAsString().equals(key("packey"))
                || !config.get("signing_key").getAsString().equals(key("security_code"))) {
            throw new Api(Api.KEY, "应用密钥错误");
        }
        String sign = key("data_sign");
        if (sign == null || !signatureMatches(sign)) {
            throw new Api(Api.SIGN, "签名错误");
        }
    }

    private String key(String name) {
        JsonElement e = keys.get(name);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /*
     * The app signs Gson's JSON of the params object, read back into maps (numbers become
     * doubles) with the top-level keys sorted. A map field keeps the params' HashMap order: by
     * bucket, which depends on the table size (null values count there but are not sent), and
     * within a bucket by the order of the puts. Maps left empty are signed but not sent. Each
     * possible order is tried.
     */
    private boolean signatureMatches(String sign) {
        String signingKey = state.config.get("signing_key").getAsString();
        List<Map<String, Object>> candidates = new ArrayList<>();
        candidates.add(new TreeMap<String, Object>());
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            List<Object> options = new ArrayList<>();
            if (e.getValue().isJsonObject()) {
                List<JsonObject> forms = new ArrayList<>();
                forms.add(e.getValue().getAsJsonObject());
                // An empty class_time list (GoodsParams, SearchRegionParams) is signed but not sent
                if ("conditions".equals(e.getKey()) && !forms.get(0).has("class_time")) {
                    JsonObject withList = new JsonObject();
                    for (Map.Entry<String, JsonElement> c : forms.get(0).entrySet()) {
                        withList.add(c.getKey(), c.getValue());
                    }
                    withList.add("class_time", new JsonArray());
                    forms.add(withList);
                }
                for (JsonObject form : forms) {
                    for (List<String> order : hashOrders(form)) {
                        Map<String, Object> map = new LinkedHashMap<>();
                        for (String key : order) {
                            map.put(key, plain(form.get(key)));
                        }
                        options.add(map);
                    }
                }
            } else {
                Object v = plain(e.getValue());
                if ("version_code".equals(e.getKey()) && v instanceof String && ((String) v).matches("-?\\d+")) {
                    v = Double.valueOf((String) v);
                }
                options.add(v);
            }
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> c : candidates) {
                for (Object option : options) {
                    if (next.size() < 2000) {
                        Map<String, Object> with = new TreeMap<>(c);
                        with.put(e.getKey(), option);
                        next.add(with);
                    }
                }
            }
            candidates = next;
        }
        for (String empty : new String[]{"conditions", "page_infos"}) {
            for (Map<String, Object> c : new ArrayList<>(candidates)) {
                if (!c.containsKey(empty)) {
                    Map<String, Object> with = new TreeMap<>(c);
                    with.put(empty, new HashMap<String, Object>());
                    candidates.add(with);
                }
            }
        }
        Gson gson = new Gson();
        for (Map<String, Object> candidate : candidates) {
            if (sign.equalsIgnoreCase(hash(gson.toJson(candidate) + signingKey, sign.length()))) {
                return true;
            }
        }
        return false;
    }

    // The iteration orders a java.util.HashMap holding these keys can have
    private static Set<List<String>> hashOrders(JsonObject map) {
        Set<List<String>> orders = new LinkedHashSet<>();
        for (int capacity = 16; capacity <= 64; capacity *= 2) {
            TreeMap<Integer, List<String>> buckets = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : map.entrySet()) {
                int h = e.getKey().hashCode();
                int index = (h ^ (h >>> 16)) & (capacity - 1);
                if (!buckets.containsKey(index)) {
                    buckets.put(index, new ArrayList<String>());
                }
                buckets.get(index).add(e.getKey());
            }
            List<List<String>> partial = new ArrayList<>();
            partial.add(new ArrayList<String>());
            for (List<String> bucket : buckets.values()) {
                List<List<String>> next = new ArrayList<>();
                for (List<String> head : partial) {
                    for (List<String> tail : permutations(bucket)) {
                        List<String> order = new ArrayList<>(head);
                        order.addAll(tail);
                        next.add(order);
                    }
                }
                partial = next;
            }
            orders.addAll(partial);
        }
        return orders;
    }

    private static List<List<String>> permutations(List<String> keys) {
        List<List<String>> all = new ArrayList<>();
        if (keys.size() <= 1) {
            all.add(new ArrayList<>(keys));
            return all;
        }
        for (int i = 0; i < keys.size(); i++) {
            List<String> rest = new ArrayList<>(keys);
            String first = rest.remove(i);
            for (List<String> tail : permutations(rest)) {
                tail.add(0, first);
                all.add(tail);
            }
        }
        return all;
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        return e.getAsString();
    }

    private static Method appHash;
    private static boolean appHashLooked;

    // The app's own AppInfoUtils.hash where it is on the class path, else the digest the length names
    private static synchronized String hash(String text, int length) {
        if (!appHashLooked) {
            appHashLooked = true;
            for (String name : new String[]{"com.renteto.parents.common.utils.AppInfoUtils",
                    "com.renteto.parents.common.util.AppInfoUtils"}) {
                try {
                    appHash = appHash != null ? appHash : Class.forName(name).getMethod("hash", String.class);
                } catch (Throwable ignored) {
                    // not in this build
                }
            }
        }
        if (appHash != null) {
            try {
                return (String) appHash.invoke(null, text);
            } catch (Throwable ignored) {
                // fall back to the digest
            }
        }
        String algorithm = length == 32 ? "MD5" : length == 64 ? "SHA-256" : "SHA-1";
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (digest.length * 2) + "x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- values

    /** A top-level or nested value ("conditions.city_id"); null when absent or empty. */
    public String str(String path) {
        JsonElement e = element(path);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString();
        return s.isEmpty() ? null : s;
    }

    public String need(String path) throws Api {
        String s = str(path);
        if (s == null) {
            throw new Api(Api.PARAM, "缺少参数" + path.substring(path.lastIndexOf('.') + 1));
        }
        return s;
    }

    public List<String> list(String path) {
        JsonElement e = element(path);
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.add(e.getAsString());
        }
        return list;
    }

    public int num(String path, int fallback) {
        try {
            return Integer.parseInt(str(path));
        } catch (Exception e) {
            return fallback;
        }
    }

    private JsonElement element(String path) {
        JsonElement e = data;
        for (String part : path.split("\\.")) {
            if (!(e instanceof JsonObject)) {
                return null;
            }
            e = ((JsonObject) e).get(part);
        }
        return e;
    }

    /** The page asked for in page_infos (or given defaults). */
    public int page() {
        return Math.max(1, num("page_infos.curr_page", 1));
    }

    public int pageSize(int fallback) {
        return Math.max(1, num("page_infos.page_size", fallback));
    }

    // ---- the caller

    /**
     * The logged-in parent: the token the request carries must be live, and a parent_id sent
     * (top-level or in conditions) must be that token's parent.
     */
    public JsonObject parent() throws Api {
        String tokenVal = key("token_val");
        State.Token token = tokenVal == null ? null : state.tokens.get(tokenVal);
        if (token == null || !token.key.equals(key("token_key"))) {
            throw new Api(Api.LOGIN_INVALID, "登录已失效,请重新登录");
        }
        if (token.kicked) {
            throw new Api(Api.KICKED, "您的账号已在其他设备登录");
        }
        String parentId = str("parent_id") != null ? str("parent_id") : str("conditions.parent_id");
        if (parentId != null && !parentId.equals(token.parentId)) {
            throw new Api(Api.LOGIN_INVALID, "登录已失效,请重新登录");
        }
        JsonObject parent = state.byId(state.parents, token.parentId);
        if (parent == null) {
            throw new Api(Api.LOGIN_INVALID, "登录已失效,请重新登录");
        }
        return parent;
    }

    /**
     * The parent when the request is made by one, else null (guests may browse): a parent_id sent
     * must come with a live token; without one, a live token still names the parent.
     */
    public JsonObject parentOrNull() throws Api {
        if (str("parent_id") != null || str("conditions.parent_id") != null) {
            return parent();
        }
        try {
            return parent();
        } catch (Api e) {
            return null;
        }
    }
}
