/*
 * Holds a page of comments written by parents. Each comment has text for course and service,
 * several scores, and ids linking it to an order, goods, merchant, campus, teacher, parent and
 * student.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /**
         * Paging gives total and page_size, not the total_page that other list replies carry.
         */
        public int total;
        public int page_size;
        public List<ParentComment> data;

        public static class ParentComment {
            public String id;
            public String order_id;
            public String goods_id;
            public String goods_name;
            public String curriculum_evaluation;
            public String service_evaluation;
            /**
             * All scores are strings, so parse them before averaging or comparing.
             */
            public String mean_score;
            public String class_effect_score;
            public String service_attitude_score;
            public String teaching_environment_score;
            public String data_enter_type;
            public String merchant_id;
            public String merchant_name;
            public String parent_id;
            public String parent_name;
            public String parent_photo;
            public String student_id;
            public String student_name;
            public String campus_id;
            public String campus_name;
            public String teacher_id;
            public String teacher_name;
            public String teacher_photo;
            /**
             * Flags such as is_anonymous, is_edit, is_delete and is_usable are strings too, so
             * they must be compared as text, not as booleans.
             */
            public String is_anonymous;
            public String open_date;
            public String end_date;
            public String creator_id;
            public String modifier_id;
            public String is_edit;
            public String is_delete;
            public String is_usable;
            public String created;
            public String modified;
        }
    }
}
