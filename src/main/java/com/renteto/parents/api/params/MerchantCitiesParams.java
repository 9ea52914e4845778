/*
 * Request parameters for a merchant's cities, optionally narrowed by city id, city name or domain.
 * Each Builder setter writes one field into a single instance, and fields the caller never sets
 * stay null.
 */
package com.renteto.parents.api.params;

public class MerchantCitiesParams extends BaseParams {
    private String city_id;
    private String city_name;
    private String domain;

    public static class Builder implements BaseBuilder<MerchantCitiesParams> {

        private final MerchantCitiesParams params = new MerchantCitiesParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public Builder cityName(String cityName) {
            params.city_name = cityName;
            return this;
        }

        public Builder domain(String domain) {
            params.domain = domain;
            return this;
        }

        public MerchantCitiesParams build() {
            return params;
        }

        /**
         * Overwrites the BaseParams merchant_id default and returns the same instance that build
         * would.
         */
        @Override
        public MerchantCitiesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
