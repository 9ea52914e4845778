package com.renteto.parents.api.response;

import java.util.List;

public class GoodsCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /**
         * Counts and scores arrive as strings; total "0" means no comments.
         */
        public String total;
        public String good_comment;
        public String middle_comment;
        public String bad;
        public String comment_parent_num;
        public String comment_score_sum;
        public String class_effect_score;
        public String service_attitude_score;
        public String teaching_environment_score;
        public List<GoodsComment> data;

        public static class GoodsComment {
            public String avatar;
            public String phone;
            public String goods_name;
            public String employees_name;
            public String comment_score;
            public String curriculum_evaluation;
            public String modified;
        }
    }
}
