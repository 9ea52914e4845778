/*
 * Request parameters for a paged list of course comments. A conditions map holds any mix of
 * merchant, campus, goods, teacher and type filters, and a page_infos map holds the paging. The
 * field initializer creates the instance and the constructor creates its maps, so every setter can
 * write straight into them.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsCommentsParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsCommentsParams> {

        private final GoodsCommentsParams params = new GoodsCommentsParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * A merchant filter inside conditions, separate from the top-level merchant_id that
         * buildWithMerchantId writes.
         */
        public Builder merchantId(String merchantId) {
            params.conditions.put("merchant_id", merchantId);
            return this;
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.conditions.put("goods_id", goodsId);
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.conditions.put("teacher_id", teacherId);
            return this;
        }

        public Builder type(String type) {
            params.conditions.put("type", type);
            return this;
        }

        /**
         * Page 3 with size 10 stores "3" and "10". A repeat call replaces both entries.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public GoodsCommentsParams build() {
            return params;
        }

        @Override
        public GoodsCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
