/*
 * Holds a page of lesson comments. Each comment has class_performance, class_evaluation and
 * class_remark text, plus ids for an order, goods, lesson, merchant, campus, teacher, parent and
 * student.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherCommentsResponse extends BaseResponse {


    public Result result;

    public static class Result {
        /**
         * Paging reports total and page_size rather than total_page.
         */
        public int total;
        public int page_size;
        public List<TeacherComment> data;

        public static class TeacherComment {
            public String order_id;
            public String goods_id;
            public String goods_name;
            public String teacher_photo;
            public String class_performance;
            public String class_evaluation;
            public String class_remark;
            public String merchant_id;
            public String parent_id;
            public String parent_name;
            public String student_id;
            public String student_name;
            public String student_phonto;
            public String campus_id;
            public String campus_name;
            public String teacher_id;
            public String teacher_name;
            /**
             * lesson_id ties each comment to a single lesson. ParentComment has no such field.
             */
            public String lesson_id;
            public String creator_id;
            public String modifier_id;
            public String is_delete;
            public String is_usable;
            public String created;
            public String modified;
        }
    }
}
