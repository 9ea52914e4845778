package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class TeachersParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<TeachersParams> {

        private final TeachersParams params = new TeachersParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public TeachersParams build() {
            return params;
        }

        /**
         * Like the other Campus lists, merchant_id goes into conditions; the top-level one keeps
         * its default.
         */
        @Override
        public TeachersParams buildWithMerchantId(String merchant_id) {
            params.conditions.put("merchant_id", merchant_id);
            return params;
        }
    }
}
