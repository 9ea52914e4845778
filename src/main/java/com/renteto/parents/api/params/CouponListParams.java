/*
 * Request parameters for a paged coupon list. The filter goes in a conditions map and the paging
 * in a page_infos map, and the Builder's constructor creates both maps.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class CouponListParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<CouponListParams> {
        private final CouponListParams params;

        public Builder() {
            this.params = new CouponListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * Sets all three filter keys at once. The merchant id given here goes into conditions and
         * is separate from the top-level merchant_id that buildWithMerchantId sets.
         */
        public Builder conditions(String parentId, String status, String merchantId) {
            params.conditions.put("parent_id", parentId);
            params.conditions.put("status", status);
            params.conditions.put("merchant_id", merchantId);
            return this;
        }

        /**
         * Page 1 with size 20 stores curr_page "1" and page_size "20". A repeat call replaces both
         * entries.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public CouponListParams build() {
            return params;
        }

        @Override
        public CouponListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
