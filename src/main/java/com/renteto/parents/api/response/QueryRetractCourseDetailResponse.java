package com.renteto.parents.api.response;

/**
 * Named by the order list's view only; no endpoint answers with it.
 */
public class QueryRetractCourseDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public static class RetractDetail {
        }
    }
}
