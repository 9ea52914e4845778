package standin;

import static standin.State.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, Hprose merchant centre (MC): Audition, Merchant, Renteto (the carousel).
 * Audition status: 1/5 booked, 2 attended, 3 enrolled, 4 cancelled (the same records the REST side keeps).
 */
class HproseMc {

    private HproseMc() {
    }

    public static class Audition extends HproseApi {
        Audition(State st) {
            super(st);
        }

        /** Books the lesson on audition_date (at audition_time); without a parent the phone's parent, if any. */
        public JsonElement addAudition(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = str(q, "parent_id") != null ? parent(str(q, "parent_id")) : st.parentByPhone(str(q, "phone"));
            String phone = parent != null ? s(parent, "phone") : phone(str(q, "phone"));
            if (str(q, "validCode") != null) {
                useCode(phone, str(q, "validCode"));
            }
            JsonObject goods = st.byId(st.goods, need(q, "goods_id"));
            if (goods == null || !CatalogApi.onSale(goods)) {
                throw new Api(Api.GOODS_OFF, "课程已下架");
            }
            if (!"1".equals(s(goods, "is_audition"))) {
                throw new Api(Api.PARAM, "该课程不提供试听");
            }
            String date = need(q, "audition_date");
            JsonObject lesson = null;
            for (JsonObject l : lessons(goods)) {
                if (date.equals(s(l, "open_date")) && (str(q, "audition_time") == null || str(q, "audition_time").equals(s(l, "class_time")))) {
                    lesson = l;
                }
            }
            if (lesson == null || State.finished(lesson)) {
                throw new Api(Api.PARAM, "请选择尚未开始的课时");
            }
            for (JsonObject a : st.where(st.auditions, "phone", phone)) {
                if (s(goods, "id").equals(s(a, "goods_id")) && date.equals(s(a, "audition_date")) && !"4".equals(s(a, "status"))) {
                    throw new Api(Api.AUDITION_TAKEN, "您已预约过该课时的试听");
                }
            }
            JsonObject campus = st.byId(st.campuses, s(goods, "campus_id"));
            JsonObject a = new JsonObject();
            a.addProperty("id", st.newId());
            a.addProperty("parent_id", parent != null ? s(parent, "id") : "");
            a.addProperty("phone", phone);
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
            JsonObject result = new JsonObject();
            result.addProperty("id", s(a, "id"));
            return result;
        }

        /** Sets the status asked (the app cancels with 4); only a booking not yet attended changes. */
        public JsonElement editAudition(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject a = st.byId(st.auditions, need(q, "id"));
            if (a == null) {
                throw new Api(Api.NOT_FOUND, "试听不存在");
            }
            String status = status(a);
            if (!"1".equals(status) && !"5".equals(status)) {
                throw new Api(Api.PARAM, "该试听不能取消");
            }
            a.addProperty("status", need(q, "status"));
            return null;
        }

        public JsonElement getAudition(Map<String, Object> call) throws Api {
            JsonObject q = q(call);
            JsonObject parent = parent(str(q, "conditions.parent_id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : st.where(st.auditions, "parent_id", s(parent, "id"))) {
                JsonObject goods = st.byId(st.goods, s(a, "goods_id"));
                JsonObject teacher = st.byId(st.teachers, s(goods, "teacher_id"));
                JsonObject v = CatalogApi.pick(a, "id", "goods_id", "goods_name", "audition_date", "audition_time");
                v.addProperty("merchant_name", s(st.byId(st.merchants, s(a, "merchant_id")), "name"));
                v.addProperty("realname", s(teacher, "realname"));
                v.addProperty("photo", img(s(teacher, "photo")));
                v.addProperty("address", s(a, "campus_address"));
                v.addProperty("status", status(a));
                found.add(v);
            }
            return page(found, q, "page_infos");
        }

        // enrolled once the parent has paid for the course, attended once the lesson is over
        private String status(JsonObject a) {
            String status = s(a, "status");
            if ("4".equals(status)) {
                return status;
            }
            for (JsonObject o : st.where(st.orders, "parent_id", s(a, "parent_id"))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    if ("1".equals(s(o, "status")) && s(a, "goods_id").equals(s(e.getAsJsonObject(), "goods_id"))) {
                        a.addProperty("status", "3");
                        return "3";
                    }
                }
            }
            JsonObject lesson = new JsonObject();
            lesson.addProperty("open_date", s(a, "audition_date"));
            lesson.addProperty("class_time", s(a, "audition_time"));
            return State.finished(lesson) ? "2" : status;
        }
    }

    public static class Merchant extends HproseApi {
        Merchant(State st) {
            super(st);
        }

        public JsonElement getMerchantList(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : st.merchants) {
                if (str(q, "conditions.id") == null || str(q, "conditions.id").equals(s(m, "id"))) {
                    JsonObject v = CatalogApi.pick(m, "id", "name", "is_auth", "browse_number");
                    v.addProperty("describe", s(m, "desc"));
                    v.addProperty("logo", img(s(m, "logo")));
                    found.add(v);
                }
            }
            return page(found, q, "page_infos");
        }
    }

    public static class Renteto extends HproseApi {
        Renteto(State st) {
            super(st);
        }

        /** The pictures shown (is_show as asked), by sort. */
        public JsonElement getCarousel(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.carousel) {
                if (str(q, "conditions.is_show") == null || str(q, "conditions.is_show").equals(s(c, "is_show"))) {
                    JsonObject v = CatalogApi.pick(c, "id", "title", "url", "sort");
                    v.addProperty("path", img(s(c, "path")));
                    found.add(v);
                }
            }
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return num(s(a, "sort")) - num(s(b, "sort"));
                }
            });
            return data(found);
        }
    }
}
