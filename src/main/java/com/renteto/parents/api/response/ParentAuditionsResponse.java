/*
 * Holds a page of audition bookings, each with a date, time, campus and status.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentAuditionsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        /**
         * total is a String while total_page is an int, so the two need different handling.
         */
        public String total;
        public int total_page;
        public List<Audition> data;

        public static class Audition {

            public String id;
            public String goods_name;
            public String campus_id;
            public String campus_name;
            public String audition_date;
            public String audition_time;
            public String merchant_id;
            public String goods_id;
            public String campus_address;
            public String status;
        }
    }
}
