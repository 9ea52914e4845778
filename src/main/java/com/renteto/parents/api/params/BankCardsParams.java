/*
 * Request parameters for a paged list of a parent's bank cards. The parent id goes in a conditions
 * map and the paging in a page_infos map. The Builder creates both maps in its constructor, so
 * parentId and pageInfo can be called in any order.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class BankCardsParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<BankCardsParams> {

        private final BankCardsParams params;

        public Builder() {
            this.params = new BankCardsParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public BankCardsParams build(){
            return params;
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        /**
         * Stores the numbers as strings, for example "1" and "20". Calling it twice keeps only the
         * last pair.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        @Override
        public BankCardsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
