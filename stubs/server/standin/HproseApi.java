package standin;

import static standin.State.money;
import static standin.State.s;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Backend stand-in, Hprose side: what the service classes share. A service class's public methods are its
 * remote methods: each takes the call map and returns the {@code result} (or throws {@link Api}, whose
 * message becomes {@code msg}).
 */
abstract class HproseApi {
    private static final Gson gson = new Gson();
    private static final Random random = new Random();

    final State st;
    final CatalogApi catalog;

    HproseApi(State state) {
        this.st = state;
        this.catalog = new CatalogApi(state);
    }

    // ---- the request

    /** The call's request_data (integer keys and numbers become strings). */
    static JsonObject q(Map<String, Object> call) {
        JsonElement e = gson.toJsonTree(call.get("request_data"));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The value at a dotted path; null when missing or empty. */
    static String str(JsonObject q, String path) {
        JsonElement e = q;
        for (String name : path.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(name) : null;
        }
        String v = e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        return v == null || v.isEmpty() ? null : v;
    }

    static String need(JsonObject q, String path) throws Api {
        String v = str(q, path);
        if (v == null) {
            throw new Api(Api.PARAM, "缺少参数" + path);
        }
        return v;
    }

    /** The non-empty values of a map used as a list ({0=a, 1=b}). */
    static List<String> values(JsonObject q, String path) {
        List<String> list = new ArrayList<>();
        int dot = path.lastIndexOf('.');
        JsonObject node = dot < 0 ? q : obj(q, path.substring(0, dot));
        JsonElement e = node == null ? null : node.get(path.substring(dot + 1));
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive() && !entry.getValue().getAsString().isEmpty()) {
                    list.add(entry.getValue().getAsString());
                }
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.add(e.getAsString());
        }
        return list;
    }

    static JsonObject obj(JsonObject q, String path) {
        JsonElement e = q;
        for (String name : path.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(name) : null;
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** {total, total_page, data} (totals as text) for page_infos at the path; size 0 or none: all. */
    static JsonObject page(List<JsonObject> all, JsonObject q, String pageInfos) {
        int size = num(str(q, pageInfos + ".page_size"));
        int page = Math.max(1, num(str(q, pageInfos + ".curr_page")));
        if (size <= 0) {
            size = Math.max(1, all.size());
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        JsonArray data = new JsonArray();
        for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) {
            data.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", "" + all.size());
        result.addProperty("total_page", "" + (all.size() + size - 1) / size);
        result.add("data", data);
        return result;
    }

    static JsonObject data(List<JsonObject> list) {
        JsonArray data = new JsonArray();
        for (JsonObject o : list) {
            data.add(o);
        }
        return CatalogApi.wrap("data", data);
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- state look-ups

    JsonObject parent(String id) throws Api {
        JsonObject parent = st.byId(st.parents, id);
        if (parent == null) {
            throw new Api(Api.LOGIN_INVALID, "用户不存在");
        }
        return parent;
    }

    static String phone(String phone) throws Api {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Api(Api.PARAM, "手机号码格式不正确");
        }
        return phone;
    }

    /** A new code for the phone (the same store the REST side checks). */
    String issueCode(String phone) {
        State.Sms sms = new State.Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.issuedAt = System.currentTimeMillis();
        st.sms.put(phone, sms);
        return sms.code;
    }

    /** Checks a code issued to the phone and not yet expired; with a null code any live one counts. Uses it up. */
    void useCode(String phone, String code) throws Api {
        State.Sms sms = st.sms.get(phone);
        if (sms == null || sms.code == null || code != null && !code.equals(sms.code)) {
            throw new Api(Api.SMS_WRONG, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.issuedAt > st.config.get("sms_valid_seconds").getAsLong() * 1000) {
            st.sms.remove(phone);
            throw new Api(Api.SMS_EXPIRED, "验证码已过期");
        }
        sms.code = null;
        sms.verified = true;
    }

    /** A path under the stand-in's base URL, as the old screens put PIC_HEAD/IMAGE_HEAD in front. */
    String img(String url) {
        return url != null && url.startsWith(st.baseUrl) ? url.substring(st.baseUrl.length()) : url;
    }

    /** The goods' lessons (dates laid out by State). */
    static List<JsonObject> lessons(JsonObject goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods.getAsJsonArray("lessons")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static int unfinished(JsonObject goods) {
        int n = 0;
        for (JsonObject lesson : lessons(goods)) {
            n += State.finished(lesson) ? 0 : 1;
        }
        return n;
    }

    /** The price of the lessons still to come: mall_cost / lessons * lessons left, as the order screen reckons. */
    static BigDecimal priceLeft(JsonObject goods) {
        int all = goods.getAsJsonArray("lessons").size();
        return money(s(goods, "mall_cost")).multiply(new BigDecimal(unfinished(goods)))
                .divide(new BigDecimal(all), 2, RoundingMode.HALF_UP);
    }

    /** The category with this id at any level, as [level 0, level 1, level 2] down to it (the rest null). */
    JsonObject[] category(String id) {
        for (JsonObject c0 : st.categories) {
            if (s(c0, "id").equals(id)) {
                return new JsonObject[]{c0, null, null};
            }
            for (JsonElement e1 : CatalogApi.array(c0, "child")) {
                JsonObject c1 = e1.getAsJsonObject();
                if (s(c1, "id").equals(id)) {
                    return new JsonObject[]{c0, c1, null};
                }
                for (JsonElement e2 : CatalogApi.array(c1, "child")) {
                    if (s(e2.getAsJsonObject(), "id").equals(id)) {
                        return new JsonObject[]{c0, c1, e2.getAsJsonObject()};
                    }
                }
            }
        }
        return new JsonObject[3];
    }

    /** A course as the old lists show it (OrgHomeClass / DataCommandEntity rows). */
    JsonObject goodsItem(JsonObject g, String lng, String lat) {
        JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
        JsonObject teacher = st.byId(st.teachers, s(g, "teacher_id"));
        JsonObject merchant = st.byId(st.merchants, s(g, "merchant_id"));
        JsonObject[] path = category(s(g, "category_id"));
        JsonObject first = lessons(g).get(0);
        JsonObject v = CatalogApi.pick(g, "is_transfer", "merchant_id", "teacher_id", "is_audition", "retreat_rule",
                "mall_cost", "cost", "browse_number");
        v.addProperty("goods_id", s(g, "id"));
        v.addProperty("goods_name", s(g, "name"));
        v.addProperty("merchant_name", s(merchant, "name"));
        v.addProperty("merchant_logo", img(s(merchant, "logo")));
        v.addProperty("merchant_phone", s(st.config, "service_phone"));
        v.addProperty("is_auth", s(merchant, "is_auth"));
        v.addProperty("saled", "" + catalog.saled(g));
        v.addProperty("total", s(g, "capacity"));
        v.addProperty("one_category_name", s(path[0], "name"));
        v.addProperty("two_category_name", s(path[1], "name"));
        v.addProperty("three_category_name", s(path[2], "name"));
        v.addProperty("class_time", s(first, "class_time"));
        v.addProperty("week", s(first, "week"));
        v.addProperty("lesson_total", "" + lessons(g).size());
        v.addProperty("address", s(campus, "address"));
        v.addProperty("lng", s(campus, "lng"));
        v.addProperty("lat", s(campus, "lat"));
        v.addProperty("community_id", s(campus, "district_id"));
        v.addProperty("distance_total", metres(campus, lng, lat));
        v.addProperty("realname", s(teacher, "realname"));
        v.addProperty("photo", img(s(teacher, "photo")));
        v.addProperty("teaching_video", img(video(campus)));
        return v;
    }

    /** The distance in whole metres, as the old lists read it (they divide by 1000), or "". */
    static String metres(JsonObject place, String lng, String lat) {
        double km = CatalogApi.km(place, lng, lat);
        return km == Double.MAX_VALUE ? "" : "" + Math.round(km * 1000);
    }

    /** The campus's first video, or "". */
    static String video(JsonObject campus) {
        for (JsonElement e : CatalogApi.array(campus, "media")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 2) {
                return s(e.getAsJsonObject(), "url");
            }
        }
        return "";
    }

    /** Mean of the three scores of a comment, and its level: 1 good, 2 middle, 3 poor. */
    static String level(JsonObject comment) {
        BigDecimal mean = CatalogApi.meanScore(comment);
        return mean.compareTo(new BigDecimal("4")) >= 0 ? "1" : mean.compareTo(new BigDecimal("2.5")) >= 0 ? "2" : "3";
    }
}
