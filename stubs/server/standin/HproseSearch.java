package standin;

import static standin.State.money;
import static standin.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, Hprose search and catalogue services (HIGH): SearchGoodsClassOtm, RecommendGoodsClassOtm,
 * SearchInstitution, Employee, Area, Comment.
 */
class HproseSearch {

    private HproseSearch() {
    }

    private static final String[] SCORES = {"class_effect_score", "teaching_environment_score", "service_attitude_score"};

    public static class SearchGoodsClassOtm extends HproseApi {
        SearchGoodsClassOtm(State st) {
            super(st);
        }

        public JsonElement getShopGoodsClassOtmDetail(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject g = st.byId(st.goods, str(q, "goods_id"));
            if (g == null) {
                throw new Api(Api.NOT_FOUND, "课程不存在");
            }
            g.addProperty("browse_number", "" + (CatalogApi.num(g, "browse_number") + 1));
            JsonObject v = goodsItem(g, null, null);
            for (String field : new String[]{"campus_id", "adaptive_population", "teaching_target", "course_highlight"}) {
                v.add(field, g.get(field));
            }
            v.add("books", new JsonArray());
            return v;
        }

        /** The course's weekly times. */
        public JsonElement getClassTime(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject g = st.byId(st.goods, str(q, "goods_id"));
            if (g == null) {
                throw new Api(Api.NOT_FOUND, "课程不存在");
            }
            Set<String> seen = new LinkedHashSet<>();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject lesson : lessons(g)) {
                if (seen.add(s(lesson, "week") + " " + s(lesson, "class_time"))) {
                    found.add(CatalogApi.pick(lesson, "week", "class_time"));
                }
            }
            return data(found);
        }

        /** pattern 1: the category tree; pattern 2: the city's "附近" distances and districts. */
        public JsonElement getSearchCondition(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonArray list = new JsonArray();
            if ("1".equals(str(q, "pattern"))) {
                for (JsonObject c : st.categories) {
                    list.add(tree(c, "0"));
                }
                return CatalogApi.wrap("category", list);
            }
            if (!"2".equals(str(q, "pattern"))) {
                throw new Api(Api.PARAM, "pattern错误");
            }
            for (JsonObject city : st.cities) {
                if (str(q, "city_id") != null && !str(q, "city_id").equals(s(city, "id"))) {
                    continue;
                }
                JsonObject near = new JsonObject();
                near.addProperty("id", s(city, "id"));
                near.addProperty("name", "附近");
                JsonArray distances = new JsonArray();
                for (JsonObject n : st.nearby) {
                    distances.add(CatalogApi.pick(n, "id", "name"));
                }
                near.add("child", distances);
                list.add(near);
                for (JsonElement e : CatalogApi.array(city, "regions")) {
                    JsonObject district = CatalogApi.pick(e.getAsJsonObject(), "id", "name");
                    district.add("child", new JsonArray());
                    list.add(district);
                }
            }
            return CatalogApi.wrap("districtCommunity", list);
        }

        private JsonObject tree(JsonObject c, String pid) {
            JsonObject o = CatalogApi.pick(c, "id", "name");
            o.addProperty("pid", pid);
            JsonArray child = new JsonArray();
            for (JsonElement e : CatalogApi.array(c, "child")) {
                child.add(tree(e.getAsJsonObject(), s(c, "id")));
            }
            o.add("child", child);
            return o;
        }

        public JsonElement getShopGoodsClassOtm(Map<String, Object> call) {
            JsonObject q = q(call);
            final String lng = str(q, "conditions.merchant.lng");
            final String lat = str(q, "conditions.merchant.lat");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (CatalogApi.onSale(g) && matches(g, q, lng, lat)) {
                    found.add(goodsItem(g, lng, lat));
                }
            }
            final String sort = str(q, "conditions.goods_class_otms.sort");
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    if ("10".equals(sort)) {
                        return Double.compare(CatalogApi.km(a, lng, lat), CatalogApi.km(b, lng, lat));
                    } else if ("11".equals(sort)) {
                        return catalog.studentCount("teacher_id", s(b, "teacher_id")) - catalog.studentCount("teacher_id", s(a, "teacher_id"));
                    } else if ("12".equals(sort)) {
                        return rating(s(b, "goods_id")).compareTo(rating(s(a, "goods_id")));
                    } else if ("4".equals(sort)) {
                        return money(s(b, "mall_cost")).compareTo(money(s(a, "mall_cost")));
                    } else if ("3".equals(sort)) {
                        return money(s(a, "mall_cost")).compareTo(money(s(b, "mall_cost")));
                    }
                    return num(s(b, "saled")) - num(s(a, "saled"));
                }
            });
            return page(found, q, "page_infos");
        }

        private boolean matches(JsonObject g, JsonObject q, String lng, String lat) {
            JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
            String p = "conditions.";
            String km = str(q, p + "merchant.kilometre");
            String pcd = str(q, p + "area_campus_teachpoint.pcd_id");
            String low = str(q, p + "goods.low_price");
            String high = str(q, p + "goods.high_price");
            String week = str(q, p + "lessons.week");
            if (str(q, p + "merchant.id") != null && !str(q, p + "merchant.id").equals(s(g, "merchant_id"))
                    || km != null && lng != null && lat != null && CatalogApi.km(campus, lng, lat) > num(km)
                    || pcd != null && !pcd.equals(s(campus, "city_id")) && !pcd.equals(s(campus, "district_id"))
                    || !inCategories(this, s(g, "category_id"), q, p + "goods.")
                    || low != null && money(s(g, "mall_cost")).compareTo(money(low)) < 0
                    || high != null && money(s(g, "mall_cost")).compareTo(money(high)) > 0
                    || "true".equals(str(q, p + "goods_class_otms.is_teaching_video")) && video(campus).isEmpty()
                    || !flag(str(q, p + "goods_class_otms.is_transfer"), s(g, "is_transfer"))
                    || !flag(str(q, p + "goods_class_otms.retreat_rule"), s(g, "retreat_rule"))
                    || str(q, p + "goods_class_otms.teacher_id") != null && !str(q, p + "goods_class_otms.teacher_id").equals(s(g, "teacher_id"))) {
                return false;
            }
            boolean named = values(q, p + "goods.name").isEmpty();
            for (String name : values(q, p + "goods.name")) {
                named |= s(g, "name").contains(name) || s(st.byId(st.merchants, s(g, "merchant_id")), "name").contains(name);
            }
            boolean timed = (week == null || !week.matches("[1-7]")) && values(q, p + "lessons.class_time").isEmpty();
            for (JsonObject lesson : lessons(g)) {
                boolean inTime = true;
                for (String range : values(q, p + "lessons.class_time")) {
                    String[] ends = (range + " ").split("-");
                    String[] times = s(lesson, "class_time").split("-");
                    inTime &= (ends[0].trim().isEmpty() || times[0].compareTo(ends[0].trim()) >= 0)
                            && (ends.length < 2 || ends[1].trim().isEmpty() || times[times.length - 1].compareTo(ends[1].trim()) <= 0);
                }
                timed |= inTime && (week == null || !week.matches("[1-7]") || week.equals(s(lesson, "week")));
            }
            return named && timed;
        }

        // "1" yes, "2" no
        private static boolean flag(String asked, String value) {
            return asked == null || asked.equals("1") == "1".equals(value);
        }

        private BigDecimal rating(String goodsId) {
            BigDecimal sum = BigDecimal.ZERO;
            int n = 0;
            for (JsonObject c : st.where(st.comments, "goods_id", goodsId)) {
                sum = sum.add(CatalogApi.meanScore(c));
                n++;
            }
            return n == 0 ? BigDecimal.ZERO : sum.divide(new BigDecimal(n), 2, RoundingMode.HALF_UP);
        }
    }

    /** Whether the level-2 category lies under each of one/two/three_category_id given at the prefix. */
    static boolean inCategories(HproseApi api, String categoryId, JsonObject q, String prefix) {
        JsonObject[] path = api.category(categoryId);
        String[] asked = {HproseApi.str(q, prefix + "one_category_id"), HproseApi.str(q, prefix + "two_category_id"),
                HproseApi.str(q, prefix + "three_category_id")};
        for (int i = 0; i < 3; i++) {
            if (asked[i] != null && (path[i] == null || !asked[i].equals(s(path[i], "id")))) {
                return false;
            }
        }
        return true;
    }

    public static class RecommendGoodsClassOtm extends HproseApi {
        RecommendGoodsClassOtm(State st) {
            super(st);
        }

        /** The courses on sale in the city (or district), most sold first. */
        public JsonElement getRecommendGoodsClassOtm(Map<String, Object> call) {
            JsonObject q = q(call);
            String pcd = str(q, "conditions.area_campus_teachpoint.pcd_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : st.goods) {
                JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
                if (CatalogApi.onSale(g) && (pcd == null || pcd.equals(s(campus, "city_id")) || pcd.equals(s(campus, "district_id")))) {
                    found.add(goodsItem(g, null, null));
                }
            }
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return num(s(b, "saled")) - num(s(a, "saled"));
                }
            });
            return page(found, q, "page_infos");
        }
    }

    public static class SearchInstitution extends HproseApi {
        SearchInstitution(State st) {
            super(st);
        }

        public JsonElement getShopInstitution(Map<String, Object> call) {
            JsonObject q = q(call);
            String p = "conditions.merchant.";
            final String lng = str(q, p + "lng");
            final String lat = str(q, p + "lat");
            String km = str(q, p + "kilometre");
            String pcd = str(q, p + "pcd_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : st.merchants) {
                if (str(q, p + "merchant_id") != null && !str(q, p + "merchant_id").equals(s(m, "id"))
                        || str(q, p + "merchant_name") != null && !s(m, "name").contains(str(q, p + "merchant_name"))) {
                    continue;
                }
                boolean named = values(q, p + "name").isEmpty();
                for (String name : values(q, p + "name")) {
                    named |= s(m, "name").contains(name) || s(m, "short").contains(name);
                }
                JsonObject nearest = null;
                for (JsonObject c : st.where(st.campuses, "merchant_id", s(m, "id"))) {
                    if ((pcd == null || pcd.equals(s(c, "city_id")) || pcd.equals(s(c, "district_id")))
                            && (km == null || lng == null || lat == null || CatalogApi.km(c, lng, lat) <= num(km))
                            && (nearest == null || CatalogApi.km(c, lng, lat) < CatalogApi.km(nearest, lng, lat))) {
                        nearest = c;
                    }
                }
                boolean taught = false;
                for (JsonObject g : st.where(st.goods, "merchant_id", s(m, "id"))) {
                    taught |= inCategories(this, s(g, "category_id"), q, "conditions.goods.");
                }
                if (named && nearest != null && taught) {
                    found.add(view(m, nearest, lng, lat));
                }
            }
            final String sort = str(q, p + "sort");
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    if ("15".equals(sort)) {
                        return Double.compare(CatalogApi.km(a, lng, lat), CatalogApi.km(b, lng, lat));
                    }
                    String key = "17".equals(sort) ? "student_total" : "11".equals(sort) ? "comment_total"
                            : "16".equals(sort) ? "browse_number" : null;
                    return key == null ? 0 : num(s(b, key)) - num(s(a, key));
                }
            });
            return page(found, q, "page_infos");
        }

        private JsonObject view(JsonObject m, JsonObject campus, String lng, String lat) {
            JsonObject counts = catalog.merchantView(m);
            JsonObject v = CatalogApi.pick(m, "is_auth", "browse_number");
            v.addProperty("merchant_id", s(m, "id"));
            v.addProperty("merchant_name", s(m, "name"));
            v.addProperty("logo", img(s(m, "logo")));
            StringBuilder label = new StringBuilder();
            for (JsonElement e : CatalogApi.array(m, "label")) {
                label.append(label.length() > 0 ? "," : "").append(e.getAsString());
            }
            v.addProperty("label", label.toString());
            StringBuilder subjects = new StringBuilder();
            for (JsonElement e : counts.getAsJsonArray("course_category")) {
                subjects.append(subjects.length() > 0 ? "," : "").append(s(e.getAsJsonObject(), "name"));
            }
            v.addProperty("subject_name", subjects.toString());
            v.addProperty("address", s(campus, "address"));
            v.addProperty("campus_address", s(campus, "name"));
            v.addProperty("lat", s(campus, "lat"));
            v.addProperty("lng", s(campus, "lng"));
            v.addProperty("distance_total", metres(campus, lng, lat));
            v.addProperty("course_total", s(counts, "course_num"));
            v.addProperty("teacher_total", s(counts, "teacher_num"));
            v.addProperty("student_total", s(counts, "student_num"));
            v.addProperty("comment_total", s(counts, "comment_merchant_num"));
            return v;
        }
    }

    public static class Employee extends HproseApi {
        Employee(State st) {
            super(st);
        }

        /** The teachers matching the conditions (page_infos inside them, as the app sends it). */
        public JsonElement getEmployee(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : st.teachers) {
                boolean match = str(q, "conditions.realname") == null || s(t, "realname").contains(str(q, "conditions.realname"));
                for (String[] f : new String[][]{{"merchant_id", "merchant_id"}, {"campus_id", "campus_id"},
                        {"employee_id", "id"}, {"member_id", "id"}, {"phone", "phone"}}) {
                    String v = str(q, "conditions." + f[0]);
                    match &= v == null || v.equals(s(t, f[1]));
                }
                if (match) {
                    JsonObject teacher = CatalogApi.pick(t, "seniority", "intro");
                    teacher.addProperty("photo", img(s(t, "photo")));
                    JsonObject employee = new JsonObject();
                    employee.addProperty("id", s(t, "id"));
                    employee.add("teacher", teacher);
                    JsonObject v = new JsonObject();
                    v.add("employee", employee);
                    v.add("member", CatalogApi.pick(t, "realname", "nickname"));
                    v.add("merchant", CatalogApi.wrap("id", t.get("merchant_id")));
                    found.add(v);
                }
            }
            return page(found, q, "conditions.page_infos");
        }
    }

    public static class Area extends HproseApi {
        Area(State st) {
            super(st);
        }

        public JsonElement getCity(Map<String, Object> call) {
            JsonArray hot = new JsonArray();
            JsonArray city = new JsonArray();
            for (JsonObject c : st.cities) {
                JsonObject v = CatalogApi.pick(c, "id", "name", "letter");
                city.add(v);
                if (c.get("hot").getAsBoolean()) {
                    hot.add(v);
                }
            }
            JsonObject result = new JsonObject();
            result.add("hot", hot);
            result.add("city", city);
            return result;
        }
    }

    public static class Comment extends HproseApi {
        Comment(State st) {
            super(st);
        }

        /** The parents' comments matching the conditions; sore_level 1 good, 2 middle, 3 poor. */
        public JsonElement getComment(Map<String, Object> call) {
            JsonObject q = q(call);
            String p = "conditions.";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.comments) {
                JsonObject goods = st.byId(st.goods, s(c, "goods_id"));
                JsonObject teacher = st.byId(st.teachers, s(c, "teacher_id"));
                boolean match = !"1".equals(s(c, "is_delete"))
                        && (str(q, p + "sore_level") == null || str(q, p + "sore_level").equals(level(c)));
                for (String field : new String[]{"parent_id", "goods_id", "merchant_id", "order_id", "id", "student_id"}) {
                    match &= str(q, p + field) == null || str(q, p + field).equals(s(c, field));
                }
                match &= contains(s(goods, "name"), str(q, p + "goods_name")) && contains(s(teacher, "realname"), str(q, p + "teacher_name"))
                        && contains(s(c, "curriculum_evaluation"), str(q, p + "curriculum_evaluation"));
                if (match) {
                    JsonObject parent = st.byId(st.parents, s(c, "parent_id"));
                    JsonObject v = CatalogApi.pick(c, "id", "order_id", "goods_id", "class_effect_score", "teaching_environment_score",
                            "service_attitude_score", "curriculum_evaluation", "service_evaluation", "is_anonymous", "created", "modified");
                    v.addProperty("goods_name", s(goods, "name"));
                    v.addProperty("teacher_name", s(teacher, "realname"));
                    JsonObject student = st.byId(st.students, s(c, "student_id"));
                    // a comment from outside the app names its child itself
                    v.addProperty("student_name", student != null ? s(student, "name") : s(c, "student_name"));
                    v.addProperty("avatar", img(parent != null ? s(parent, "avatar") : s(c, "avatar")));
                    v.addProperty("coure_score", CatalogApi.meanScore(c).toPlainString());
                    found.add(v);
                }
            }
            return page(found, q, "page_infos");
        }

        private static boolean contains(String text, String part) {
            return part == null || text != null && text.contains(part);
        }

        public JsonElement getTeacherComment(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.teacherComments) {
                boolean match = true;
                for (String field : new String[]{"parent_id", "student_id", "class_performance"}) {
                    match &= str(q, "conditions." + field) == null || str(q, "conditions." + field).equals(s(c, field));
                }
                if (match) {
                    JsonObject goods = st.byId(st.goods, s(c, "goods_id"));
                    JsonObject v = CatalogApi.pick(c, "student_id", "goods_id", "order_id", "class_performance", "class_evaluation",
                            "created", "teacher_id");
                    for (JsonObject lesson : lessons(goods)) {
                        if (s(lesson, "id").equals(s(c, "lesson_id"))) {
                            v.addProperty("lesson_num", s(lesson, "lesson_num"));
                        }
                    }
                    v.addProperty("creator_id", s(c, "teacher_id"));
                    v.addProperty("modifier_id", s(c, "teacher_id"));
                    v.addProperty("student_name", s(st.byId(st.students, s(c, "student_id")), "name"));
                    v.addProperty("goods_name", s(goods, "name"));
                    v.addProperty("teacher_name", s(st.byId(st.teachers, s(c, "teacher_id")), "realname"));
                    v.addProperty("intro", s(c, "class_remark"));
                    found.add(v);
                }
            }
            return page(found, q, "page_infos");
        }

        /** Comments the order's first course not yet commented. */
        public JsonElement addComment(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "parent_id"));
            JsonObject order = st.byId(st.orders, str(q, "orderId"));
            if (order == null || !s(parent, "id").equals(s(order, "parent_id")) || "2".equals(s(order, "status"))
                    || "4".equals(s(order, "status"))) {
                throw new Api(Api.NOT_FOUND, "只能评价已购买的课程");
            }
            JsonObject item = null;
            for (JsonElement e : order.getAsJsonArray("items")) {
                boolean commented = false;
                for (JsonObject c : st.where(st.comments, "sub_order_id", s(e.getAsJsonObject(), "sub_order_id"))) {
                    commented |= !"1".equals(s(c, "is_delete"));
                }
                if (item == null && !commented) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                throw new Api(Api.COMMENTED, "该课程已评价");
            }
            JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            c.addProperty("parent_id", s(parent, "id"));
            c.addProperty("student_id", s(order, "student_id"));
            c.addProperty("order_id", s(order, "id"));
            c.addProperty("sub_order_id", s(item, "sub_order_id"));
            c.addProperty("goods_id", s(goods, "id"));
            c.addProperty("merchant_id", s(goods, "merchant_id"));
            c.addProperty("campus_id", s(goods, "campus_id"));
            c.addProperty("teacher_id", s(goods, "teacher_id"));
            c.addProperty("data_enter_type", "1");
            c.addProperty("created", State.now());
            set(c, q);
            st.comments.add(0, c);
            JsonObject result = new JsonObject();
            result.addProperty("id", s(c, "id"));
            return result;
        }

        /** Edits the comment with this id (or the one on the order with this id). */
        public JsonElement editComment(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject c = st.byId(st.comments, str(q, "id"));
            if (c == null && !st.where(st.comments, "order_id", str(q, "id")).isEmpty()) {
                c = st.where(st.comments, "order_id", str(q, "id")).get(0);
            }
            if (c == null || "1".equals(s(c, "is_delete"))) {
                throw new Api(Api.NOT_FOUND, "评价不存在");
            }
            set(c, q);
            c.addProperty("modifier_id", s(c, "parent_id"));
            return null;
        }

        private static void set(JsonObject c, JsonObject q) throws Api {
            for (String score : SCORES) {
                String value = str(q, score);
                if (value == null || !value.matches("[1-5](\\.0)?")) {
                    throw new Api(Api.PARAM, "评分为1到5分");
                }
            }
            for (String score : SCORES) {
                c.addProperty(score, str(q, score));
            }
            c.addProperty("curriculum_evaluation", need(q, "curriculum_evaluation"));
            c.addProperty("service_evaluation", str(q, "service_evaluation"));
            c.addProperty("is_anonymous", "1".equals(str(q, "is_anonymous")) ? "1" : "0");
            c.addProperty("modified", State.now());
        }

        /** Counts by level and the mean of each score (5.0 with none) of the merchant's comments. */
        public JsonElement getCommentScore(Map<String, Object> call) {
            JsonObject q = q(call);
            int[] levels = new int[4];
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            int n = 0;
            for (JsonObject c : st.where(st.comments, "merchant_id", str(q, "merchant_id"))) {
                if (!"1".equals(s(c, "is_delete"))) {
                    levels[Integer.parseInt(level(c))]++;
                    for (int i = 0; i < 3; i++) {
                        sums[i] = sums[i].add(money(s(c, SCORES[i])));
                    }
                    n++;
                }
            }
            JsonObject total = new JsonObject();
            for (int i = 0; i < 3; i++) {
                total.addProperty(SCORES[i], n == 0 ? "5.0" : sums[i].divide(new BigDecimal(n), 1, RoundingMode.HALF_UP).toPlainString());
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalNum", "" + n);
            result.addProperty("goodTotal", "" + levels[1]);
            result.addProperty("middleTotal", "" + levels[2]);
            result.addProperty("poorTotal", "" + levels[3]);
            result.add("total", total);
            return result;
        }
    }
}
