/*
 * Holds a page of teachers with ratings, seniority and goods labels.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeachersResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public int total;
        public int total_page;

        public List<Teacher> data;

        public static class Teacher {
            public String id;
            public String realname;
            public String photo;
            public String intro;
            public String comment_sum;
            public String comment_score;
            /**
             * Typed Object, unlike the String fields, so callers must check its runtime type
             * before use.
             */
            public Object nickname;
            public String seniority;
            public List<String> goods_label;
        }
    }
}
