package com.renteto.parents.api.params;

public class FeaturedGoodsParams extends BaseParams {
    private String city_id;

    public static class Builder implements BaseBuilder<FeaturedGoodsParams> {

        private final FeaturedGoodsParams params = new FeaturedGoodsParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public FeaturedGoodsParams build() {
            return params;
        }

        @Override
        public FeaturedGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
