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
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, Hprose order and account services (HIGH): Order, ParentAccount, ParentOrder, Attendance,
 * StudentCourse, SmsConsume, WithdrawApply. Orders are the REST side's (status 1 paid, 2 unpaid,
 * 3 retracted, 4 cancelled), one item per course.
 */
class HproseHigh {

    private HproseHigh() {
    }

    /** The parent's order; unpaid orders past the payment time are cancelled first. */
    static JsonObject order(HproseApi api, String id, String parentId) throws Api {
        State st = api.st;
        expire(st);
        JsonObject order = st.byId(st.orders, id);
        if (order == null || parentId != null && !parentId.equals(s(order, "parent_id")) || "1".equals(s(order, "deleted"))) {
            throw new Api(Api.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    static void expire(State st) {
        long limit = System.currentTimeMillis() - st.config.get("pay_minutes").getAsLong() * 60000L;
        for (JsonObject o : st.orders) {
            if ("2".equals(s(o, "status")) && State.parseTime(s(o, "created")).getTime() < limit) {
                cancel(st, o);
            }
        }
    }

    static void cancel(State st, JsonObject order) {
        order.addProperty("status", "4");
        order.addProperty("modified", State.now());
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject coupon = st.byId(st.coupons, s(e.getAsJsonObject(), "coupon_id"));
            if (coupon != null) {
                coupon.remove("state");
            }
        }
    }

    static List<JsonObject> items(JsonObject order) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    static BigDecimal balanceOf(JsonObject parent) {
        return money(s(parent, "balances"));
    }

    public static class Order extends HproseApi {
        Order(State st) {
            super(st);
        }

        /** One course for one child at the price of its lessons still to come (no textbooks are sold). */
        public JsonElement addOrder(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "orders.parent_id"));
            JsonObject student = st.byId(st.students, need(q, "orders.student_id"));
            if (student == null || !s(parent, "id").equals(s(student, "parent_id"))) {
                throw new Api(Api.NOT_FOUND, "请先选择孩子");
            }
            JsonObject detail = null;
            JsonObject details = obj(q, "order_details");
            for (Map.Entry<String, JsonElement> e : details == null ? new JsonObject().entrySet() : details.entrySet()) {
                JsonObject d = e.getValue().getAsJsonObject();
                if (!"class_otms".equals(s(d, "detail_type")) || detail != null) {
                    throw new Api(Api.NOT_FOUND, "教材不存在");
                }
                detail = d;
            }
            JsonObject goods = detail == null ? null : st.byId(st.goods, s(detail, "goods_id"));
            if (goods == null || !CatalogApi.onSale(goods) || unfinished(goods) == 0) {
                throw new Api(Api.GOODS_OFF, "课程已下架或已结课");
            }
            for (JsonObject o : st.where(st.orders, "student_id", s(student, "id"))) {
                for (JsonObject item : items(o)) {
                    if (("1".equals(s(o, "status")) || "2".equals(s(o, "status"))) && s(goods, "id").equals(s(item, "goods_id"))) {
                        throw new Api(Api.ORDER_PENDING, "HPS_CENTER_164");
                    }
                }
            }
            BigDecimal price = priceLeft(goods);
            if (money(s(detail, "real_amount")).compareTo(price) != 0 || money(str(q, "orders.total_amount")).compareTo(price) != 0) {
                throw new Api(Api.AMOUNT_CHANGED, "订单金额有变化,应付" + money(price) + "元");
            }
            JsonObject campus = st.byId(st.campuses, s(goods, "campus_id"));
            JsonObject item = new JsonObject();
            item.addProperty("sub_order_id", st.newId());
            item.addProperty("goods_id", s(goods, "id"));
            item.addProperty("goods_name", s(goods, "name"));
            item.addProperty("merchant_id", s(goods, "merchant_id"));
            item.addProperty("campus_name", s(campus, "name"));
            item.addProperty("amount", money(price));
            item.addProperty("discount", "0.00");
            item.addProperty("real_amount", money(price));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject order = new JsonObject();
            order.addProperty("id", st.newId());
            order.addProperty("parent_id", s(parent, "id"));
            order.addProperty("student_id", s(student, "id"));
            order.addProperty("student_name", s(student, "name"));
            order.addProperty("merchant_id", s(goods, "merchant_id"));
            order.addProperty("type", str(q, "orders.order_type"));
            order.addProperty("is_online", "1");
            order.addProperty("status", "2");
            order.addProperty("total_amount", money(price));
            order.addProperty("real_amount", money(price));
            order.addProperty("created", State.now());
            order.addProperty("modified", State.now());
            order.addProperty("trade_no", "T" + s(order, "id") + System.currentTimeMillis() % 100000);
            order.add("items", items);
            st.orders.add(0, order);
            JsonObject result = new JsonObject();
            result.addProperty("order_id", s(order, "id"));
            result.addProperty("trade_no", s(order, "trade_no"));
            return result;
        }

        /** The app reports an Alipay or WeChat payment back: true only once the payment was made. */
        public JsonElement payOrder(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            String serial = need(q, "serial_number");
            for (JsonObject p : st.payments) {
                if (serial.equals(s(p, "serial_number"))) {
                    if (!"1".equals(s(p, "paid"))) {
                        throw new Api(Api.UNPAID, "尚未支付");
                    }
                    JsonObject result = CatalogApi.pick(p, "serial_number", "order_id", "amount");
                    result.addProperty("status", "1");
                    return result;
                }
            }
            throw new Api(Api.NOT_FOUND, "支付记录不存在");
        }

        /** For the SMS after payment: each course's name, merchant, address and next lesson. */
        public JsonElement getSendMsgData(Map<String, Object> call) throws Api {
            JsonObject order = order(this, need(q(call), "orderId"), null);
            JsonArray list = new JsonArray();
            for (JsonObject item : items(order)) {
                JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
                String next = catalog.nextLesson(goods);
                JsonObject v = new JsonObject();
                v.addProperty("name", s(goods, "name"));
                v.addProperty("merchant_name", s(st.byId(st.merchants, s(goods, "merchant_id")), "name"));
                v.addProperty("address", s(st.byId(st.campuses, s(goods, "campus_id")), "address"));
                v.addProperty("open_date", next);
                for (JsonObject lesson : lessons(goods)) {
                    if (next.equals(s(lesson, "open_date"))) {
                        v.addProperty("class_time", s(lesson, "class_time"));
                    }
                }
                list.add(v);
            }
            return list;
        }
    }

    public static class ParentAccount extends HproseApi {
        ParentAccount(State st) {
            super(st);
        }

        public JsonElement balancePayOrder(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "parent_id"));
            JsonObject order = order(this, need(q, "order_id"), s(parent, "id"));
            if (!"2".equals(s(order, "status"))) {
                throw new Api(Api.ORDER_STATE, "订单已支付或已关闭");
            }
            BigDecimal amount = money(s(order, "real_amount"));
            if (money(str(q, "money")).compareTo(amount) != 0) {
                throw new Api(Api.AMOUNT_CHANGED, "支付金额与订单不符");
            }
            BigDecimal balance = balanceOf(parent);
            if (balance.compareTo(amount) < 0) {
                throw new Api(Api.BALANCE_SHORT, "余额不足");
            }
            balance = balance.subtract(amount);
            parent.addProperty("balances", money(balance));
            JsonObject record = st.record(s(parent, "id"), "2", money(amount), balance);
            record.addProperty("order_id", s(order, "id"));
            record.addProperty("trade_no", s(order, "trade_no"));
            record.addProperty("recharge_types", "余额");
            OrderApi.markPaid(st, order, s(order, "trade_no"), "余额");
            JsonObject result = new JsonObject();
            result.addProperty("order_id", s(order, "id"));
            result.addProperty("balances", money(balance));
            return result;
        }

        /** The balance and the sum withdrawn. */
        public JsonElement getBalance(Map<String, Object> call) throws Api {
            JsonObject parent = parent(str(q(call), "parent_id"));
            BigDecimal withdrawn = BigDecimal.ZERO;
            for (JsonObject r : st.where(st.records, "parent_id", s(parent, "id"))) {
                if ("4".equals(s(r, "type"))) {
                    withdrawn = withdrawn.add(money(s(r, "amount")));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("balances", money(balanceOf(parent)));
            result.addProperty("withdraw", money(withdrawn));
            return result;
        }
    }

    public static class ParentOrder extends HproseApi {
        ParentOrder(State st) {
            super(st);
        }

        /**
         * One row per course ordered. order_status: 1 unpaid, 2 studying, 3 retracted, 5 cancelled,
         * 6 finished; type asks 1 unpaid, 5 studying, 6 finished, 7 cancelled, 8 retracted (0 all).
         */
        public JsonElement getParentOrder(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "conditions.parent_id"));
            String studentId = "0".equals(str(q, "conditions.student_id")) ? null : str(q, "conditions.student_id");
            String type = str(q, "conditions.type");
            String wanted = type == null || "0".equals(type) ? null
                    : "5".equals(type) ? "2" : "7".equals(type) ? "5" : "8".equals(type) ? "3" : type;
            expire(st);
            List<JsonObject> mine = new ArrayList<>(st.where(st.orders, "parent_id", s(parent, "id")));
            Collections.sort(mine, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return s(b, "created").compareTo(s(a, "created"));
                }
            });
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : mine) {
                if ("1".equals(s(o, "deleted")) || studentId != null && !studentId.equals(s(o, "student_id"))) {
                    continue;
                }
                for (JsonObject item : items(o)) {
                    JsonObject row = row(o, item);
                    if (wanted == null || wanted.equals(s(row, "order_status"))) {
                        found.add(row);
                    }
                }
            }
            return page(found, q, "page_infos");
        }

        private JsonObject row(JsonObject o, JsonObject item) {
            JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
            JsonObject teacher = st.byId(st.teachers, s(goods, "teacher_id"));
            JsonObject merchant = st.byId(st.merchants, s(goods, "merchant_id"));
            List<JsonObject> lessons = lessons(goods);
            int done = lessons.size() - unfinished(goods);
            String status = s(o, "status");
            boolean commented = false;
            for (JsonObject c : st.where(st.comments, "sub_order_id", s(item, "sub_order_id"))) {
                commented |= !"1".equals(s(c, "is_delete"));
            }
            JsonObject v = CatalogApi.pick(o, "trade_no", "student_id", "student_name");
            v.addProperty("order_id", s(o, "id"));
            v.addProperty("total_amount", s(o, "real_amount"));
            v.addProperty("real_amount", s(item, "real_amount"));
            v.addProperty("order_created", s(o, "created"));
            v.addProperty("order_type", s(o, "type"));
            v.addProperty("order_status", "2".equals(status) ? "1" : "3".equals(status) ? "3" : "4".equals(status) ? "5"
                    : done == lessons.size() ? "6" : "2");
            v.addProperty("is_comment", commented ? "1" : "0");
            v.addProperty("comment_num", commented ? "1" : "0");
            v.addProperty("goods_id", s(goods, "id"));
            v.addProperty("goods_name", s(goods, "name"));
            v.addProperty("lesson_total", "" + lessons.size());
            v.addProperty("finish_lesson", "" + done);
            v.addProperty("retreat_rule", s(goods, "retreat_rule"));
            v.addProperty("is_enforce", s(goods, "is_enforce"));
            v.addProperty("address", s(st.byId(st.campuses, s(goods, "campus_id")), "address"));
            v.addProperty("teacher_id", s(goods, "teacher_id"));
            v.addProperty("teacher_name", s(teacher, "realname"));
            v.addProperty("photo", img(s(teacher, "photo")));
            v.addProperty("merchant_id", s(merchant, "id"));
            v.addProperty("merchant_name", s(merchant, "name"));
            v.addProperty("is_auth", s(merchant, "is_auth"));
            v.addProperty("open_date", s(lessons.get(0), "open_date"));
            v.addProperty("end_date", s(lessons.get(lessons.size() - 1), "open_date"));
            v.addProperty("is_online", s(o, "is_online") != null ? s(o, "is_online") : "1");
            return v;
        }

        public JsonElement cancelOrder(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject order = order(this, need(q, "orderId"), need(q, "parent_id"));
            if (!"2".equals(s(order, "status"))) {
                throw new Api(Api.ORDER_STATE, "当前订单状态不允许该操作");
            }
            cancel(st, order);
            return null;
        }

        /** Leaves the class: the lessons still to come are refunded to the balance. */
        public JsonElement quitClass(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "parent_id"));
            JsonObject order = order(this, need(q, "orderId"), s(parent, "id"));
            if (!"1".equals(s(order, "status"))) {
                throw new Api(Api.ORDER_STATE, "当前订单状态不允许该操作");
            }
            BigDecimal refund = BigDecimal.ZERO;
            for (JsonObject item : items(order)) {
                JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
                if (!"1".equals(s(goods, "retreat_rule"))) {
                    throw new Api(Api.PARAM, "该课程不支持退班");
                }
                refund = refund.add(money(s(item, "real_amount")).multiply(new BigDecimal(unfinished(goods)))
                        .divide(new BigDecimal(lessons(goods).size()), 2, RoundingMode.HALF_UP));
            }
            if (refund.signum() <= 0) {
                throw new Api(Api.ORDER_STATE, "课程已结束");
            }
            BigDecimal balance = balanceOf(parent).add(refund);
            parent.addProperty("balances", money(balance));
            JsonObject record = st.record(s(parent, "id"), "3", money(refund), balance);
            record.addProperty("order_id", s(order, "id"));
            order.addProperty("status", "3");
            order.addProperty("refund_amount", money(refund));
            order.addProperty("refund_reason", str(q, "refundReason"));
            order.addProperty("modified", State.now());
            JsonObject result = new JsonObject();
            result.addProperty("refund_amount", money(refund));
            return result;
        }
    }

    public static class Attendance extends HproseApi {
        Attendance(State st) {
            super(st);
        }

        /**
         * The order's lessons as attendance: status 1 to come, 2 attended (3 leave: none kept); each with
         * its share of the price.
         */
        public JsonElement getAttendance(Map<String, Object> call) {
            JsonObject q = q(call);
            String p = "conditions.";
            List<String> statuses = values(q, p + "status");
            List<JsonObject> found = new ArrayList<>();
            JsonObject order = st.byId(st.orders, str(q, p + "order_id"));
            if (order != null && (str(q, p + "parent_id") == null || str(q, p + "parent_id").equals(s(order, "parent_id")))
                    && ("1".equals(s(order, "status")) || "3".equals(s(order, "status")))) {
                for (JsonObject item : items(order)) {
                    JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
                    if (str(q, p + "goods_id") != null && !str(q, p + "goods_id").equals(s(goods, "id"))) {
                        continue;
                    }
                    List<JsonObject> lessons = lessons(goods);
                    String share = money(money(s(item, "real_amount")).divide(new BigDecimal(lessons.size()), 2, RoundingMode.HALF_UP));
                    for (JsonObject lesson : lessons) {
                        String status = State.finished(lesson) ? "2" : "3".equals(s(order, "status")) ? null : "1";
                        if (status != null && (statuses.isEmpty() || statuses.contains(status))) {
                            JsonObject v = CatalogApi.pick(lesson, "lesson_num", "open_date", "class_time");
                            v.addProperty("id", s(lesson, "id"));
                            v.addProperty("lesson_id", s(lesson, "id"));
                            v.addProperty("order_id", s(order, "id"));
                            v.addProperty("student_id", s(order, "student_id"));
                            v.addProperty("goods_id", s(goods, "id"));
                            v.addProperty("goods_name", s(goods, "name"));
                            v.addProperty("status", status);
                            v.addProperty("total_amount", share);
                            found.add(v);
                        }
                    }
                }
            }
            JsonObject result = data(found);
            result.addProperty("total", "" + found.size());
            return result;
        }

        /** The lessons of the parent's paid courses (on open_date when given), by time. */
        public JsonElement getCourseList(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "conditions.parent_id"));
            String date = str(q, "conditions.open_date");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
                if (!"1".equals(s(o, "status"))) {
                    continue;
                }
                for (JsonObject item : items(o)) {
                    JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
                    for (JsonObject lesson : lessons(goods)) {
                        if (date == null || date.equals(s(lesson, "open_date"))) {
                            JsonObject v = new JsonObject();
                            v.addProperty("goods_id", s(goods, "id"));
                            v.addProperty("goods_name", s(goods, "name"));
                            v.addProperty("merchant_name", s(st.byId(st.merchants, s(goods, "merchant_id")), "name"));
                            v.addProperty("campus_address", s(st.byId(st.campuses, s(goods, "campus_id")), "address"));
                            v.addProperty("student_id", s(o, "student_id"));
                            v.addProperty("student_name", s(o, "student_name"));
                            v.addProperty("lessons_open_date", s(lesson, "open_date"));
                            v.addProperty("lessons_class_time", s(lesson, "class_time"));
                            found.add(v);
                        }
                    }
                }
            }
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return (s(a, "lessons_open_date") + s(a, "lessons_class_time")).compareTo(s(b, "lessons_open_date") + s(b, "lessons_class_time"));
                }
            });
            return data(found);
        }
    }

    public static class StudentCourse extends HproseApi {
        StudentCourse(State st) {
            super(st);
        }

        /** The child's paid courses with their first lesson date and (level-2) category. */
        public JsonElement getStudentCourse(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "conditions.parent_id"));
            String studentId = str(q, "conditions.student_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : st.where(st.orders, "parent_id", s(parent, "id"))) {
                if ("1".equals(s(o, "status")) && (studentId == null || studentId.equals(s(o, "student_id")))) {
                    for (JsonObject item : items(o)) {
                        JsonObject goods = st.byId(st.goods, s(item, "goods_id"));
                        JsonObject v = new JsonObject();
                        v.addProperty("goods_id", s(goods, "id"));
                        v.addProperty("goods_name", s(goods, "name"));
                        v.addProperty("student_id", s(o, "student_id"));
                        v.addProperty("open_date", s(lessons(goods).get(0), "open_date"));
                        v.addProperty("three_category_id", s(goods, "category_id"));
                        found.add(v);
                    }
                }
            }
            return data(found);
        }
    }

    public static class SmsConsume extends HproseApi {
        SmsConsume(State st) {
            super(st);
        }

        /** Sends a code to the phone; the app compares it itself, the register/login/password calls check it again. */
        public JsonElement getVerifyCode(Map<String, Object> call) throws Api {
            String phone = phone(str(q(call), "phone"));
            JsonObject result = new JsonObject();
            result.addProperty("verify_code", issueCode(phone));
            return result;
        }

        /** Sends a text message (kept in the state's SMS log). */
        public JsonElement addSmsConsume(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject sms = new JsonObject();
            sms.addProperty("id", st.newId());
            sms.addProperty("phone", phone(str(q, "phone")));
            sms.addProperty("message", need(q, "message"));
            sms.addProperty("is_free", str(q, "is_free"));
            sms.addProperty("created", State.now());
            st.smsLog.add(sms);
            return CatalogApi.pick(sms, "id");
        }
    }

    public static class WithdrawApply extends HproseApi {
        WithdrawApply(State st) {
            super(st);
        }

        public JsonElement addWithdrawApply(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "parent_id"));
            if (!"1".equals(s(parent, "pay_password_state"))) {
                throw new Api(Api.PAY_PASSWORD_UNSET, "请先设置支付密码");
            }
            if (!s(parent, "pay_password").equals(str(q, "withdraw_pwd"))) {
                throw new Api(Api.PAY_PASSWORD_WRONG, "支付密码错误");
            }
            String card = need(q, "bank_card_number");
            String holder = need(q, "cardholder_name");
            BigDecimal amount = money(str(q, "money"));
            if (amount.signum() <= 0 || amount.compareTo(money(s(st.config, "min_withdraw"))) < 0) {
                throw new Api(Api.PARAM, "提现金额不能少于" + s(st.config, "min_withdraw") + "元");
            }
            BigDecimal balance = balanceOf(parent);
            if (amount.compareTo(balance) > 0) {
                throw new Api(Api.BALANCE_SHORT, "余额不足");
            }
            String bankName = "";
            for (JsonObject bank : st.banks) {
                for (JsonElement prefix : bank.getAsJsonArray("prefixes")) {
                    bankName = card.startsWith(prefix.getAsString()) ? s(bank, "bank_name") : bankName;
                }
            }
            balance = balance.subtract(amount);
            parent.addProperty("balances", money(balance));
            JsonObject record = st.record(s(parent, "id"), "4", money(amount), balance);
            record.addProperty("cardholder_name", holder);
            record.addProperty("bank_name", bankName);
            record.addProperty("bank_card_number", card);
            record.addProperty("money", money(amount));
            record.addProperty("withdraw_time", State.time(new Date(System.currentTimeMillis() + 2 * 86400000L)));
            return CatalogApi.pick(record, "id");
        }
    }
}
