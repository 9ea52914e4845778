/*
 * Gathers, as flat strings, the ids and names of one ordered course together with its campus,
 * merchant, student and teacher.
 */
package com.renteto.parents.api.response;

/**
 * 发表服务评价页接口
 */
public class CommentGoodsDetailResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public String goods_id;
        public String goods_name;
        public String order_id;
        public String campus_id;
        public String campus_name;
        public String merchant_id;
        public String merchant_name;
        public String student_id;
        public String teacher_id;
        public String teacher_name;
        public String teacher_photo;
    }
}
