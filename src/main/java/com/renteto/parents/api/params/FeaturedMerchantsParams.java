/*
 * Request parameters for featured merchants in a city. The Builder sets city_id on one instance
 * that build or buildWithMerchantId returns along with the BaseParams fields.
 */
package com.renteto.parents.api.params;

public class FeaturedMerchantsParams extends BaseParams {
    /**
     * Only the nested Builder assigns this.
     */
    private String city_id;

    public static class Builder implements BaseBuilder<FeaturedMerchantsParams> {

        private final FeaturedMerchantsParams params = new FeaturedMerchantsParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public FeaturedMerchantsParams build() {
            return params;
        }

        @Override
        public FeaturedMerchantsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
