/*
 * Holds a page of merchant search results, each with counts, scores and a list of course category
 * tags.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchMerchantResponse extends BaseResponse {
    public Result result;

    public static class Result {

        /**
         * Both total and total_page are strings here, unlike replies that carry total_page as an
         * int.
         */
        public String total;
        public String total_page;
        public List<Merchant> data;

        public static class Merchant {

            public String is_auth;
            public String logo;
            public String student_num;
            public String merchant_name;
            public String merchant_id;
            public String course_num;
            public String comment_merchant_num;
            public String browse_number;
            /**
             * Scores and counts are strings, so parse them before sorting or comparing.
             */
            public String class_effect_score;
            public String short_name;
            public String comment_score;
            public String service_attitude_score;
            public String teacher_num;
            public String teaching_environment_score;

            /**
             * Each tag is an object holding just a name.
             */
            public List<Tag> course_category;
            public String name;

            public static class Tag {
                public String name;
            }
        }
    }
}
