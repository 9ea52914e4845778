package com.renteto.parents.api.response;

import java.util.List;

public class GoodsImgVideoResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<CampusDetailResponse.Result.Media> data;
    }
}
