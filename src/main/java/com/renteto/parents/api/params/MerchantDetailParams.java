/*
 * Holds a coordinate pair on top of the BaseParams fields. The merchant id can be set either by
 * merchantId, which keeps the builder chain going, or by buildWithMerchantId, which ends it.
 */
package com.renteto.parents.api.params;

/**
 * Description:商户详细信息params
 */
public class MerchantDetailParams extends BaseParams {
    private String lng;
    private String lat;

    public static class Builder implements BaseBuilder<MerchantDetailParams> {

        private final MerchantDetailParams params = new MerchantDetailParams();

        public MerchantDetailParams build() {
            return params;
        }

        public Builder merchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return this;
        }

        /**
         * Both coordinates are stored as the strings the caller gives.
         */
        public Builder lngLat(String lng, String lat) {
            params.lng = lng;
            params.lat = lat;
            return this;
        }

        @Override
        public MerchantDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
