package standin;

import static standin.State.money;
import static standin.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, the catalogue: cities and regions, categories, merchants, campuses, teachers, courses (goods),
 * packages, carousel, comments, schools. Lists filter, sort and page as asked.
 */
class CatalogApi {
    private final State st;

    CatalogApi(State state) {
        this.st = state;
    }

    void register(Map<String, BackendServer.Endpoint> on) {
        on.put("app/basedata/Area/getCity", this::merchantCities);
        on.put("app/merchant/Merchant/getMerchantList", this::searchMerchants);
        on.put("app/merchant/Merchant/getMerchantDetails", this::merchantDetail);
        on.put("app/goods/Campus/getCampusList", this::searchCampuses);
        on.put("app/goods/Campus/getRegionCampusGoodsNumber", this::searchRegions);
        on.put("app/goods/Campus/getMerchantCampusList", this::merchantCampuses);
        on.put("app/goods/Campus/getCampusDetails", this::campusDetail);
        on.put("app/goods/Campus/getMerchantTeacherList", this::teachers);
        on.put("app/goods/Campus/getCampusTeacherList", this::teachers);
        on.put("app/goods/Campus/getGoodsImgVideo", this::media);
        on.put("app/goods/Categories/getHotCategory", this::hotCategories);
        on.put("app/goods/Categories/getCategoriesList", this::categories);
        on.put("app/goods/Categories/getCategoriesGoodsHotList", this::featuredGoods);
        on.put("app/merchant/Merchant/getHomeMerchantList", this::featuredMerchants);
        on.put("app/goods/Goods/getGoodsList", this::searchGoods);
        on.put("app/goods/Goods/getGoodsDetailInformation", this::goodsDetail);
        on.put("app/goods/Goods/getGoodsPackagesList", this::packages);
        on.put("app/goods/Goods/getGrabDiscount", this::grabDiscounts);
        on.put("app/basedata/Carousel/getCarousel", this::carousel);
        on.put("app/goods/Comment/getGoodsCommentList", this::goodsComments);
        on.put("app/member/Employee/getTeacherDetail", this::teacherDetail);
        on.put("app/merchant/Merchant/getStudentSchools", this::schools);
    }

    // ---- cities and regions

    private Object merchantCities(Req r) {
        JsonArray city = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonObject c : st.cities) {
            if (r.str("city_id") != null && !r.str("city_id").equals(s(c, "id"))
                    || r.str("city_name") != null && !s(c, "name").contains(r.str("city_name"))
                    || r.str("domain") != null && !r.str("domain").equals(s(c, "domain"))) {
                continue;
            }
            JsonObject item = pick(c, "id", "name", "domain", "letter");
            city.add(item);
            if (c.has("hot") && c.get("hot").getAsBoolean()) {
                hot.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("city", city);
        data.add("hot", hot);
        return wrap("data", data);
    }

    private Object searchRegions(Req r) {
        JsonObject city = st.byId(st.cities, r.str("conditions.city_id"));
        boolean merchants = "2".equals(r.str("conditions.type"));
        JsonArray regions = new JsonArray();
        if (city != null) {
            for (JsonElement e : city.getAsJsonArray("regions")) {
                JsonObject region = e.getAsJsonObject();
                int count = 0;
                String campusId = null;
                for (JsonObject c : st.campuses) {
                    if (!s(region, "id").equals(s(c, "district_id"))) {
                        continue;
                    }
                    campusId = campusId == null ? s(c, "id") : campusId;
                    for (JsonObject g : st.where(st.goods, "campus_id", s(c, "id"))) {
                        if (onSale(g) && goodsMatches(g, r, "conditions.")) {
                            count++;
                        }
                    }
                }
                if (merchants) {
                    count = 0;
                    for (JsonObject m : st.merchants) {
                        if (merchantMatches(m, r.str("conditions.category"), r.str("conditions.merchant_name"))
                                && !campusesIn(m, s(region, "id")).isEmpty()) {
                            count++;
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("district_id", s(region, "id"));
                item.addProperty("district_name", s(region, "name"));
                item.addProperty("campus_id", campusId);
                item.addProperty("count", "" + count);
                regions.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("region", regions);
        JsonArray nearby = new JsonArray();
        for (JsonObject n : st.nearby) {
            nearby.add(n);
        }
        result.add("nearby", nearby);
        return result;
    }

    // ---- categories

    private Object categories(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.categories) {
            list.add(categoryTree(c, 0));
        }
        return wrap("category", list);
    }

    private JsonObject categoryTree(JsonObject c, int level) {
        JsonObject o = category(c, level);
        if (c.has("child")) {
            JsonArray child = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("child")) {
                child.add(categoryTree(e.getAsJsonObject(), level + 1));
            }
            o.add("child", child);
        }
        return o;
    }

    private JsonObject category(JsonObject c, int level) {
        JsonObject o = pick(c, "id", "name", "banner_middle");
        o.addProperty("level", "" + level);
        return o;
    }

    /** All categories with their level, parents before children. */
    private List<JsonObject[]> flatCategories() {
        List<JsonObject[]> flat = new ArrayList<>();
        for (JsonObject c0 : st.categories) {
            flat.add(new JsonObject[]{c0, null, null});
            for (JsonElement e1 : array(c0, "child")) {
                flat.add(new JsonObject[]{c0, e1.getAsJsonObject(), null});
                for (JsonElement e2 : array(e1.getAsJsonObject(), "child")) {
                    flat.add(new JsonObject[]{c0, e1.getAsJsonObject(), e2.getAsJsonObject()});
                }
            }
        }
        return flat;
    }

    /** Whether the goods' (level 2) category is the given one or lies under it. */
    boolean inCategory(JsonObject g, String categoryId) {
        if (categoryId == null) {
            return true;
        }
        for (JsonObject[] path : flatCategories()) {
            if (path[2] != null && s(path[2], "id").equals(s(g, "category_id"))) {
                for (JsonObject c : path) {
                    if (categoryId.equals(s(c, "id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private JsonObject level2(String id) {
        for (JsonObject[] path : flatCategories()) {
            if (path[2] != null && s(path[2], "id").equals(id)) {
                return path[2];
            }
        }
        return null;
    }

    private Object hotCategories(Req r) {
        JsonArray hot = new JsonArray();
        for (JsonObject[] path : flatCategories()) {
            JsonObject c = path[2] != null ? path[2] : path[1] != null ? path[1] : path[0];
            int level = path[2] != null ? 2 : path[1] != null ? 1 : 0;
            if (c.has("hot") && c.get("hot").getAsBoolean()) {
                hot.add(category(c, level));
            }
        }
        return wrap("hot_category", hot);
    }

    private Object featuredGoods(Req r) {
        JsonArray hot = new JsonArray();
        for (JsonObject c0 : st.categories) {
            if (hot.size() == 4) {
                break; // the home page has four stages
            }
            JsonArray goodsOtm = new JsonArray();
            for (JsonObject g : st.goods) {
                if (onSale(g) && inCity(g, r.str("city_id")) && inCategory(g, s(c0, "id")) && goodsOtm.size() < 2) {
                    goodsOtm.add(pick(g, "id", "name"));
                }
            }
            JsonArray cats = new JsonArray();
            for (JsonElement e1 : array(c0, "child")) {
                for (JsonElement e2 : array(e1.getAsJsonObject(), "child")) {
                    if (cats.size() < 4) {
                        cats.add(category(e2.getAsJsonObject(), 2));
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", s(c0, "name"));
            item.add("goods_otm", goodsOtm);
            item.add("hot", cats);
            hot.add(item);
        }
        return wrap("hot", hot);
    }

    // ---- merchants and campuses

    private Object featuredMerchants(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : st.merchants) {
            if ("1".equals(s(m, "featured")) && merchantInCity(m, r.str("city_id"))) {
                JsonObject v = pick(m, "id", "logo");
                list.add(v);
            }
        }
        return wrap("data", list);
    }

    private boolean merchantMatches(JsonObject m, String category, String name) {
        if (name != null && !s(m, "name").contains(name) && !s(m, "short").contains(name)) {
            return false;
        }
        if (category == null) {
            return true;
        }
        for (JsonObject g : st.where(st.goods, "merchant_id", s(m, "id"))) {
            if (inCategory(g, category)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> campusesIn(JsonObject m, String districtId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.where(st.campuses, "merchant_id", s(m, "id"))) {
            if (districtId == null || districtId.equals(s(c, "district_id"))) {
                found.add(c);
            }
        }
        return found;
    }

    private boolean merchantInCity(JsonObject m, String cityId) {
        for (JsonObject c : st.where(st.campuses, "merchant_id", s(m, "id"))) {
            if (cityId == null || cityId.equals(s(c, "city_id"))) {
                return true;
            }
        }
        return false;
    }

    private Object searchMerchants(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : st.merchants) {
            if (merchantInCity(m, r.str("conditions.city_id"))
                    && merchantMatches(m, r.str("conditions.category"), r.str("conditions.merchant_name"))
                    && (r.str("conditions.district_id") == null || !campusesIn(m, r.str("conditions.district_id")).isEmpty())) {
                found.add(merchantView(m));
            }
        }
        String sort = r.str("conditions.sort");
        final String key = "4".equals(sort) ? "teacher_num" : "5".equals(sort) ? "browse_number" : "6".equals(sort) ? "student_num" : "comment_score";
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return money(s(b, key)).compareTo(money(s(a, key)));
            }
        });
        return page(found, r, 10, true);
    }

    JsonObject merchantView(JsonObject m) {
        JsonObject v = pick(m, "is_auth", "logo", "browse_number");
        String id = s(m, "id");
        v.addProperty("merchant_id", id);
        v.addProperty("name", s(m, "name"));
        v.addProperty("merchant_name", s(m, "name"));
        v.addProperty("short_name", s(m, "short"));
        v.addProperty("teacher_num", "" + st.where(st.teachers, "merchant_id", id).size());
        v.addProperty("course_num", "" + onSale(st.where(st.goods, "merchant_id", id)).size());
        v.addProperty("student_num", "" + studentCount("merchant_id", id));
        List<JsonObject> comments = comments("merchant_id", id);
        v.addProperty("comment_merchant_num", "" + comments.size());
        v.addProperty("comment_score", score(comments, null));
        v.addProperty("class_effect_score", score(comments, "class_effect_score"));
        v.addProperty("service_attitude_score", score(comments, "service_attitude_score"));
        v.addProperty("teaching_environment_score", score(comments, "teaching_environment_score"));
        JsonArray tags = new JsonArray();
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject g : st.where(st.goods, "merchant_id", id)) {
            JsonObject c = level2(s(g, "category_id"));
            if (c != null) {
                names.add(s(c, "name"));
            }
        }
        for (String name : names) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            tags.add(tag);
        }
        v.add("course_category", tags);
        return v;
    }

    private Object merchantDetail(Req r) throws Api {
        JsonObject m = need(st.merchants, r.str("merchant_id"), "机构");
        m.addProperty("browse_number", "" + (num(m, "browse_number") + 1));
        JsonObject view = merchantView(m);
        JsonObject info = pick(m, "name", "type", "logo", "is_auth", "browse_number", "business_type_name", "label");
        info.addProperty("merchant_id", s(m, "id"));
        info.addProperty("short", s(m, "short"));
        info.addProperty("merchant_name", s(m, "name"));
        info.addProperty("merchant_desc", s(m, "desc"));
        info.addProperty("merchant_score", s(view, "comment_score"));
        info.addProperty("student_num", s(view, "student_num"));
        info.addProperty("course_num", s(view, "course_num"));
        info.addProperty("comment_merchant_num", s(view, "comment_merchant_num"));
        info.add("category_name", view.get("course_category"));
        JsonObject data = new JsonObject();
        data.add("merchant_info", info);
        List<JsonObject> campuses = byDistance(st.where(st.campuses, "merchant_id", s(m, "id")), r.str("lng"), r.str("lat"));
        if (!campuses.isEmpty()) {
            JsonObject c = campuses.get(0);
            JsonObject campus = pick(c, "id", "address");
            campus.addProperty("campus_name", s(c, "name"));
            campus.addProperty("nearest", distanceText(c, r.str("lng"), r.str("lat")));
            data.add("campus", campus);
        }
        JsonArray media = new JsonArray();
        for (JsonObject c : st.where(st.campuses, "merchant_id", s(m, "id"))) {
            media.addAll(c.getAsJsonArray("media"));
        }
        JsonObject medias = mediaCounts(media);
        medias.add("video_img_list", media);
        data.add("video_img", medias);
        if (m.has("extra")) {
            data.add("extra", m.get("extra"));
        }
        return wrap("data", data);
    }

    private Object searchCampuses(Req r) {
        String lng = r.str("conditions.lng");
        String lat = r.str("conditions.lat");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : byDistance(st.campuses, lng, lat)) {
            JsonObject m = st.byId(st.merchants, s(c, "merchant_id"));
            if ((r.str("conditions.city_id") == null || r.str("conditions.city_id").equals(s(c, "city_id")))
                    && (r.str("conditions.district_id") == null || r.str("conditions.district_id").equals(s(c, "district_id")))
                    && (r.str("conditions.campus_name") == null || s(c, "name").contains(r.str("conditions.campus_name")))
                    && near(c, r.str("conditions.nearby"), lng, lat)
                    && campusHasCategory(c, r.str("conditions.category"))) {
                List<JsonObject> comments = comments("campus_id", s(c, "id"));
                JsonObject v = pick(c, "id", "name", "address", "lng", "lat");
                v.addProperty("browse_number", s(m, "browse_number"));
                v.addProperty("teacher_count", "" + st.where(st.teachers, "campus_id", s(c, "id")).size());
                v.addProperty("goods_count", "" + onSale(st.where(st.goods, "campus_id", s(c, "id"))).size());
                v.addProperty("comment_sum", "" + comments.size());
                v.addProperty("comment_score", score(comments, null));
                v.addProperty("nearest", distanceText(c, lng, lat));
                found.add(v);
            }
        }
        if ("5".equals(r.str("conditions.sort"))) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return money(s(b, "browse_number")).compareTo(money(s(a, "browse_number")));
                }
            });
        }
        return page(found, r, 10, false);
    }

    private boolean campusHasCategory(JsonObject c, String category) {
        if (category == null) {
            return true;
        }
        for (JsonObject g : st.where(st.goods, "campus_id", s(c, "id"))) {
            if (inCategory(g, category)) {
                return true;
            }
        }
        return false;
    }

    private Object merchantCampuses(Req r) {
        String lng = r.str("conditions.lng");
        String lat = r.str("conditions.lat");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : byDistance(st.where(st.campuses, "merchant_id", r.str("conditions.merchant_id")), lng, lat)) {
            JsonObject v = pick(c, "id", "name", "address", "lng", "lat");
            v.addProperty("distance", distanceText(c, lng, lat));
            found.add(v);
        }
        return page(found, r, 10, false);
    }

    private Object campusDetail(Req r) throws Api {
        JsonObject c = need(st.campuses, r.str("campus_id"), "校区");
        JsonObject v = pick(c, "name", "lng", "lat");
        v.addProperty("campus_address", s(c, "address"));
        v.addProperty("distance", distanceText(c, r.str("lng"), r.str("lat")));
        JsonObject counts = mediaCounts(c.getAsJsonArray("media"));
        v.addProperty("img_count", s(counts, "img_count"));
        v.addProperty("video_count", s(counts, "video_count"));
        v.addProperty("goods_number", "" + onSale(st.where(st.goods, "campus_id", s(c, "id"))).size());
        v.addProperty("student_number", "" + studentCount("campus_id", s(c, "id")));
        JsonArray banners = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("imgs")) {
            JsonObject b = new JsonObject();
            b.add("url", e);
            banners.add(b);
        }
        v.add("campus_imgs", banners);
        v.add("goods_img_videos", c.getAsJsonArray("media"));
        return v;
    }

    private Object media(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.campuses) {
            if ((r.str("conditions.campus_id") == null || r.str("conditions.campus_id").equals(s(c, "id")))
                    && (r.str("conditions.merchant_id") == null || r.str("conditions.merchant_id").equals(s(c, "merchant_id")))) {
                for (JsonElement e : c.getAsJsonArray("media")) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return page(found, r, 20, false);
    }

    private JsonObject mediaCounts(JsonArray media) {
        int images = 0;
        for (JsonElement e : media) {
            images += e.getAsJsonObject().get("type").getAsInt() == 1 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("img_count", "" + images);
        o.addProperty("video_count", "" + (media.size() - images));
        return o;
    }

    // ---- teachers

    private Object teachers(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : st.teachers) {
            if ((r.str("conditions.campus_id") == null || r.str("conditions.campus_id").equals(s(t, "campus_id")))
                    && (r.str("conditions.merchant_id") == null || r.str("conditions.merchant_id").equals(s(t, "merchant_id")))) {
                List<JsonObject> comments = comments("teacher_id", s(t, "id"));
                JsonObject v = pick(t, "id", "realname", "photo", "intro", "seniority", "nickname");
                v.addProperty("comment_sum", "" + comments.size());
                v.addProperty("comment_score", score(comments, null));
                JsonArray labels = new JsonArray();
                for (JsonObject g : onSale(st.where(st.goods, "teacher_id", s(t, "id")))) {
                    labels.add(s(g, "name"));
                }
                v.add("goods_label", labels);
                found.add(v);
            }
        }
        return page(found, r, 10, false);
    }

    private Object teacherDetail(Req r) throws Api {
        JsonObject t = need(st.teachers, r.str("teacher_id"), "老师");
        JsonObject m = st.byId(st.merchants, s(t, "merchant_id"));
        List<JsonObject> comments = comments("teacher_id", s(t, "id"));
        int good = 0;
        for (JsonObject c : comments) {
            good += meanScore(c).compareTo(new BigDecimal("4")) >= 0 ? 1 : 0;
        }
        JsonObject v = pick(t, "photo", "intro", "realname", "seniority", "phone", "merchant_id");
        v.addProperty("teacher_id", s(t, "id"));
        v.addProperty("employee_id", s(t, "id"));
        v.addProperty("member_id", s(t, "id"));
        v.addProperty("merchant_name", s(m, "name"));
        v.addProperty("goods_total", "" + onSale(st.where(st.goods, "teacher_id", s(t, "id"))).size());
        v.addProperty("student_total", "" + studentCount("teacher_id", s(t, "id")));
        v.addProperty("good_comment_rate", comments.isEmpty() ? "100%" : (good * 100 / comments.size()) + "%");
        return v;
    }

    // ---- goods

    static boolean onSale(JsonObject g) {
        return "1".equals(s(g, "status"));
    }

    private List<JsonObject> onSale(List<JsonObject> goods) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            if (onSale(g)) {
                found.add(g);
            }
        }
        return found;
    }

    private boolean inCity(JsonObject g, String cityId) {
        JsonObject c = st.byId(st.campuses, s(g, "campus_id"));
        return cityId == null || cityId.equals(s(c, "city_id"));
    }

    /** The course filters of GoodsParams/SearchRegionParams (prefix "conditions."). */
    private boolean goodsMatches(JsonObject g, Req r, String p) {
        JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
        if (!inCity(g, r.str(p + "city_id")) || !inCategory(g, r.str(p + "category"))) {
            return false;
        }
        for (String field : new String[]{"merchant_id", "campus_id", "teacher_id", "is_audition", "is_transfer",
                "retreat_rule", "is_open_class", "discount_plan_id"}) {
            if (r.str(p + field) != null && !r.str(p + field).equals(s(g, field))) {
                return false;
            }
        }
        if (r.str(p + "continuous_sign_up") != null && !r.str(p + "continuous_sign_up").equals(s(g, "is_enforce"))) {
            return false;
        }
        if ("1".equals(r.str(p + "packages")) && packagesOf(s(g, "id")).isEmpty()) {
            return false;
        }
        if (r.str(p + "district_id") != null && !r.str(p + "district_id").equals(s(campus, "district_id"))) {
            return false;
        }
        if (r.str(p + "goods_name") != null && !s(g, "name").contains(r.str(p + "goods_name"))) {
            return false;
        }
        if (r.str(p + "merchant_name") != null
                && !s(st.byId(st.merchants, s(g, "merchant_id")), "name").contains(r.str(p + "merchant_name"))) {
            return false;
        }
        // the checked offers, comma-joined: 3 抢购, 6 团购; other codes do not narrow
        String type = "," + r.str(p + "privileges") + ",";
        if (type.contains(",3,") && !"1".equals(s(g, "panic_buy")) || type.contains(",6,") && !g.has("price_tag")) {
            return false;
        }
        String price = r.str(p + "price_region");
        if (price != null) {
            BigDecimal cost = money(s(g, "mall_cost"));
            String[] bounds = price.replace("以上", "~").split("~");
            if (cost.compareTo(money(bounds[0])) < 0 || bounds.length > 1 && cost.compareTo(money(bounds[1])) > 0) {
                return false;
            }
        }
        if (r.str(p + "class_week") != null || !r.list(p + "class_time").isEmpty()) {
            boolean any = false;
            for (JsonElement e : g.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                any |= (r.str(p + "class_week") == null || ("," + r.str(p + "class_week") + ",").contains("," + s(lesson, "week") + ","))
                        && inDayPart(s(lesson, "class_time"), r.list(p + "class_time"));
            }
            if (!any) {
                return false;
            }
        }
        return near(campus, r.str(p + "nearby"), r.str(p + "lng"), r.str(p + "lat"));
    }

    // 上午 / 下午 / 晚上; other tags do not narrow
    private static boolean inDayPart(String classTime, List<String> parts) {
        if (parts.isEmpty()) {
            return true;
        }
        int hour = Integer.parseInt(classTime.substring(0, 2));
        for (String part : parts) {
            if (part.contains("上午") && hour < 12 || part.contains("下午") && hour >= 12 && hour < 18
                    || part.contains("晚上") && hour >= 18 || !part.matches(".*(上午|下午|晚上).*")) {
                return true;
            }
        }
        return false;
    }

    private Object searchGoods(Req r) throws Api {
        JsonObject parent = r.parentOrNull();
        final String lng = r.str("conditions.lng");
        final String lat = r.str("conditions.lat");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : st.goods) {
            if (onSale(g) && goodsMatches(g, r, "conditions.")) {
                found.add(goodsView(g, parent, lng, lat));
            }
        }
        final String sort = r.str("conditions.sort");
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if ("2".equals(sort)) {
                    return Double.compare(km(a, lng, lat), km(b, lng, lat));
                } else if ("3".equals(sort)) {
                    return money(s(b, "browse_number")).compareTo(money(s(a, "browse_number")));
                } else if ("5".equals(sort)) {
                    return money(s(b, "mall_cost")).compareTo(money(s(a, "mall_cost")));
                } else if ("6".equals(sort)) {
                    return money(s(a, "mall_cost")).compareTo(money(s(b, "mall_cost")));
                } else if ("7".equals(sort)) {
                    return money(s(b, "saled")).compareTo(money(s(a, "saled")));
                }
                return s(a, "nearest").compareTo(s(b, "nearest"));
            }
        });
        return page(found, r, 10, false);
    }

    /** A course as the lists show it (GoodsResponse.Goods and the cart/order rows built on it). */
    JsonObject goodsView(JsonObject g, JsonObject parent, String lng, String lat) {
        JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
        JsonObject teacher = st.byId(st.teachers, s(g, "teacher_id"));
        JsonObject merchant = st.byId(st.merchants, s(g, "merchant_id"));
        JsonObject v = pick(g, "id", "name", "cost", "mall_cost", "is_audition", "is_transfer", "retreat_rule",
                "is_enforce", "goods_week", "arrange_class_type", "teacher_id", "merchant_id", "browse_number");
        v.addProperty("goods_id", s(g, "id"));
        v.addProperty("saled", "" + saled(g));
        v.addProperty("total", s(g, "capacity"));
        v.addProperty("campus_name", s(campus, "name"));
        v.addProperty("address", s(campus, "address"));
        v.addProperty("lng", s(campus, "lng"));
        v.addProperty("lat", s(campus, "lat"));
        v.addProperty("district", s(campus, "district_id"));
        v.addProperty("districtinfo", distanceText(campus, lng, lat));
        v.addProperty("teacher_name", s(teacher, "realname"));
        v.addProperty("teacher_photo", s(teacher, "photo"));
        v.addProperty("merchant_name", s(merchant, "name"));
        JsonArray lessons = g.getAsJsonArray("lessons");
        v.addProperty("lesson_total", "" + lessons.size());
        v.addProperty("minutes", s(lessons.get(0).getAsJsonObject(), "minutes"));
        v.addProperty("open_date", s(lessons.get(0).getAsJsonObject(), "open_date"));
        v.addProperty("end_date", s(lessons.get(lessons.size() - 1).getAsJsonObject(), "open_date"));
        v.addProperty("nearest", nextLesson(g));
        v.addProperty("class_time_names", weekName(s(lessons.get(0).getAsJsonObject(), "week")) + " "
                + s(lessons.get(0).getAsJsonObject(), "class_time"));
        v.addProperty("panic_buy_existing", "1".equals(s(g, "panic_buy")) ? "1" : "0");
        JsonArray privileges = new JsonArray();
        if (g.has("price_tag")) {
            JsonObject tag = g.getAsJsonObject("price_tag");
            v.add("privilege_price_tag", tag);
            JsonObject privilege = pick(tag, "bkg_color");
            privilege.addProperty("name", s(tag, "info"));
            privilege.addProperty("type", "1");
            privileges.add(privilege);
        }
        v.add("privileges", privileges);
        v.addProperty("package_discount", packagesOf(s(g, "id")).isEmpty() ? "" : "套餐优惠");
        v.addProperty("together_discount", "");
        v.addProperty("pre_saled", "" + saled(g));
        return v;
    }

    private Object goodsDetail(Req r) throws Api {
        JsonObject parent = r.parentOrNull();
        JsonObject g = need(st.goods, r.str("goods_id"), "课程");
        g.addProperty("browse_number", "" + (num(g, "browse_number") + 1));
        JsonObject v = goodsView(g, parent, null, null);
        JsonObject merchant = st.byId(st.merchants, s(g, "merchant_id"));
        for (String field : new String[]{"adaptive_population", "teaching_target", "course_highlight", "admissions",
                "teaching_program", "campus_id"}) {
            v.add(field, g.get(field));
        }
        // the screen's flag: the course offers auditions and this parent has none waiting for it
        boolean auditionable = "1".equals(s(g, "is_audition"));
        if (parent != null) {
            for (JsonObject a : st.where(st.auditions, "parent_id", s(parent, "id"))) {
                auditionable &= !(s(g, "id").equals(s(a, "goods_id")) && ("1".equals(s(a, "status")) || "5".equals(s(a, "status"))));
            }
        }
        v.addProperty("parent_is_audition", auditionable ? "1" : "0");
        v.addProperty("parent_is_transfer", "1");
        v.addProperty("panic_buying", "1".equals(s(g, "panic_buy")) ? "限时抢购" : "");
        v.addProperty("merchant_address", s(st.byId(st.campuses, s(g, "campus_id")), "address"));
        v.addProperty("packages", "" + packagesOf(s(g, "id")).size());
        // the screen's status: 1 off sale, 4 lessons begun (joining later), 5 open for enrolment
        v.addProperty("status", !onSale(g) ? 1 : State.finished(g.getAsJsonArray("lessons").get(0).getAsJsonObject()) ? 4 : 5);
        v.add("privilege_price_tag", g.get("price_tag"));
        int inCart = 0;
        if (parent != null) {
            for (JsonObject item : st.where(st.cart, "parent_id", s(parent, "id"))) {
                inCart += s(g, "id").equals(s(item, "goods_id")) ? 1 : 0;
            }
        }
        v.addProperty("is_shiopping_cart", inCart > 0 ? "1" : "0");
        v.addProperty("shiopping_cart_num", parent == null ? "0" : "" + st.where(st.cart, "parent_id", s(parent, "id")).size());
        JsonArray lessons = new JsonArray();
        int minutes = 0;
        for (JsonElement e : g.getAsJsonArray("lessons")) {
            JsonObject lesson = State.copy(e.getAsJsonObject());
            lesson.addProperty("is_finished", State.finished(lesson) ? "1" : "0");
            minutes += lesson.get("minutes").getAsInt();
            lessons.add(lesson);
        }
        v.add("lessons", lessons);
        JsonObject lm = new JsonObject();
        lm.addProperty("lessons_count", "" + lessons.size());
        lm.addProperty("minutes", "" + minutes);
        v.add("lessons_minutes", lm);
        JsonArray imgs = new JsonArray();
        int i = 0;
        for (JsonElement e : array(g, "imgs")) {
            JsonObject img = new JsonObject();
            img.addProperty("id", s(g, "id") + "-img" + (++i));
            img.add("url", e);
            imgs.add(img);
        }
        v.add("goods_imgs", imgs);
        v.add("discount_plans", new JsonArray());
        JsonArray discounts = new JsonArray();
        if (g.has("price_tag")) {
            // the course's own offer comes first; the screen shows the next one (the package) in its row
            JsonObject tag = g.getAsJsonObject("price_tag");
            JsonObject d = new JsonObject();
            d.addProperty("id", s(g, "id"));
            d.addProperty("msg", s(tag, "info"));
            d.addProperty("tag", s(tag, "name"));
            d.addProperty("colour", s(tag, "bkg_color"));
            d.addProperty("type", "1");
            discounts.add(d);
        }
        for (JsonObject p : packagesOf(s(g, "id"))) {
            JsonObject d = new JsonObject();
            d.addProperty("id", s(p, "id"));
            d.addProperty("msg", s(p, "name") + " 套餐价" + s(p, "package_price") + "元");
            d.addProperty("tag", "套餐");
            d.addProperty("colour", "#ff8a00");
            d.addProperty("type", "2");
            discounts.add(d);
        }
        v.add("discount_info", discounts);
        v.addProperty("merchant_name", s(merchant, "name"));
        return v;
    }

    private Object packages(Req r) throws Api {
        JsonObject parent = r.parentOrNull();
        String goodsId = r.str("conditions.goods_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : goodsId == null ? st.packages : packagesOf(goodsId)) {
            found.add(packageView(p, parent, r.str("conditions.lng"), r.str("conditions.lat")));
        }
        JsonObject result = page(found, r, 10, true);
        result.addProperty("shiopping_cart_num", parent == null ? 0 : st.where(st.cart, "parent_id", s(parent, "id")).size());
        return result;
    }

    List<JsonObject> packagesOf(String goodsId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : st.packages) {
            for (JsonElement e : p.getAsJsonArray("goods")) {
                if (e.getAsString().equals(goodsId)) {
                    found.add(p);
                    break;
                }
            }
        }
        return found;
    }

    /** A package with its courses (GoodsPackagesListResponse.DataBean). */
    JsonObject packageView(JsonObject p, JsonObject parent) {
        return packageView(p, parent, null, null);
    }

    JsonObject packageView(JsonObject p, JsonObject parent, String lng, String lat) {
        JsonObject v = new JsonObject();
        v.addProperty("package_id", s(p, "id"));
        v.addProperty("package_name", s(p, "name"));
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray subGoods = new JsonArray();
        String start = null;
        String end = null;
        for (JsonElement e : p.getAsJsonArray("goods")) {
            JsonObject g = st.byId(st.goods, e.getAsString());
            JsonObject sub = goodsView(g, parent, lng, lat);
            sub.addProperty("package_id", s(p, "id"));
            sub.addProperty("package_name", s(p, "name"));
            sub.addProperty("package_price", s(p, "package_price"));
            sub.addProperty("goods_name", s(g, "name"));
            sub.addProperty("mall_price", s(g, "mall_cost"));
            sub.addProperty("payment_price", s(g, "mall_cost"));
            sub.addProperty("start_date", s(sub, "open_date"));
            sub.addProperty("is_status", State.parseTime(s(sub, "open_date")).after(new java.util.Date()) ? "0" : "1");
            sub.addProperty("is_overdue", onSale(g) ? "0" : "1");
            sub.addProperty("is_shelf", onSale(g) ? "1" : "0");
            sub.addProperty("books_sum", "0");
            sub.addProperty("type", "1");
            sub.addProperty("is_shiopping_cart", "0");
            sub.addProperty("is_buy", "0");
            sub.addProperty("discount_money", "0.00");
            subGoods.add(sub);
            sum = sum.add(money(s(g, "mall_cost")));
            start = start == null || s(sub, "open_date").compareTo(start) < 0 ? s(sub, "open_date") : start;
            end = end == null || s(sub, "end_date").compareTo(end) > 0 ? s(sub, "end_date") : end;
        }
        BigDecimal price = money(s(p, "package_price"));
        v.addProperty("cost", money(sum));
        v.addProperty("mall_cost", money(sum));
        v.addProperty("mall_price", money(price));
        v.addProperty("payment_price", money(price));
        v.addProperty("discount_money", money(sum.subtract(price)));
        v.addProperty("total", money(price));
        v.addProperty("start_date", start);
        v.addProperty("end_date", end);
        boolean inCart = false;
        boolean bought = false;
        if (parent != null) {
            for (JsonObject item : st.where(st.cart, "parent_id", s(parent, "id"))) {
                inCart |= s(p, "id").equals(s(item, "package_id"));
            }
            for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    bought |= "1".equals(s(o, "status")) && s(p, "id").equals(s(e.getAsJsonObject(), "package_id"));
                }
            }
        }
        v.addProperty("is_shiopping_cart", inCart ? "1" : "0");
        // the screen's flag: enrolment is open (every course on sale) and not yet bought
        boolean open = true;
        for (JsonElement e : p.getAsJsonArray("goods")) {
            open &= onSale(st.byId(st.goods, e.getAsString()));
        }
        v.addProperty("is_buy", open && !bought ? "1" : "0");
        v.add("sub_goods", subGoods);
        return v;
    }

    private Object grabDiscounts(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : st.goods) {
            if (onSale(g) && "1".equals(s(g, "panic_buy")) && inCity(g, r.str("city_id"))) {
                JsonObject v = goodsView(g, null, null, null);
                JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
                JsonObject merchant = st.byId(st.merchants, s(g, "merchant_id"));
                JsonObject d = pick(v, "id", "name", "teacher_id", "saled", "end_date", "open_date", "teacher_name",
                        "teacher_photo", "browse_number", "cost", "mall_cost");
                d.addProperty("discountinfo", "¥" + s(g, "panic_price"));
                d.addProperty("nickname", s(merchant, "short"));
                d.addProperty("realname", s(merchant, "name"));
                d.addProperty("district_id", s(campus, "district_id"));
                d.addProperty("district_name", districtName(s(campus, "district_id")));
                list.add(d);
            }
        }
        return list;
    }

    private String districtName(String id) {
        for (JsonObject c : st.cities) {
            for (JsonElement e : c.getAsJsonArray("regions")) {
                if (s(e.getAsJsonObject(), "id").equals(id)) {
                    return s(e.getAsJsonObject(), "name");
                }
            }
        }
        return null;
    }

    private Object carousel(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.carousel) {
            if (!"0".equals(s(c, "is_show"))) {
                found.add(c);
            }
        }
        return page(found, r, 10, true);
    }

    private Object schools(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : st.schools) {
            list.add(pick(s, "id", "name"));
        }
        return wrap("data", list);
    }

    // ---- comments

    List<JsonObject> comments(String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (!"1".equals(s(c, "is_delete")) && (value == null || value.equals(s(c, field)))) {
                found.add(c);
            }
        }
        return found;
    }

    static BigDecimal meanScore(JsonObject c) {
        return money(s(c, "class_effect_score")).add(money(s(c, "service_attitude_score")))
                .add(money(s(c, "teaching_environment_score"))).divide(new BigDecimal(3), 1, BigDecimal.ROUND_HALF_UP);
    }

    private static String score(List<JsonObject> comments, String field) {
        if (comments.isEmpty()) {
            return "5.0";
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : comments) {
            sum = sum.add(field == null ? meanScore(c) : money(s(c, field)));
        }
        return sum.divide(new BigDecimal(comments.size()), 1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private Object goodsComments(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : comments(null, null)) {
            boolean match = true;
            for (String field : new String[]{"merchant_id", "campus_id", "goods_id", "teacher_id"}) {
                match &= r.str("conditions." + field) == null || r.str("conditions." + field).equals(s(c, field));
            }
            if (match) {
                all.add(c);
            }
        }
        int good = 0;
        int middle = 0;
        int bad = 0;
        List<JsonObject> shown = new ArrayList<>();
        String type = r.str("conditions.type");
        for (JsonObject c : all) {
            BigDecimal mean = meanScore(c);
            String level = mean.compareTo(new BigDecimal("4")) >= 0 ? "1" : mean.compareTo(new BigDecimal("2.5")) >= 0 ? "2" : "3";
            good += "1".equals(level) ? 1 : 0;
            middle += "2".equals(level) ? 1 : 0;
            bad += "3".equals(level) ? 1 : 0;
            if (type == null || "0".equals(type) || type.equals(level)) {
                JsonObject parent = st.byId(st.parents, s(c, "parent_id"));
                JsonObject goods = st.byId(st.goods, s(c, "goods_id"));
                JsonObject teacher = st.byId(st.teachers, s(c, "teacher_id"));
                JsonObject v = pick(c, "curriculum_evaluation", "modified");
                boolean anonymous = "1".equals(s(c, "is_anonymous"));
                String phone = parent != null ? s(parent, "phone") : s(c, "phone");
                v.addProperty("phone", anonymous || phone == null ? "匿名家长" : phone.substring(0, 3) + "****" + phone.substring(7));
                v.addProperty("avatar", parent != null ? s(parent, "avatar") : s(c, "avatar"));
                v.addProperty("goods_name", s(goods, "name"));
                v.addProperty("employees_name", s(teacher, "realname"));
                v.addProperty("comment_score", mean.toPlainString());
                shown.add(v);
            }
        }
        JsonObject result = page(shown, r, 10, false);
        result.addProperty("total", "" + all.size());
        result.addProperty("good_comment", "" + good);
        result.addProperty("middle_comment", "" + middle);
        result.addProperty("bad", "" + bad);
        Set<String> parents = new LinkedHashSet<>();
        for (JsonObject c : all) {
            parents.add(s(c, "parent_id").isEmpty() ? s(c, "phone") : s(c, "parent_id"));
        }
        result.addProperty("comment_parent_num", "" + parents.size());
        result.addProperty("comment_score_sum", score(all, null));
        result.addProperty("class_effect_score", score(all, "class_effect_score"));
        result.addProperty("service_attitude_score", score(all, "service_attitude_score"));
        result.addProperty("teaching_environment_score", score(all, "teaching_environment_score"));
        return result;
    }

    // ---- shared helpers

    /** Paid sub-orders (distinct students) for goods whose field has the value. */
    int studentCount(String field, String value) {
        Set<String> students = new LinkedHashSet<>();
        for (JsonObject o : st.orders) {
            if ("1".equals(s(o, "status"))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject g = st.byId(st.goods, s(e.getAsJsonObject(), "goods_id"));
                    if (value.equals(s(g, field))) {
                        students.add(s(o, "student_id"));
                    }
                }
            }
        }
        return students.size() + num(st.byId("merchant_id".equals(field) ? st.merchants : "campus_id".equals(field)
                ? st.campuses : st.teachers, value), "students_before");
    }

    int saled(JsonObject g) {
        int n = num(g, "saled");
        for (JsonObject o : st.orders) {
            if ("1".equals(s(o, "status"))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    n += s(g, "id").equals(s(e.getAsJsonObject(), "goods_id")) ? 1 : 0;
                }
            }
        }
        return n;
    }

    /** The next lesson's date, or the last one's when all are over. */
    String nextLesson(JsonObject g) {
        JsonArray lessons = g.getAsJsonArray("lessons");
        for (JsonElement e : lessons) {
            if (!State.finished(e.getAsJsonObject())) {
                return s(e.getAsJsonObject(), "open_date");
            }
        }
        return s(lessons.get(lessons.size() - 1).getAsJsonObject(), "open_date");
    }

    static String weekName(String week) {
        return "周" + "一二三四五六日".charAt(Integer.parseInt(week) - 1);
    }

    private JsonObject need(List<JsonObject> list, String id, String what) throws Api {
        JsonObject o = st.byId(list, id);
        if (o == null) {
            throw new Api(Api.NOT_FOUND, what + "不存在");
        }
        return o;
    }

    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from != null && from.has(f)) {
                o.add(f, from.get(f));
            }
        }
        return o;
    }

    static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    static JsonArray array(JsonObject o, String name) {
        return o != null && o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** {total, total_page, data} for the asked page; totals as strings where the app reads strings. */
    static JsonObject page(List<JsonObject> all, Req r, int defaultSize, boolean totalsAsText) {
        int size = r.pageSize(defaultSize);
        int from = Math.min(all.size(), (r.page() - 1) * size);
        JsonArray data = new JsonArray();
        for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) {
            data.add(o);
        }
        JsonObject result = new JsonObject();
        int pages = (all.size() + size - 1) / size;
        if (totalsAsText) {
            result.addProperty("total", "" + all.size());
            result.addProperty("total_page", "" + pages);
        } else {
            result.addProperty("total", all.size());
            result.addProperty("total_page", pages);
        }
        result.addProperty("page_size", size);
        result.add("data", data);
        return result;
    }

    // ---- distances

    static double km(JsonObject place, String lng, String lat) {
        try {
            double lng1 = Math.toRadians(Double.parseDouble(s(place, "lng")));
            double lat1 = Math.toRadians(Double.parseDouble(s(place, "lat")));
            double lng2 = Math.toRadians(Double.parseDouble(lng));
            double lat2 = Math.toRadians(Double.parseDouble(lat));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    static String distanceText(JsonObject place, String lng, String lat) {
        double km = km(place, lng, lat);
        return km == Double.MAX_VALUE ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    private List<JsonObject> byDistance(List<JsonObject> places, final String lng, final String lat) {
        List<JsonObject> sorted = new ArrayList<>(places);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(km(a, lng, lat), km(b, lng, lat));
            }
        });
        return sorted;
    }

    // "nearby" holds a distance id (km) from the region list, or a district id
    private boolean near(JsonObject campus, String nearby, String lng, String lat) {
        if (nearby == null) {
            return true;
        }
        if (st.byId(st.nearby, nearby) == null) {
            return nearby.equals(s(campus, "district_id"));
        }
        return lng == null || km(campus, lng, lat) <= Double.parseDouble(nearby);
    }
}
