/*
 * Request parameters for a paged list of balance records. The filter goes in a conditions map and
 * the paging in a page_infos map, both keyed by snake_case names. The Builder's constructor
 * creates both maps, so the setters can put into them without null checks.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class BalanceRecordsParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<BalanceRecordsParams> {

        private final BalanceRecordsParams params;

        public Builder() {
            this.params = new BalanceRecordsParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public BalanceRecordsParams build(){
            return params;
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        /**
         * The numbers become strings: page 2 with size 10 stores curr_page "2" and page_size "10".
         * Calling this again replaces both entries.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        @Override
        public BalanceRecordsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
