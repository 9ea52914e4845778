package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class SearchMerchantParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<SearchMerchantParams> {

        private final SearchMerchantParams params = new SearchMerchantParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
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

        public Builder merchantName(String merchantName) {
            params.conditions.put("merchant_name", merchantName);
            return this;
        }

        public Builder currPage(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public SearchMerchantParams build() {
            return params;
        }

        @Override
        public SearchMerchantParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
