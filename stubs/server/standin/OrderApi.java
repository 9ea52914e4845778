package standin;

import static standin.CatalogApi.page;
import static standin.CatalogApi.pick;
import static standin.CatalogApi.wrap;
import static standin.State.money;
import static standin.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Backend stand-in, what parents do: children, auditions, the cart, orders (from the cart, a course or a package,
 * with coupons), paying them, the timetable and the children's courses, comments.
 *
 * An order holds one item per course; a package becomes one item per course of it, its price
 * shared out by the courses' prices. Order status: 1 paid, 2 unpaid, 3 retracted, 4 cancelled.
 */
class OrderApi {
    private final State st;
    private final CatalogApi catalog;

    OrderApi(State state) {
        this.st = state;
        this.catalog = new CatalogApi(state);
    }

    void register(Map<String, BackendServer.Endpoint> on) {
        on.put("app/goods/Goods/getStudentList", this::students);
        on.put("app/goods/Goods/addStudent", this::addStudent);
        on.put("app/goods/Goods/editStudent", this::editStudent);
        on.put("app/goods/Goods/getStudentCourse", this::studentCourses);
        on.put("app/goods/Goods/addAudition", this::addAudition);
        on.put("app/clue/ClueParentAudition/getParentAudition", this::auditions);
        on.put("app/clue/ClueParentAudition/cancelAudition", this::cancelAudition);
        on.put("app/goods/Goods/addParentShoppingCart", this::addToCart);
        on.put("app/goods/Goods/editParentShoppingCart", this::editCart);
        on.put("app/goods/Goods/getParentShoppingCartsNum", this::cartCount);
        on.put("app/goods/Goods/getParentShoppingCartLIst", this::cart);
        on.put("app/goods/Goods/getGoodsOrderListVerification", this::verifyCart);
        on.put("app/goods/Goods/getGoodsOrderList", this::checkout);
        on.put("app/activity/Coupons/getCouponList", this::coupons);
        on.put("app/order/Order/addOrder", this::addOrder);
        on.put("app/order/Order/getMyOrderConfirmPayment", this::confirmPayment);
        on.put("app/order/Order/orderPayment", this::alipay);
        on.put("app/order/Order/orderBalancePayment", this::payWithBalance);
        on.put("app/activity/Finance/checkPayStatusByKeywordField", this::payStatus);
        on.put("app/order/Order/cancelMyOrder", this::cancelOrder);
        on.put("app/order/Order/delMyOrder", this::deleteOrder);
        on.put("app/order/Order/getMyOrderList", this::orders);
        on.put("app/order/Order/getMyOrderDetails", this::orderDetail);
        on.put("app/goods/Goods/getCourseListOpenDate", this::openDates);
        on.put("app/goods/Goods/getCourseList", this::timetable);
        on.put("app/communion/GcComment/getComment", this::parentComments);
        on.put("app/communion/GcComment/addComment", this::addComment);
        on.put("app/communion/GcComment/getParentGoodsCommunionShowContent", this::commentGoods);
        on.put("app/communion/GcComment/editComment", this::editComment);
        on.put("app/communion/UcComment/getComment", this::teacherComments);
    }

    // ---- children

    private static final String[] STUDENT_FIELDS = {"name", "sex", "birthday", "relation", "grade", "telephone",
            "contacter", "student_school_id", "student_school_name"};

    private Object students(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonArray list = new JsonArray();
        for (JsonObject student : st.where(st.students, "parent_id", s(parent, "id"))) {
            if ("1".equals(r.str("is_default")) && !"1".equals(s(student, "is_default"))) {
                continue;
            }
            JsonObject v = pick(student, "id", "avatar", "is_default");
            for (String f : STUDENT_FIELDS) {
                v.add(f, student.get(f));
            }
            boolean old = false;
            for (JsonObject[] sub : subOrders(parent, s(student, "id"))) {
                old |= r.str("merchant_id") == null || r.str("merchant_id").equals(s(sub[1], "merchant_id"));
            }
            v.addProperty("is_new_old_student", old ? "1" : "0");
            list.add(v);
        }
        return list;
    }

    private Object addStudent(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject student = new JsonObject();
        student.addProperty("id", st.newId());
        student.addProperty("parent_id", s(parent, "id"));
        r.need("name");
        setStudent(student, r);
        List<JsonObject> others = st.where(st.students, "parent_id", s(parent, "id"));
        if (others.isEmpty()) {
            student.addProperty("is_default", "1");
        }
        st.students.add(student);
        return null;
    }

    private Object editStudent(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject student = st.byId(st.students, r.need("student_id"));
        if (student == null || !s(parent, "id").equals(s(student, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "孩子不存在");
        }
        setStudent(student, r);
        return null;
    }

    private void setStudent(JsonObject student, Req r) throws Api {
        for (String f : STUDENT_FIELDS) {
            if (r.str(f) != null) {
                student.addProperty(f, r.str(f));
            }
        }
        if (r.str("avatar") != null) {
            student.addProperty("avatar", st.storePicture(r.str("avatar"), "child_" + s(student, "id")));
        }
        if ("1".equals(r.str("is_default"))) {
            for (JsonObject other : st.where(st.students, "parent_id", s(student, "parent_id"))) {
                other.addProperty("is_default", "0");
            }
            student.addProperty("is_default", "1");
        } else if (!student.has("is_default")) {
            student.addProperty("is_default", "0");
        }
    }

    private JsonObject student(JsonObject parent, String id) throws Api {
        JsonObject student = st.byId(st.students, id);
        if (student == null || !s(parent, "id").equals(s(student, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "请先选择孩子");
        }
        return student;
    }

    // ---- auditions

    private Object addAudition(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject goods = st.byId(st.goods, r.need("goods_id"));
        if (goods == null || !CatalogApi.onSale(goods)) {
            throw new Api(Api.GOODS_OFF, "课程已下架");
        }
        if (!"1".equals(s(goods, "is_audition"))) {
            throw new Api(Api.PARAM, "该课程不提供试听");
        }
        String date = r.need("audition_date");
        JsonObject lesson = null;
        for (JsonElement e : goods.getAsJsonArray("lessons")) {
            if (date.equals(s(e.getAsJsonObject(), "open_date"))) {
                lesson = e.getAsJsonObject();
            }
        }
        if (lesson == null || State.finished(lesson)) {
            throw new Api(Api.PARAM, "请选择尚未开始的课时");
        }
        for (JsonObject a : st.where(st.auditions, "parent_id", s(parent, "id"))) {
            if (s(goods, "id").equals(s(a, "goods_id")) && date.equals(s(a, "audition_date")) && !"4".equals(s(a, "status"))) {
                throw new Api(Api.AUDITION_TAKEN, "您已预约过该课时的试听");
            }
        }
        JsonObject campus = st.byId(st.campuses, s(goods, "campus_id"));
        JsonObject a = new JsonObject();
        a.addProperty("id", st.newId());
        a.addProperty("parent_id", s(parent, "id"));
        a.addProperty("phone", r.str("phone") != null ? r.str("phone") : s(parent, "phone"));
        a.addProperty("goods_id", s(goods, "id"));
        a.addProperty("goods_name", s(goods, "name"));
        a.addProperty("merchant_id", s(goods, "merchant_id"));
        a.addProperty("campus_id", s(campus, "id"));
        a.addProperty("campus_name", s(campus, "name"));
        a.addProperty("campus_address", s(campus, "address"));
        a.addProperty("audition_date", date);
        a.addProperty("audition_time", s(lesson, "class_time"));
        a.addProperty("weekday", s(lesson, "week"));
        a.addProperty("status", "5");
        a.addProperty("created", State.now());
        st.auditions.add(0, a);
        return null;
    }

    private Object auditions(Req r) throws Api {
        JsonObject parent = r.parent();
        List<String> status = r.list("conditions.status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : st.where(st.auditions, "parent_id", s(parent, "id"))) {
            if (!"4".equals(s(a, "status")) && !subOrdersOf(parent, s(a, "goods_id")).isEmpty()) {
                a.addProperty("status", "3");
            }
            if (status.isEmpty() || status.contains(s(a, "status"))) {
                found.add(pick(a, "id", "goods_name", "campus_id", "campus_name", "audition_date", "audition_time",
                        "merchant_id", "goods_id", "campus_address", "status"));
            }
        }
        JsonObject result = page(found, r, 10, false);
        result.addProperty("total", "" + found.size());
        return result;
    }

    private Object cancelAudition(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject a = st.byId(st.auditions, r.need("audition_id"));
        if (a == null || !s(parent, "id").equals(s(a, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "试听不存在");
        }
        if (!"1".equals(s(a, "status")) && !"5".equals(s(a, "status"))) {
            throw new Api(Api.PARAM, "该试听不能取消");
        }
        a.addProperty("status", "4");
        return null;
    }

    // ---- cart

    private Object addToCart(Req r) throws Api {
        JsonObject parent = r.parent();
        String id = r.need("goods_id");
        JsonObject goods = st.byId(st.goods, id);
        JsonObject pack = st.byId(st.packages, id);
        if (goods == null && pack == null || goods != null && !CatalogApi.onSale(goods)) {
            throw new Api(Api.GOODS_OFF, "课程已下架");
        }
        for (JsonObject item : st.where(st.cart, "parent_id", s(parent, "id"))) {
            if (id.equals(s(item, "goods_id")) || id.equals(s(item, "package_id"))) {
                throw new Api(Api.IN_CART, "该课程已在购物车中");
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", st.newId());
        item.addProperty("parent_id", s(parent, "id"));
        item.addProperty(goods != null ? "goods_id" : "package_id", id);
        item.addProperty("number", r.str("number") != null ? r.str("number") : "1");
        item.addProperty("created", State.now());
        st.cart.add(0, item);
        return null;
    }

    private Object editCart(Req r) throws Api {
        JsonObject parent = r.parent();
        List<String> ids = r.list("shopping_cart_id");
        if (ids.isEmpty()) {
            throw new Api(Api.PARAM, "请选择要删除的课程");
        }
        for (String id : ids) {
            JsonObject item = st.byId(st.cart, id);
            if (item != null && s(parent, "id").equals(s(item, "parent_id"))) {
                st.cart.remove(item);
            }
        }
        return null;
    }

    private Object cartCount(Req r) throws Api {
        JsonObject result = new JsonObject();
        result.addProperty("count", "" + st.where(st.cart, "parent_id", s(r.parent(), "id")).size());
        return result;
    }

    private Object cart(Req r) throws Api {
        JsonObject parent = r.parent();
        Map<String, JsonObject> byMerchant = new java.util.LinkedHashMap<>();
        for (JsonObject item : st.where(st.cart, "parent_id", s(parent, "id"))) {
            JsonObject entry = entry(item, s(item, "id"), parent, r.str("lng"), r.str("lat"));
            String merchantId = s(entry, "merchant_id");
            if (!byMerchant.containsKey(merchantId)) {
                JsonObject group = new JsonObject();
                group.addProperty("merchant_id", merchantId);
                group.addProperty("merchant_name", s(st.byId(st.merchants, merchantId), "name"));
                group.add("sub_goods", new JsonArray());
                byMerchant.put(merchantId, group);
            }
            byMerchant.get(merchantId).getAsJsonArray("sub_goods").add(entry);
        }
        if (byMerchant.isEmpty()) {
            return null;
        }
        return new ArrayList<>(byMerchant.values());
    }

    /**
     * One cart or checkout entry: a package (type 1) with its courses, or a course (type 3); rows
     * carry the cart item's id (or the goods/package id when ordered directly).
     */
    private JsonObject entry(JsonObject item, String rowId, JsonObject parent, String lng, String lat) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", rowId);
        JsonArray rows = new JsonArray();
        if (s(item, "package_id") != null) {
            JsonObject pack = st.byId(st.packages, s(item, "package_id"));
            JsonObject view = catalog.packageView(pack, parent);
            for (String f : new String[]{"package_id", "package_name", "cost", "mall_cost", "mall_price", "payment_price",
                    "discount_money", "total", "start_date", "end_date", "is_buy"}) {
                entry.add(f, view.get(f));
            }
            entry.addProperty("type", "1");
            entry.addProperty("package_price", s(pack, "package_price"));
            entry.addProperty("original_price", s(view, "mall_cost"));
            entry.addProperty("books_money_sum", "0.00");
            entry.addProperty("merchant_id", s(pack, "merchant_id"));
            boolean overdue = false;
            for (JsonElement e : pack.getAsJsonArray("goods")) {
                JsonObject row = row(st.byId(st.goods, e.getAsString()), rowId, parent, lng, lat);
                row.addProperty("package_id", s(pack, "id"));
                row.addProperty("package_name", s(pack, "name"));
                row.addProperty("package_price", s(pack, "package_price"));
                row.addProperty("type", "1");
                overdue |= "1".equals(s(row, "is_overdue"));
                rows.add(row);
            }
            entry.addProperty("is_overdue", overdue ? "1" : "0");
        } else {
            JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
            JsonObject row = row(goods, rowId, parent, lng, lat);
            for (String f : new String[]{"cost", "mall_cost", "mall_price", "payment_price", "total", "start_date",
                    "end_date", "is_overdue", "original_price"}) {
                entry.add(f, row.get(f));
            }
            entry.addProperty("type", "3");
            entry.addProperty("discount_money", "0.00");
            entry.addProperty("books_money_sum", "0.00");
            entry.addProperty("merchant_id", s(goods, "merchant_id"));
            rows.add(row);
        }
        entry.addProperty("modified", s(item, "created"));
        entry.add("sub_goods", rows);
        return entry;
    }

    private JsonObject row(JsonObject goods, String rowId, JsonObject parent, String lng, String lat) {
        JsonObject row = catalog.goodsView(goods, parent, lng, lat);
        row.addProperty("id", rowId);
        row.addProperty("goods_name", s(goods, "name"));
        row.addProperty("campus_id", s(goods, "campus_id"));
        row.addProperty("original_price", s(goods, "cost"));
        row.addProperty("mall_price", s(goods, "mall_cost"));
        row.addProperty("payment_price", s(goods, "mall_cost"));
        row.addProperty("pay_amount", s(goods, "mall_cost"));
        row.addProperty("start_date", s(row, "open_date"));
        row.addProperty("discount_money", "0.00");
        row.addProperty("books_sum", "0");
        row.addProperty("books_money_sum", "0.00");
        row.addProperty("is_contain_books", false);
        row.addProperty("is_shelf", CatalogApi.onSale(goods) ? "1" : "0");
        row.addProperty("is_overdue", CatalogApi.onSale(goods) ? "0" : "1");
        row.addProperty("overdue_time", s(row, "end_date"));
        row.addProperty("is_status", State.parseTime(s(row, "open_date")).after(new Date()) ? "0" : "1");
        row.addProperty("is_coupon_enabled", s(goods, "is_coupon_enabled"));
        row.addProperty("type", "3");
        return row;
    }

    /** Resolves checkout ids: the parent's cart items, else package or course ids (ordered directly). */
    private List<JsonObject> resolve(JsonObject parent, List<String> ids) throws Api {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) {
            JsonObject item = st.byId(st.cart, id);
            if (item == null || !s(parent, "id").equals(s(item, "parent_id"))) {
                item = new JsonObject();
                item.addProperty("id", id);
                if (st.byId(st.packages, id) != null) {
                    item.addProperty("package_id", id);
                } else if (st.byId(st.goods, id) != null) {
                    item.addProperty("goods_id", id);
                } else {
                    throw new Api(Api.NOT_FOUND, "课程不存在");
                }
            }
            items.add(item);
        }
        if (items.isEmpty()) {
            throw new Api(Api.PARAM, "请选择课程");
        }
        return items;
    }

    private List<JsonObject> coursesOf(JsonObject item) {
        List<JsonObject> courses = new ArrayList<>();
        if (s(item, "package_id") != null) {
            for (JsonElement e : st.byId(st.packages, s(item, "package_id")).getAsJsonArray("goods")) {
                courses.add(st.byId(st.goods, e.getAsString()));
            }
        } else {
            courses.add(st.byId(st.goods, s(item, "goods_id")));
        }
        return courses;
    }

    /** The checks before an order: courses off sale (431), chosen twice (429), too many (430), several merchants (436). */
    private void checkItems(List<JsonObject> items) throws Api {
        JsonArray overdue = new JsonArray();
        JsonArray repeated = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        Set<String> merchants = new LinkedHashSet<>();
        for (JsonObject item : items) {
            for (JsonObject g : coursesOf(item)) {
                if (!CatalogApi.onSale(g)) {
                    overdue.add(s(g, "name"));
                }
                if (!seen.add(s(g, "id"))) {
                    repeated.add(s(g, "name"));
                }
                merchants.add(s(g, "merchant_id"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("overdue_goods", overdue);
        result.add("repeat_course", repeated);
        result.addProperty("max_number", s(st.config, "max_courses_per_order"));
        if (overdue.size() > 0) {
            throw new Api(Api.GOODS_OFF, "课程已失效", result);
        }
        if (repeated.size() > 0) {
            throw new Api(Api.REPEAT_COURSE, "课程选择重复", result);
        }
        if (seen.size() > st.config.get("max_courses_per_order").getAsInt()) {
            throw new Api(Api.OVER_LIMIT, "超过报名数量限制", result);
        }
        if (merchants.size() > 1) {
            throw new Api(Api.MANY_MERCHANTS, "一次只能报名同一机构的课程", result);
        }
    }

    private Object verifyCart(Req r) throws Api {
        JsonObject parent = r.parent();
        checkItems(resolve(parent, r.list("shopping_cart_ids")));
        JsonObject result = new JsonObject();
        result.add("repeat_course", new JsonArray());
        result.add("overdue_goods", new JsonArray());
        result.addProperty("max_number", s(st.config, "max_courses_per_order"));
        return result;
    }

    private Object checkout(Req r) throws Api {
        JsonObject parent = r.parent();
        List<String> ids = r.list("shopping_cart_ids");
        List<JsonObject> items = resolve(parent, ids);
        checkItems(items);
        boolean oldStudent = false;
        if (r.str("student_id") != null) {
            for (JsonObject[] sub : subOrders(parent, s(student(parent, r.str("student_id")), "id"))) {
                oldStudent |= s(sub[1], "merchant_id").equals(s(coursesOf(items.get(0)).get(0), "merchant_id"));
            }
        }
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal actual = BigDecimal.ZERO;
        JsonArray data = new JsonArray();
        for (JsonObject item : items) {
            JsonObject entry = entry(item, s(item, "id"), parent, null, null);
            for (JsonElement e : entry.getAsJsonArray("sub_goods")) {
                e.getAsJsonObject().addProperty("is_new_old_student", oldStudent ? "1" : "0");
                original = original.add(money(s(e.getAsJsonObject(), "cost")));
            }
            actual = actual.add(money(s(entry, "payment_price")));
            data.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("order_original_price", money(original));
        result.addProperty("order_actual_price", money(actual));
        result.addProperty("order_discount_price", money(original.subtract(actual)));
        result.addProperty("order_books_price", "0.00");
        result.addProperty("max_number", s(st.config, "max_courses_per_order"));
        result.add("data", data);
        result.add("overdue_goods", new JsonArray());
        result.add("repeat_course", new JsonArray());
        return result;
    }

    // ---- coupons: state unused/used; expired once past end_date

    private static String couponStatus(JsonObject c, Date today) {
        if ("used".equals(s(c, "state"))) {
            return "2";
        }
        return State.parseTime(s(c, "end_date")).before(today) ? "3" : "1";
    }

    private Object coupons(Req r) throws Api {
        JsonObject parent = r.parent();
        // the list's tabs ask 1 used, 2 unused, 3 expired
        String wanted = r.str("conditions.status");
        String status = "1".equals(wanted) ? "2" : "2".equals(wanted) ? "1" : wanted;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.where(st.coupons, "parent_id", s(parent, "id"))) {
            String merchantId = r.str("conditions.merchant_id");
            if ((status == null || status.equals(couponStatus(c, st.today)))
                    && (merchantId == null || merchantId.equals(s(c, "merchant_id")))) {
                JsonObject merchant = st.byId(st.merchants, s(c, "merchant_id"));
                JsonObject v = pick(c, "id", "parent_id", "num", "type", "merchant_id", "activity_id", "start_date",
                        "end_date", "created", "money");
                // the screens show and compare the condition as the least amount
                v.addProperty("condition", s(c, "min_amount"));
                v.addProperty("status", couponStatus(c, st.today));
                v.addProperty("merchant_name", s(merchant, "name"));
                v.addProperty("short_name", s(merchant, "short"));
                v.addProperty("unis", s(c, "id"));
                long days = (State.parseTime(s(c, "end_date")).getTime() - st.today.getTime()) / 86400000L;
                v.addProperty("surplus_day", "" + Math.max(0, days));
                found.add(v);
            }
        }
        return page(found, r, 10, false);
    }

    // ---- orders

    private Object addOrder(Req r) throws Api {
        JsonObject parent = r.parent();
        expireOrders();
        JsonObject student = student(parent, r.need("student_id"));
        List<JsonObject> items = new ArrayList<>();
        Map<JsonObject, String> couponOf = new HashMap<>();
        for (String record : r.need("goods_order_record").split(";")) {
            Map<String, String> fields = new HashMap<>();
            for (String field : record.split(",")) {
                int colon = field.indexOf(':');
                if (colon > 0 && colon < field.length() - 1) {
                    fields.put(field.substring(0, colon).trim(), field.substring(colon + 1).trim());
                }
            }
            String id = fields.containsKey("shopping_cart_id") ? fields.get("shopping_cart_id") : fields.get("goods_id");
            if (id == null) {
                continue;
            }
            JsonObject item = resolve(parent, Collections.singletonList(id)).get(0);
            items.add(item);
            if (fields.containsKey("coupon_id")) {
                couponOf.put(item, fields.get("coupon_id"));
            }
        }
        if (items.isEmpty()) {
            throw new Api(Api.PARAM, "请选择课程");
        }
        checkItems(items);
        // already enrolled (432) or already waiting for payment (418)
        JsonArray signedIds = new JsonArray();
        JsonArray signedNames = new JsonArray();
        String pendingOrder = null;
        for (JsonObject item : items) {
            for (JsonObject g : coursesOf(item)) {
                for (JsonObject o : st.where(st.orders, "student_id", s(student, "id"))) {
                    for (JsonElement e : o.getAsJsonArray("items")) {
                        if (s(g, "id").equals(s(e.getAsJsonObject(), "goods_id"))) {
                            if ("1".equals(s(o, "status"))) {
                                signedIds.add(s(g, "id"));
                                signedNames.add(s(g, "name"));
                            } else if ("2".equals(s(o, "status"))) {
                                pendingOrder = s(o, "id");
                            }
                        }
                    }
                }
            }
        }
        if (signedIds.size() > 0) {
            JsonObject result = new JsonObject();
            result.addProperty("student_name", s(student, "name"));
            result.add("goods_ids", signedIds);
            result.add("goods_names", signedNames);
            throw new Api(Api.ALREADY_SIGNED, s(student, "name") + "已报过该课程", result);
        }
        if (pendingOrder != null && !"2".equals(r.str("order_submit_type"))) {
            JsonObject result = AccountApi.msg("您有相同课程的订单尚未支付,是否继续提交新订单?");
            result.addProperty("order_id", pendingOrder);
            throw new Api(Api.ORDER_PENDING, "存在未支付的相同课程订单", result);
        }
        // prices: a course its online price, a package its price shared out; coupons per course
        JsonObject order = new JsonObject();
        order.addProperty("id", st.newId());
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal real = BigDecimal.ZERO;
        List<JsonObject> usedCoupons = new ArrayList<>();
        for (JsonObject item : items) {
            List<JsonObject> courses = coursesOf(item);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject g : courses) {
                sum = sum.add(money(s(g, "mall_cost")));
            }
            JsonObject pack = st.byId(st.packages, s(item, "package_id"));
            BigDecimal price = pack != null ? money(s(pack, "package_price")) : sum;
            BigDecimal left = price;
            for (int i = 0; i < courses.size(); i++) {
                JsonObject g = courses.get(i);
                BigDecimal share = i == courses.size() - 1 ? left
                        : price.multiply(money(s(g, "mall_cost"))).divide(sum, 2, RoundingMode.HALF_UP);
                left = left.subtract(share);
                BigDecimal discount = BigDecimal.ZERO;
                String couponId = pack == null ? couponOf.get(item) : null;
                if (couponId != null) {
                    JsonObject coupon = st.byId(st.coupons, couponId);
                    if (coupon == null || !s(parent, "id").equals(s(coupon, "parent_id")) || !"1".equals(couponStatus(coupon, st.today))
                            || !s(g, "merchant_id").equals(s(coupon, "merchant_id")) || !"1".equals(s(g, "is_coupon_enabled"))
                            || share.compareTo(money(s(coupon, "min_amount"))) < 0 || usedCoupons.contains(coupon)) {
                        throw new Api(Api.COUPON_INVALID, "优惠券不可用", AccountApi.msg("优惠券不可用"));
                    }
                    usedCoupons.add(coupon);
                    discount = money(s(coupon, "money")).min(share);
                }
                JsonObject campus = st.byId(st.campuses, s(g, "campus_id"));
                JsonObject line = new JsonObject();
                line.addProperty("sub_order_id", st.newId());
                line.addProperty("goods_id", s(g, "id"));
                line.addProperty("goods_name", s(g, "name"));
                line.addProperty("merchant_id", s(g, "merchant_id"));
                line.addProperty("campus_name", s(campus, "name"));
                line.addProperty("package_id", pack == null ? null : s(pack, "id"));
                line.addProperty("package_name", pack == null ? null : s(pack, "name"));
                line.addProperty("amount", money(share));
                line.addProperty("discount", money(discount));
                line.addProperty("real_amount", money(share.subtract(discount)));
                line.addProperty("coupon_id", couponId);
                lines.add(line);
                total = total.add(share);
                real = real.add(share.subtract(discount));
            }
        }
        String asked = r.str("real_amount");
        if (asked != null && money(asked).subtract(real).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw new Api(Api.AMOUNT_CHANGED, "订单金额有变化,请重新提交", AccountApi.msg("订单金额有变化,应付" + money(real) + "元,请重新提交"));
        }
        for (JsonObject coupon : usedCoupons) {
            coupon.addProperty("state", "used");
        }
        for (JsonObject item : items) {
            st.cart.remove(st.byId(st.cart, s(item, "id")));
        }
        order.addProperty("parent_id", s(parent, "id"));
        order.addProperty("student_id", s(student, "id"));
        order.addProperty("student_name", s(student, "name"));
        order.addProperty("merchant_id", s(lines.get(0).getAsJsonObject(), "merchant_id"));
        order.addProperty("type", r.str("type"));
        order.addProperty("status", "2");
        order.addProperty("total_amount", money(total));
        order.addProperty("real_amount", money(real));
        order.addProperty("created", State.now());
        order.addProperty("modified", State.now());
        order.addProperty("trade_no", "T" + s(order, "id") + System.currentTimeMillis() % 100000);
        order.add("items", lines);
        st.orders.add(0, order);
        return paymentView(order);
    }

    /** AddOrderResponse.ResultBean: what the payment screen needs. */
    private JsonObject paymentView(JsonObject order) {
        JsonObject v = new JsonObject();
        v.addProperty("order_id", s(order, "id"));
        v.addProperty("trade_no", s(order, "trade_no"));
        v.addProperty("money", s(order, "real_amount"));
        v.addProperty("time_length", s(st.config, "pay_minutes"));
        v.addProperty("created", s(order, "created"));
        v.addProperty("system_time", "" + System.currentTimeMillis() / 1000);
        v.addProperty("student_name", s(order, "student_name"));
        JsonArray names = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            names.add(s(e.getAsJsonObject(), "goods_name"));
            ids.add(s(e.getAsJsonObject(), "goods_id"));
        }
        v.add("goods_names", names);
        v.add("goods_ids", ids);
        v.add("overdue_goods", new JsonArray());
        v.addProperty("max_number", s(st.config, "max_courses_per_order"));
        v.addProperty("telephone", s(st.config, "service_phone"));
        return v;
    }

    /** Unpaid orders past the payment time are cancelled (and their coupons given back). */
    private void expireOrders() {
        long limit = System.currentTimeMillis() - st.config.get("pay_minutes").getAsLong() * 60000L;
        for (JsonObject o : st.orders) {
            if ("2".equals(s(o, "status")) && State.parseTime(s(o, "created")).getTime() < limit) {
                cancel(o);
            }
        }
    }

    private void cancel(JsonObject order) {
        order.addProperty("status", "4");
        order.addProperty("modified", State.now());
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject coupon = st.byId(st.coupons, s(e.getAsJsonObject(), "coupon_id"));
            if (coupon != null) {
                coupon.remove("state");
            }
        }
    }

    private JsonObject order(Req r, String status) throws Api {
        JsonObject parent = r.parent();
        expireOrders();
        JsonObject order = st.byId(st.orders, r.need("order_id"));
        if (order == null || !s(parent, "id").equals(s(order, "parent_id")) || "1".equals(s(order, "deleted"))) {
            throw new Api(Api.NOT_FOUND, "订单不存在", AccountApi.msg("订单不存在"));
        }
        if (status != null && !status.equals(s(order, "status"))) {
            String what = "2".equals(status) ? "订单已支付或已关闭" : "当前订单状态不允许该操作";
            throw new Api(Api.ORDER_STATE, what, AccountApi.msg(what));
        }
        return order;
    }

    private Object confirmPayment(Req r) throws Api {
        return paymentView(order(r, "2"));
    }

    private Object alipay(Req r) throws Api {
        JsonObject order = order(r, "2");
        return AccountApi.alipay(st, r.parent(), "order", s(order, "id"), money(s(order, "real_amount")));
    }

    private Object payWithBalance(Req r) throws Api {
        JsonObject parent = r.parent();
        if (!"1".equals(s(parent, "pay_password_state"))) {
            throw new Api(Api.PAY_PASSWORD_UNSET, "请先设置支付密码", AccountApi.msg("请先设置支付密码"));
        }
        if (!AccountApi.payPasswordIs(parent, r.str("pay_password"))) {
            throw new Api(Api.PAY_PASSWORD_WRONG, "支付密码错误", AccountApi.msg("支付密码错误"));
        }
        JsonObject order = order(r, "2");
        BigDecimal amount = money(s(order, "real_amount"));
        BigDecimal balance = money(s(parent, "balances"));
        if (balance.compareTo(amount) < 0) {
            throw new Api(Api.BALANCE_SHORT, "余额不足", AccountApi.msg("余额不足,请先充值"));
        }
        balance = balance.subtract(amount);
        parent.addProperty("balances", money(balance));
        JsonObject record = st.record(s(parent, "id"), "2", money(amount), balance);
        record.addProperty("order_id", s(order, "id"));
        record.addProperty("trade_no", s(order, "trade_no"));
        record.addProperty("recharge_types", "余额");
        markPaid(st, order, s(order, "trade_no"), "余额");
        return AccountApi.msg("支付成功");
    }

    static void markPaid(State st, JsonObject order, String tradeNo, String way) {
        order.addProperty("status", "1");
        order.addProperty("pay_way", way);
        order.addProperty("paid_at", State.now());
        order.addProperty("modified", State.now());
        order.addProperty("trade_no", tradeNo);
    }

    private Object payStatus(Req r) throws Api {
        String serial = r.need("serial_number");
        for (JsonObject p : st.payments) {
            if (serial.equals(s(p, "serial_number"))) {
                if ("1".equals(s(p, "paid"))) {
                    return null;
                }
                throw new Api(Api.UNPAID, "尚未支付");
            }
        }
        throw new Api(Api.NOT_FOUND, "支付记录不存在");
    }

    private Object cancelOrder(Req r) throws Api {
        cancel(order(r, "2"));
        return null;
    }

    private Object deleteOrder(Req r) throws Api {
        JsonObject order = order(r, null);
        if (!"4".equals(s(order, "status"))) {
            throw new Api(Api.ORDER_STATE, "只能删除已取消的订单");
        }
        order.addProperty("deleted", "1");
        return null;
    }

    /** [order, item] pairs of the parent's paid orders (for one student when given). */
    private List<JsonObject[]> subOrders(JsonObject parent, String studentId) {
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
            if ("1".equals(s(o, "status")) && (studentId == null || studentId.equals(s(o, "student_id")))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    found.add(new JsonObject[]{o, e.getAsJsonObject()});
                }
            }
        }
        return found;
    }

    private List<JsonObject[]> subOrdersOf(JsonObject parent, String goodsId) {
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject[] sub : subOrders(parent, null)) {
            if (goodsId.equals(s(sub[1], "goods_id"))) {
                found.add(sub);
            }
        }
        return found;
    }

    private JsonObject[] subOrder(JsonObject parent, String subOrderId) throws Api {
        for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                if (s(e.getAsJsonObject(), "sub_order_id").equals(subOrderId)) {
                    return new JsonObject[]{o, e.getAsJsonObject()};
                }
            }
        }
        throw new Api(Api.NOT_FOUND, "订单不存在");
    }

    private boolean allFinished(JsonObject goods) {
        for (JsonElement e : goods.getAsJsonArray("lessons")) {
            if (!State.finished(e.getAsJsonObject())) {
                return false;
            }
        }
        return true;
    }

    private boolean commented(JsonObject item) {
        for (JsonObject c : st.comments) {
            if (s(item, "sub_order_id").equals(s(c, "sub_order_id")) && !"1".equals(s(c, "is_delete"))) {
                return true;
            }
        }
        return false;
    }

    private Object orders(Req r) throws Api {
        JsonObject parent = r.parent();
        expireOrders();
        String filter = r.str("conditions.status");
        String studentId = r.str("conditions.student_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
            if ("1".equals(s(o, "deleted")) || studentId != null && !studentId.equals(s(o, "student_id"))) {
                continue;
            }
            JsonArray subs = new JsonArray();
            boolean toComment = false;
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
                JsonObject teacher = st.byId(st.teachers, s(goods, "teacher_id"));
                JsonObject campus = st.byId(st.campuses, s(goods, "campus_id"));
                JsonArray lessons = goods.getAsJsonArray("lessons");
                boolean finished = allFinished(goods);
                toComment |= "1".equals(s(o, "status")) && finished && !commented(item);
                JsonObject sub = new JsonObject();
                sub.addProperty("sub_order_id", s(item, "sub_order_id"));
                sub.addProperty("sub_goods_id", s(goods, "id"));
                sub.addProperty("sub_goods_name", s(goods, "name"));
                sub.addProperty("sub_address", s(campus, "address"));
                sub.addProperty("sub_campus_name", s(campus, "name"));
                sub.addProperty("sub_teacher_name", s(teacher, "realname"));
                sub.addProperty("sub_teacher_photo", s(teacher, "photo"));
                sub.addProperty("sub_start_date", s(lessons.get(0).getAsJsonObject(), "open_date"));
                sub.addProperty("sub_end_date", s(lessons.get(lessons.size() - 1).getAsJsonObject(), "open_date"));
                sub.addProperty("merchant_id", s(goods, "merchant_id"));
                sub.addProperty("sub_real_amount", s(item, "real_amount"));
                sub.addProperty("sub_status", s(o, "status"));
                sub.addProperty("is_finished", finished ? "1" : "0");
                sub.addProperty("sub_comment_num", commented(item) ? "1" : "0");
                sub.addProperty("sub_system_time", "" + System.currentTimeMillis() / 1000);
                sub.addProperty("student_name", s(o, "student_name"));
                sub.addProperty("retreat_rule", s(goods, "retreat_rule"));
                subs.add(sub);
            }
            String status = s(o, "status");
            // 1 unpaid, 2 paid, 3 retracted, 4 transferred (none here), 5 cancelled, 6 to review
            if ("1".equals(filter) && !"2".equals(status) || "5".equals(filter) && !"4".equals(status)
                    || "2".equals(filter) && !"1".equals(status) || "3".equals(filter) && !"3".equals(status)
                    || "4".equals(filter) || "6".equals(filter) && !toComment) {
                continue;
            }
            JsonObject v = pick(o, "parent_id", "student_id", "real_amount", "status", "modified", "created", "trade_no",
                    "merchant_id");
            v.addProperty("order_id", s(o, "id"));
            v.addProperty("sub_status", status);
            v.addProperty("merchant_name", s(st.byId(st.merchants, s(o, "merchant_id")), "name"));
            v.addProperty("system_time", "" + System.currentTimeMillis() / 1000);
            v.add("sub_goods", subs);
            found.add(v);
        }
        JsonObject result = page(found, r, 10, false);
        result.addProperty("time_length", s(st.config, "pay_minutes"));
        return result;
    }

    private Object orderDetail(Req r) throws Api {
        JsonObject parent = r.parent();
        expireOrders();
        JsonObject[] sub = subOrder(parent, r.need("sub_order_id"));
        JsonObject order = sub[0];
        JsonObject item = sub[1];
        JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
        JsonObject v = catalog.goodsView(goods, parent, null, null);
        JsonObject result = pick(v, "address", "lng", "lat", "end_date", "campus_name", "teacher_name", "teacher_photo",
                "merchant_id", "goods_id", "merchant_name");
        result.addProperty("start_date", s(v, "open_date"));
        result.addProperty("goods_name", s(goods, "name"));
        result.addProperty("total_amount", s(item, "amount"));
        result.addProperty("all_total_amount", s(order, "total_amount"));
        result.addProperty("discount_amount", s(item, "discount"));
        result.addProperty("real_amount", s(item, "real_amount"));
        result.addProperty("refund_amount", "0.00");
        result.addProperty("books_price", "0.00");
        // the detail counts 1 unpaid, 2 paid, 3 retracted, 5 cancelled
        result.addProperty("status", "1".equals(s(order, "status")) ? "2" : "2".equals(s(order, "status")) ? "1"
                : "4".equals(s(order, "status")) ? "5" : s(order, "status"));
        result.addProperty("time_length", st.config.get("pay_minutes").getAsInt());
        result.addProperty("created", s(order, "created"));
        result.addProperty("modified", s(order, "modified"));
        result.addProperty("trade_no", s(order, "trade_no"));
        result.addProperty("sub_system_time", "" + System.currentTimeMillis() / 1000);
        result.addProperty("is_finished", allFinished(goods) ? "1" : "0");
        JsonArray lessons = new JsonArray();
        int minutes = 0;
        JsonArray all = goods.getAsJsonArray("lessons");
        for (JsonElement e : all) {
            JsonObject lesson = pick(e.getAsJsonObject(), "id", "open_date", "class_time", "lesson_num", "minutes", "week");
            lesson.addProperty("teacher_name", s(v, "teacher_name"));
            lesson.addProperty("real_amount", money(money(s(item, "real_amount")).divide(new BigDecimal(all.size()), 2, RoundingMode.HALF_UP)));
            lesson.addProperty("is_finished", State.finished(e.getAsJsonObject()) ? "1" : "0");
            lesson.addProperty("status", State.finished(e.getAsJsonObject()) ? "1" : "0");
            minutes += lesson.get("minutes").getAsInt();
            lessons.add(lesson);
        }
        result.addProperty("lesson_num_sum", "" + all.size());
        result.addProperty("minutes_sum", "" + minutes);
        result.add("lesson", lessons);
        return result;
    }

    // ---- the children's courses and timetable

    private Object studentCourses(Req r) throws Api {
        JsonObject parent = r.parent();
        String status = r.str("conditions.course_status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject[] sub : subOrders(parent, r.str("conditions.student_id"))) {
            JsonObject goods = st.byId(st.goods, s(sub[1], "goods_id"));
            boolean finished = allFinished(goods);
            if ("1".equals(status) && finished || "3".equals(status) && !finished) {
                continue;
            }
            JsonObject student = st.byId(st.students, s(sub[0], "student_id"));
            JsonObject v = catalog.goodsView(goods, parent, null, null);
            JsonObject c = pick(v, "campus_name", "teacher_name", "address", "goods_id", "merchant_id", "is_enforce",
                    "lesson_total");
            c.addProperty("student_id", s(student, "id"));
            c.addProperty("student_name", s(student, "name"));
            c.addProperty("avatar", s(student, "avatar"));
            c.addProperty("sub_order_id", s(sub[1], "sub_order_id"));
            c.addProperty("order_id", s(sub[0], "id"));
            c.addProperty("parent_id", s(parent, "id"));
            c.addProperty("course_name", s(goods, "name"));
            c.addProperty("platform_id", "1");
            c.addProperty("is_allow_comment", finished && !commented(sub[1]) ? "1" : "0");
            int done = 0;
            JsonObject next = null;
            for (JsonElement e : goods.getAsJsonArray("lessons")) {
                if (State.finished(e.getAsJsonObject())) {
                    done++;
                } else if (next == null) {
                    next = pick(e.getAsJsonObject(), "open_date", "class_time", "week");
                }
            }
            c.addProperty("finish_lesson", "" + done);
            c.add("next_lesson", next);
            found.add(c);
        }
        JsonObject result = page(found, r, 10, false);
        result.addProperty("total", "" + found.size());
        return result;
    }

    private Object openDates(Req r) throws Api {
        JsonObject parent = r.parent();
        Set<String> dates = new TreeSet<>();
        for (JsonObject[] sub : subOrders(parent, r.str("conditions.student_id"))) {
            for (JsonElement e : st.byId(st.goods, s(sub[1], "goods_id")).getAsJsonArray("lessons")) {
                dates.add(s(e.getAsJsonObject(), "open_date"));
            }
        }
        int size = r.pageSize(10000);
        List<String> all = new ArrayList<>(dates);
        int from = Math.min(all.size(), (r.page() - 1) * size);
        JsonArray data = new JsonArray();
        for (String d : all.subList(from, Math.min(all.size(), from + size))) {
            data.add(d);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", "" + all.size());
        result.addProperty("total_page", "" + (all.size() + size - 1) / size);
        result.add("data", data);
        return result;
    }

    private Object timetable(Req r) throws Api {
        JsonObject parent = r.parent();
        String date = r.need("open_date");
        JsonArray data = new JsonArray();
        for (JsonObject[] sub : subOrders(parent, r.str("student_id"))) {
            JsonObject goods = st.byId(st.goods, s(sub[1], "goods_id"));
            for (JsonElement e : goods.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (date.equals(s(lesson, "open_date"))) {
                    JsonObject student = st.byId(st.students, s(sub[0], "student_id"));
                    JsonObject campus = st.byId(st.campuses, s(goods, "campus_id"));
                    String[] time = s(lesson, "class_time").split("-");
                    JsonObject c = new JsonObject();
                    c.addProperty("goods_id", s(goods, "id"));
                    c.addProperty("goods_name", s(goods, "name"));
                    c.addProperty("student_id", s(student, "id"));
                    c.addProperty("name", s(student, "name"));
                    c.addProperty("avatar", s(student, "avatar"));
                    c.addProperty("open_date", date);
                    c.addProperty("start_time", time[0]);
                    c.addProperty("end_time", time.length > 1 ? time[1] : time[0]);
                    c.addProperty("classroom_name", s(goods, "classroom"));
                    c.addProperty("address", s(campus, "address"));
                    c.addProperty("campus_name", s(campus, "name"));
                    c.addProperty("teacher_name", s(st.byId(st.teachers, s(goods, "teacher_id")), "realname"));
                    data.add(c);
                }
            }
        }
        return wrap("data", data);
    }

    // ---- comments

    private static final String[] SCORES = {"class_effect_score", "service_attitude_score", "teaching_environment_score"};

    private Object commentGoods(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject[] sub = subOrder(parent, r.need("sub_order_id"));
        JsonObject goods = st.byId(st.goods, s(sub[1], "goods_id"));
        JsonObject v = catalog.goodsView(goods, parent, null, null);
        JsonObject result = pick(v, "goods_id", "campus_name", "merchant_id", "merchant_name", "teacher_id",
                "teacher_name", "teacher_photo");
        result.addProperty("goods_name", s(goods, "name"));
        result.addProperty("order_id", s(sub[0], "id"));
        result.addProperty("campus_id", s(goods, "campus_id"));
        result.addProperty("student_id", s(sub[0], "student_id"));
        return result;
    }

    private Object addComment(Req r) throws Api {
        JsonObject parent = r.parent();
        // order_id holds the sub-order the screen was opened for, or the order with goods_id
        JsonObject[] sub = null;
        for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (s(item, "sub_order_id").equals(r.str("order_id"))
                        || s(o, "id").equals(r.str("order_id")) && s(item, "goods_id").equals(r.str("goods_id"))) {
                    sub = new JsonObject[]{o, item};
                }
            }
        }
        if (sub == null || "2".equals(s(sub[0], "status")) || "4".equals(s(sub[0], "status"))) {
            throw new Api(Api.NOT_FOUND, "只能评价已购买的课程");
        }
        if (commented(sub[1])) {
            throw new Api(Api.COMMENTED, "该课程已评价");
        }
        JsonObject goods = st.byId(st.goods, s(sub[1], "goods_id"));
        JsonObject c = new JsonObject();
        c.addProperty("id", st.newId());
        c.addProperty("parent_id", s(parent, "id"));
        c.addProperty("student_id", s(sub[0], "student_id"));
        c.addProperty("order_id", s(sub[0], "id"));
        c.addProperty("sub_order_id", s(sub[1], "sub_order_id"));
        c.addProperty("goods_id", s(goods, "id"));
        c.addProperty("merchant_id", s(goods, "merchant_id"));
        c.addProperty("campus_id", s(goods, "campus_id"));
        c.addProperty("teacher_id", s(goods, "teacher_id"));
        setComment(c, r);
        c.addProperty("service_evaluation", r.str("service_evaluation"));
        c.addProperty("data_enter_type", "1");
        c.addProperty("created", State.now());
        c.addProperty("modified", State.now());
        st.comments.add(0, c);
        return null;
    }

    private void setComment(JsonObject c, Req r) throws Api {
        for (String score : SCORES) {
            String value = r.str(score);
            if (value != null) {
                if (!value.matches("[1-5](\\.0)?")) {
                    throw new Api(Api.PARAM, "评分为1到5分");
                }
                c.addProperty(score, value);
            } else if (!c.has(score)) {
                throw new Api(Api.PARAM, "请评分");
            }
        }
        if (r.str("curriculum_evaluation") != null) {
            c.addProperty("curriculum_evaluation", r.str("curriculum_evaluation"));
        }
        c.addProperty("is_anonymous", "1".equals(r.str("is_anonymous")) ? "1" : "0");
    }

    private Object editComment(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject c = st.byId(st.comments, r.need("id"));
        if (c == null || !s(parent, "id").equals(s(c, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "评价不存在");
        }
        setComment(c, r);
        c.addProperty("modified", State.now());
        c.addProperty("modifier_id", s(parent, "id"));
        return "评价已修改";
    }

    private Object parentComments(Req r) throws Api {
        JsonObject parent = r.parent();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.where(st.comments, "parent_id", s(parent, "id"))) {
            if ("1".equals(s(c, "is_delete"))) {
                continue;
            }
            JsonObject goods = st.byId(st.goods, s(c, "goods_id"));
            JsonObject v = catalog.goodsView(goods, parent, null, null);
            JsonObject student = st.byId(st.students, s(c, "student_id"));
            JsonObject item = pick(c, "id", "order_id", "goods_id", "curriculum_evaluation", "service_evaluation",
                    "class_effect_score", "service_attitude_score", "teaching_environment_score", "data_enter_type",
                    "merchant_id", "parent_id", "student_id", "campus_id", "teacher_id", "is_anonymous", "creator_id",
                    "modifier_id", "created", "modified");
            item.addProperty("goods_name", s(goods, "name"));
            // the list shows whole stars
            item.addProperty("mean_score", CatalogApi.meanScore(c).setScale(0, RoundingMode.HALF_UP).toPlainString());
            item.addProperty("merchant_name", s(v, "merchant_name"));
            item.addProperty("parent_name", s(parent, "name") != null ? s(parent, "name") : s(parent, "username"));
            item.addProperty("parent_photo", s(parent, "avatar"));
            item.addProperty("student_name", s(student, "name"));
            item.addProperty("campus_name", s(v, "campus_name"));
            item.addProperty("teacher_name", s(v, "teacher_name"));
            item.addProperty("teacher_photo", s(v, "teacher_photo"));
            item.addProperty("open_date", s(v, "open_date"));
            item.addProperty("end_date", s(v, "end_date"));
            item.addProperty("is_edit", "1");
            item.addProperty("is_delete", "0");
            item.addProperty("is_usable", "1");
            found.add(item);
        }
        JsonObject result = page(found, r, 10, false);
        result.remove("total_page");
        return result;
    }

    private Object teacherComments(Req r) throws Api {
        JsonObject parent = r.parent();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.where(st.teacherComments, "parent_id", s(parent, "id"))) {
            JsonObject goods = st.byId(st.goods, s(c, "goods_id"));
            JsonObject v = catalog.goodsView(goods, parent, null, null);
            JsonObject student = st.byId(st.students, s(c, "student_id"));
            JsonObject item = pick(c, "order_id", "goods_id", "class_performance", "class_evaluation", "class_remark",
                    "parent_id", "student_id", "lesson_id", "created", "modified");
            item.addProperty("goods_name", s(goods, "name"));
            item.addProperty("merchant_id", s(goods, "merchant_id"));
            item.addProperty("campus_id", s(goods, "campus_id"));
            item.addProperty("campus_name", s(v, "campus_name"));
            item.addProperty("teacher_id", s(goods, "teacher_id"));
            item.addProperty("teacher_name", s(v, "teacher_name"));
            item.addProperty("teacher_photo", s(v, "teacher_photo"));
            item.addProperty("parent_name", s(parent, "name"));
            item.addProperty("student_name", s(student, "name"));
            item.addProperty("student_phonto", s(student, "avatar"));
            item.addProperty("creator_id", s(goods, "teacher_id"));
            item.addProperty("modifier_id", s(goods, "teacher_id"));
            item.addProperty("is_delete", "0");
            item.addProperty("is_usable", "1");
            found.add(item);
        }
        JsonObject result = page(found, r, 10, false);
        result.remove("total_page");
        return result;
    }
}
