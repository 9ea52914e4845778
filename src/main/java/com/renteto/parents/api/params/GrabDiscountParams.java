/*
 * Request parameters carrying a city id. The Builder sets it on one instance that build or
 * buildWithMerchantId returns with the BaseParams fields.
 */
package com.renteto.parents.api.params;

public class GrabDiscountParams extends BaseParams {
    /**
     * Only the Builder assigns this.
     */
    private String city_id;

    public static class Builder implements BaseBuilder<GrabDiscountParams> {

        private final GrabDiscountParams params = new GrabDiscountParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public GrabDiscountParams build() {
            return params;
        }

        @Override
        public GrabDiscountParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
