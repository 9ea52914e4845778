/*
 * Holds a page of a student's courses. Each course has progress counts and the next lesson's date,
 * time and week day.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentCourseResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        public int total_page;
        public List<CourseDetail> data;

        public static class CourseDetail {
            public String student_id;
            public String student_name;
            public String avatar;
            public String sub_order_id;
            public String is_allow_comment;
            public String is_enforce;
            public String order_id;
            public String merchant_id;
            public String parent_id;
            /**
             * lesson_total and finish_lesson are strings, so parse both before computing remaining
             * lessons or progress.
             */
            public String lesson_total;
            public String course_name;
            public String campus_name;
            public String teacher_name;
            public String address;
            public String finish_lesson;
            public String goods_id;
            public String platform_id;
            /**
             * An object reference, so check that it is non-null before reading open_date,
             * class_time or week.
             */
            public NextCourse next_lesson;

            public static class NextCourse {
                public String open_date;
                public String class_time;
                public String week;
            }
        }


    }
}
