package standin;

import static standin.State.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, Hprose user centre (UC): Parent, Student, Recharge.
 */
class HproseUc {

    private HproseUc() {
    }

    private static final String[] PARENT_FIELDS = {"name", "address", "industry", "sex", "birthday"};

    public static class Parent extends HproseApi {
        Parent(State st) {
            super(st);
        }

        public JsonElement addParent(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            String phone = phone(str(q, "parents.phone"));
            useCode(phone, need(q, "verify_code"));
            if (st.parentByPhone(phone) != null) {
                throw new Api(Api.REGISTERED, "USER_CENTER_045");
            }
            JsonObject parent = new JsonObject();
            parent.addProperty("id", st.newId());
            parent.addProperty("phone", phone);
            parent.addProperty("username", "家长" + phone.substring(7));
            String password = str(q, "parents.password");
            if (password != null) {
                parent.addProperty("password", password);
            }
            parent.addProperty("password_state", password != null ? "1" : "0");
            parent.addProperty("pay_password_state", "0");
            parent.addProperty("balances", "0.00");
            parent.addProperty("created", State.now());
            st.parents.add(parent);
            JsonObject result = new JsonObject();
            result.addProperty("parent_id", s(parent, "id"));
            result.addProperty("token", s(st.login(parent), "token_val"));
            return result;
        }

        public JsonElement parentLogin(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            String phone = phone(str(q, "phone"));
            JsonObject parent = st.parentByPhone(phone);
            if (str(q, "verify_code") != null) {
                useCode(phone, str(q, "verify_code"));
                if (parent == null) {
                    throw new Api(Api.NOT_REGISTERED, "USER_CENTER_085");
                }
            } else if (parent == null || s(parent, "password") == null || !s(parent, "password").equals(str(q, "password"))) {
                throw new Api(Api.USER_OR_PASSWORD, "用户名或密码错误");
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", s(parent, "id"));
            result.addProperty("token", s(st.login(parent), "token_val"));
            return result;
        }

        /* The reset screen checks the code itself and sends none: a live code for the phone counts. */
        public JsonElement retrieveParentPwd(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = registered(str(q, "phone"));
            useCode(s(parent, "phone"), null);
            setPassword(parent, need(q, "new_password"));
            return null;
        }

        public JsonElement editParentPwd(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = registered(str(q, "phone"));
            useCode(s(parent, "phone"), need(q, "verify_code"));
            setPassword(parent, need(q, "new_password"));
            return null;
        }

        private JsonObject registered(String phone) throws Api {
            JsonObject parent = st.parentByPhone(phone(phone));
            if (parent == null) {
                throw new Api(Api.NOT_REGISTERED, "USER_CENTER_085");
            }
            return parent;
        }

        private static void setPassword(JsonObject parent, String password) throws Api {
            if (password.length() < 6 || password.length() > 20) {
                throw new Api(Api.PARAM, "密码为6-20位");
            }
            parent.addProperty("password", password);
            parent.addProperty("password_state", "1");
        }

        public JsonElement editParentPhone(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "id"));
            String phone = phone(str(q, "phone"));
            useCode(phone, need(q, "verify_code"));
            JsonObject other = st.parentByPhone(phone);
            if (other != null && other != parent) {
                throw new Api(Api.PHONE_TAKEN, "手机号码已存在");
            }
            parent.addProperty("phone", phone);
            JsonObject result = new JsonObject();
            result.addProperty("id", s(parent, "id"));
            result.addProperty("token", s(st.login(parent), "token_val"));
            return result;
        }

        public JsonElement editParentPayPwd(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "id"));
            String password = need(q, "new_password");
            if (!password.matches("\\d{6}")) {
                throw new Api(Api.PARAM, "支付密码为6位数字");
            }
            parent.addProperty("pay_password", password);
            parent.addProperty("pay_password_state", "1");
            return null;
        }

        /** The parent by id; with pay_password given, only when it is the parent's (total "0" otherwise). */
        public JsonElement getParent(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "conditions.id"));
            List<JsonObject> found = new ArrayList<>();
            String pay = str(q, "conditions.pay_password");
            if (pay == null || "1".equals(s(parent, "pay_password_state")) && pay.equals(s(parent, "pay_password"))) {
                JsonObject v = CatalogApi.pick(parent, "id", "phone", "name", "sex", "birthday", "address", "industry");
                v.addProperty("nickname", s(parent, "username"));
                v.addProperty("avatar", img(s(parent, "avatar")));
                found.add(v);
            }
            JsonObject result = data(found);
            result.addProperty("total", "" + found.size());
            return result;
        }

        public JsonElement editParent(Map<String, Object> call) throws Api {
            return edit(this, q(call));
        }
    }

    /** editParent: the fields given under parents (nickname is the user name); answers the profile texts. */
    static JsonElement edit(HproseApi api, JsonObject q) throws Api {
        JsonObject parent = api.parent(HproseApi.str(q, "parents.id"));
        for (String field : PARENT_FIELDS) {
            if (HproseApi.str(q, "parents." + field) != null) {
                parent.addProperty(field, HproseApi.str(q, "parents." + field));
            }
        }
        if (HproseApi.str(q, "parents.nickname") != null) {
            parent.addProperty("username", HproseApi.str(q, "parents.nickname"));
        }
        String avatar = HproseApi.str(q, "parents.avatar");
        if (avatar != null) {
            parent.addProperty("avatar", avatar.startsWith("http") ? avatar : api.st.baseUrl + avatar);
        }
        parent.addProperty("modified", State.now());
        JsonObject result = CatalogApi.pick(parent, "name", "address", "industry", "sex", "birthday");
        result.addProperty("nickname", s(parent, "username"));
        result.addProperty("avatar", api.img(s(parent, "avatar")));
        return result;
    }

    public static class Student extends HproseApi {
        Student(State st) {
            super(st);
        }

        public JsonElement addStudent(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "students.parent_id"));
            JsonObject student = new JsonObject();
            student.addProperty("id", st.newId());
            student.addProperty("parent_id", s(parent, "id"));
            student.addProperty("name", need(q, "students.name"));
            set(student, q);
            student.addProperty("is_default", st.where(st.students, "parent_id", s(parent, "id")).isEmpty() ? "1" : "0");
            st.students.add(student);
            JsonObject result = new JsonObject();
            result.addProperty("student_id", s(student, "id"));
            return result;
        }

        private void set(JsonObject student, JsonObject q) {
            for (String field : new String[]{"name", "sex", "birthday"}) {
                if (str(q, "students." + field) != null) {
                    student.addProperty(field, str(q, "students." + field));
                }
            }
            String avatar = str(q, "students.avatar");
            if (avatar != null) {
                student.addProperty("avatar", avatar.startsWith("http") ? avatar : st.baseUrl + avatar);
            }
            if (str(q, "parent_student.relation") != null) {
                student.addProperty("relation", str(q, "parent_student.relation"));
            }
        }

        /** Students matching every condition given. */
        public JsonElement getStudent(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject student : st.students) {
                boolean match = true;
                for (String field : new String[]{"name", "birthday", "sex", "parent_id", "id"}) {
                    String v = str(q, "conditions." + field);
                    match &= v == null || v.equals(s(student, field));
                }
                if (match) {
                    found.add(view(student));
                }
            }
            return page(found, q, "page_infos");
        }

        public JsonElement editStudent(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject student = st.byId(st.students, str(q, "students.id"));
            if (student == null || !s(student, "parent_id").equals(str(q, "students.parent_id"))) {
                throw new Api(Api.NOT_FOUND, "孩子不存在");
            }
            set(student, q);
            return null;
        }

        public JsonElement getParentStudent(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "conditions.parent_id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject student : st.where(st.students, "parent_id", s(parent, "id"))) {
                found.add(view(student));
            }
            return page(found, q, "page_infos");
        }

        private JsonObject view(JsonObject student) {
            JsonObject students = CatalogApi.pick(student, "id", "name", "sex", "birthday", "parent_id", "is_default");
            students.addProperty("avatar", img(s(student, "avatar")));
            JsonObject relation = new JsonObject();
            relation.addProperty("id", s(student, "id"));
            relation.addProperty("parent_id", s(student, "parent_id"));
            relation.addProperty("relation", s(student, "relation"));
            JsonObject v = new JsonObject();
            v.add("students", students);
            v.add("parent_student", relation);
            return v;
        }

        /* Called on Student by the child-info screen with the parent's fields. */
        public JsonElement editParent(Map<String, Object> call) throws Api {
            return edit(this, q(call));
        }
    }

    public static class Recharge extends HproseApi {
        Recharge(State st) {
            super(st);
        }

        /**
         * Records a WeChat (type 4) or Alipay (type 2) payment for an order (or a top-up without one)
         * under the serial number the app made; it stays unpaid until a test completes it
         * ({@link State#completePayment(String)}).
         */
        public JsonElement addRecharge(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "parent_id"));
            String serial = need(q, "serial_number");
            String orderId = str(q, "order_id");
            if (orderId != null) {
                JsonObject order = st.byId(st.orders, orderId);
                if (order == null || !s(parent, "id").equals(s(order, "parent_id")) || !"2".equals(s(order, "status"))) {
                    throw new Api(Api.ORDER_STATE, "订单已支付或已关闭");
                }
                if (State.money(str(q, "money")).compareTo(State.money(s(order, "real_amount"))) != 0) {
                    throw new Api(Api.AMOUNT_CHANGED, "支付金额与订单不符");
                }
            }
            if (State.money(str(q, "money")).signum() <= 0) {
                throw new Api(Api.PARAM, "请输入正确的金额");
            }
            for (JsonObject p : st.payments) {
                if (serial.equals(s(p, "serial_number"))) {
                    throw new Api(Api.PARAM, "流水号已存在");
                }
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("serial_number", serial);
            payment.addProperty("parent_id", s(parent, "id"));
            payment.addProperty("kind", orderId != null ? "order" : "topup");
            payment.addProperty("order_id", orderId);
            payment.addProperty("amount", State.money(State.money(str(q, "money"))));
            payment.addProperty("bank_id", str(q, "bank_id"));
            payment.addProperty("type", str(q, "type"));
            payment.addProperty("paid", "0");
            payment.addProperty("created", State.now());
            st.payments.add(payment);
            JsonObject result = new JsonObject();
            result.addProperty("serial_number", serial);
            return result;
        }
    }
}
