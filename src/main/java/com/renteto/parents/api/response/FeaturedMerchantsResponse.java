package com.renteto.parents.api.response;

import java.util.List;

/**
 * 精选机构接口
 */
public class FeaturedMerchantsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public List<FeaturedMerchant> data;

        /**
         * A featured merchant carries only its id and logo.
         */
        public static class FeaturedMerchant {

            public String id; //商户ID
            public String logo; //商户头像
        }
    }
}
