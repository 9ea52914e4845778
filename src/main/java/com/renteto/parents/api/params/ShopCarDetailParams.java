package com.renteto.parents.api.params;

public class ShopCarDetailParams extends BaseParams {
    private String parent_id;
    private String lng;
    private String lat;

    public static class Builder implements BaseBuilder<ShopCarDetailParams> {

        private final ShopCarDetailParams params = new ShopCarDetailParams();

        public Builder parent_id(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public ShopCarDetailParams build() {
            return params;
        }

        @Override
        public ShopCarDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
