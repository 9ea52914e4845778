package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class SearchCampusParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<SearchCampusParams> {

        private final SearchCampusParams params = new SearchCampusParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder location(String lng, String lat) {
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        public Builder sort(String sort) {
            params.conditions.put("sort", sort);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder campusName(String campusName) {
            params.conditions.put("campus_name", campusName);
            return this;
        }

        public Builder currPage(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public SearchCampusParams build() {
            return params;
        }

        @Override
        public SearchCampusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
