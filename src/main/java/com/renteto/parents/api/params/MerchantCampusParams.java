/*
 * Request parameters for a merchant's campuses near a location, with the filters in a conditions
 * map and the paging in a page_infos map. The Builder has no build method, so buildWithMerchantId
 * is the only way to get the instance. It puts the merchant id into conditions and leaves the
 * top-level merchant_id at its default.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class MerchantCampusParams extends BaseParams {

    private Map<String, String> conditions;
    private Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<MerchantCampusParams> {

        private final MerchantCampusParams params = new MerchantCampusParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder location(String lng, String lat) {
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        /**
         * Despite its name, this sets both the page number and the page size.
         */
        public Builder currPage(int currPage, int pageSize) {
            params.page_infos.put("page_size", "" + pageSize);
            params.page_infos.put("curr_page", "" + currPage);
            return this;
        }

        @Override
        public MerchantCampusParams buildWithMerchantId(String merchant_id) {
            params.conditions.put("merchant_id", merchant_id);
            return params;
        }
    }

}
