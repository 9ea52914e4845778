package com.renteto.parents.api.response;

import java.util.List;

public class OrderVerificationResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<String> repeat_course;
        public List<String> overdue_goods;
        public String max_number;
    }
}
