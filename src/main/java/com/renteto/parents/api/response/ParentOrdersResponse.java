/*
 * Holds a page of parent orders, each with its sub-orders in sub_goods. An order carries amounts
 * and status, while each sub-order carries its own goods, campus, teacher, student and status.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentOrdersResponse extends BaseResponse {

    public Result result;

    public static class Result {

        /**
         * time_length sits on the page result, not on each order.
         */
        public String time_length;
        public int total;
        public int total_page;
        public List<ParentOrder> data;

        public static class ParentOrder {

            public String order_id;
            public String parent_id;
            public String student_id;
            public String real_amount;
            public String sub_status;
            /**
             * An order has both status and sub_status, and each sub-order has its own sub_status,
             * so status checks must pick the right level.
             */
            public String status;
            public String modified;
            public String created;
            public String merchant_name;
            /**
             * system_time here and sub_system_time below are separate fields, one at order level
             * and one at sub-order level.
             */
            public String system_time;
            public String trade_no;
            public String merchant_id;
            public List<ParentSubOrder> sub_goods;

            public static class ParentSubOrder {
                public String sub_address;
                public String sub_campus_name;
                public String sub_end_date;
                public String sub_teacher_name;
                public String is_finished;
                public String sub_teacher_photo;
                public String sub_goods_name;
                public String sub_order_id;
                public String sub_start_date;
                public String merchant_id;
                public String sub_real_amount;
                public String sub_status;
                public String sub_comment_num;
                public String sub_system_time;
                public String sub_goods_id;
                public String student_name;
                public String retreat_rule;
            }
        }
    }
}
