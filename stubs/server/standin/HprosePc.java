package standin;

import static standin.State.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, Hprose product centre (PC): Lesson, Classification, AreaCampusTeachpoint, CampusImgs,
 * GoodsClassOtm.
 */
class HprosePc {

    private HprosePc() {
    }

    public static class Lesson extends HproseApi {
        Lesson(State st) {
            super(st);
        }

        /** The lessons of the course, or of all the merchant's courses. */
        public JsonElement getLesson(Map<String, Object> call) {
            JsonObject q = q(call);
            String goodsId = str(q, "conditions.goods_id");
            String merchantId = str(q, "conditions.merchant_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if ((goodsId == null || goodsId.equals(s(g, "id"))) && (merchantId == null || merchantId.equals(s(g, "merchant_id")))
                        && (goodsId != null || merchantId != null)) {
                    JsonObject teacher = st.byId(st.teachers, s(g, "teacher_id"));
                    for (JsonObject lesson : lessons(g)) {
                        JsonObject v = CatalogApi.pick(lesson, "id", "lesson_num", "week", "open_date", "class_time", "minutes");
                        v.addProperty("merchant_id", s(g, "merchant_id"));
                        v.addProperty("platform_id", "1");
                        v.addProperty("goods_id", s(g, "id"));
                        v.addProperty("teacher_id", s(g, "teacher_id"));
                        v.addProperty("teacher_name", s(teacher, "realname"));
                        v.addProperty("classroom_id", s(g, "campus_id"));
                        v.addProperty("classroom_name", s(g, "classroom"));
                        v.addProperty("intro", s(g, "teaching_program"));
                        v.addProperty("creator_id", s(g, "merchant_id"));
                        v.addProperty("modifier_id", s(g, "merchant_id"));
                        v.addProperty("is_usable", "1");
                        v.addProperty("is_delete", "0");
                        v.addProperty("is_finished", State.finished(lesson) ? "1" : "0");
                        found.add(v);
                    }
                }
            }
            return page(found, q, "page_infos");
        }
    }

    public static class Classification extends HproseApi {
        Classification(State st) {
            super(st);
        }

        /** The category asked, with its mark (what a child who took its courses has learnt). */
        public JsonElement getClassification(Map<String, Object> call) {
            JsonObject q = q(call);
            JsonObject[] path = category(str(q, "conditions.id"));
            List<JsonObject> found = new ArrayList<>();
            for (int i = path.length - 1; i >= 0; i--) {
                if (path[i] != null) {
                    JsonObject v = CatalogApi.pick(path[i], "id", "name", "mark");
                    v.addProperty("pid", i == 0 ? "0" : s(path[i - 1], "id"));
                    v.addProperty("level", "" + (i + 1));
                    found.add(v);
                    break;
                }
            }
            return data(found);
        }
    }

    public static class AreaCampusTeachpoint extends HproseApi {
        AreaCampusTeachpoint(State st) {
            super(st);
        }

        public JsonElement getAreaCampusTeachpoint(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.campuses) {
                if (str(q, "conditions.merchant_id") == null || str(q, "conditions.merchant_id").equals(s(c, "merchant_id"))) {
                    JsonObject v = CatalogApi.pick(c, "id", "merchant_id", "name", "address", "lat", "lng");
                    v.addProperty("pcd_id", s(c, "district_id"));
                    found.add(v);
                }
            }
            return data(found);
        }
    }

    public static class CampusImgs extends HproseApi {
        CampusImgs(State st) {
            super(st);
        }

        public JsonElement getCampusImgs(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (String id : values(q, "conditions.campus_id")) {
                JsonObject campus = st.byId(st.campuses, id);
                for (JsonElement url : CatalogApi.array(campus, "imgs")) {
                    JsonObject v = new JsonObject();
                    v.addProperty("campus_id", id);
                    v.addProperty("url", img(url.getAsString()));
                    found.add(v);
                }
            }
            return data(found);
        }
    }

    public static class GoodsClassOtm extends HproseApi {
        GoodsClassOtm(State st) {
            super(st);
        }

        /** The merchant's courses on the shelf (is_shelf 1) and, with finish_lesson 0, not yet over. */
        public JsonElement getGoodsClassOtm(Map<String, Object> call) {
            JsonObject q = q(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : st.where(st.goods, "merchant_id", str(q, "conditions.merchant_id"))) {
                String shelf = str(q, "conditions.is_shelf");
                if ((shelf == null || shelf.equals(CatalogApi.onSale(g) ? "1" : "0"))
                        && (!"0".equals(str(q, "conditions.finish_lesson")) || unfinished(g) > 0)) {
                    found.add(goodsItem(g, null, null));
                }
            }
            return page(found, q, "page_infos");
        }
    }
}
