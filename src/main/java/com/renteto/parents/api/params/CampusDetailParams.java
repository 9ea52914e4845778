package com.renteto.parents.api.params;

public class CampusDetailParams extends BaseParams {
    private String campus_id;
    private String lng;
    private String lat;

    public static class Builder implements BaseBuilder<CampusDetailParams> {

        private final CampusDetailParams params = new CampusDetailParams();

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder lngLat(String lng, String lat) {
            params.lng = lng;
            params.lat = lat;
            return this;
        }

        public CampusDetailParams build() {
            return params;
        }

        @Override
        public CampusDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
