/*
 * Holds one teacher's profile directly under result, with no page or list wrapper. Counts and
 * good_comment_rate are strings and must be parsed before arithmetic.
 */
package com.renteto.parents.api.response;

public class TeacherDetailResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public String student_total;
        public String employee_id;
        public String photo;
        public String intro;
        public String realname;
        public String seniority;
        public String goods_total;
        public String phone;
        public String member_id;
        public String good_comment_rate;
        public String merchant_id;
        public String merchant_name;
        public String teacher_id;
    }
}
