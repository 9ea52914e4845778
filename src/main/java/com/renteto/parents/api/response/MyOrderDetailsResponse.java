/*
 * Holds one order's details: amounts, dates, campus location, teacher and the lesson list. Apart
 * from time_length and lesson, every value is a String, so amounts and coordinates must be parsed
 * before arithmetic.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MyOrderDetailsResponse extends BaseResponse{

    public ResultBean result;

    public static class ResultBean {

        public String address;
        public String lng;
        public String end_date;
        public String campus_name;
        public String teacher_name;
        public String start_date;
        public String merchant_id;
        public String total_amount;
        public String refund_amount;
        public String real_amount;
        public String status;
        public String lat;
        public String goods_id;
        /**
         * The one int field here, so unlike the Strings it can't be null and starts at 0.
         */
        public int time_length;
        public String created;
        public String goods_name;
        public String trade_no;
        public String merchant_name;
        public String modified;
        public String all_total_amount;
        public String sub_system_time;
        public String teacher_photo;
        public String books_price;
        public String discount_amount;
        public String is_finished;
        public String lesson_num_sum;
        public String minutes_sum;
        /**
         * Each LessonBean has its own teacher_name, real_amount, status and is_finished at lesson
         * level, alongside the order-level fields of the same names.
         */
        public List<LessonBean> lesson;
        public static class LessonBean {
            public String teacher_name;
            public String real_amount;
            public String open_date;
            public String id;//课时id
            public String is_finished;
            public String class_time;
            public String lesson_num;
            public String minutes;
            public String status;
            public String week;
        }
    }
}
