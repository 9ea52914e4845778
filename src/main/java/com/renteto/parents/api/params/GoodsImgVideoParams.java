/*
 * Request parameters for a campus's paged images and videos, with the filters in a conditions map
 * and the paging in a page_infos map.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsImgVideoParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsImgVideoParams> {

        private final GoodsImgVideoParams param;

        public Builder() {
            param = new GoodsImgVideoParams();
            param.conditions = new HashMap<>();
            param.page_infos = new HashMap<>();
        }

        public Builder campusId(String campusId) {
            param.conditions.put("campus_id", campusId);
            return this;
        }

        /**
         * Converts the numbers with + "", so page 1 with size 15 becomes "1" and "15".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            param.page_infos.put("curr_page", currPage + "");
            param.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public GoodsImgVideoParams build() {
            return param;
        }

        /**
         * Unlike most builders here, this writes the merchant id into conditions and leaves the
         * top-level merchant_id at its BaseParams default.
         */
        @Override
        public GoodsImgVideoParams buildWithMerchantId(String merchant_id) {
            param.conditions.put("merchant_id", merchant_id);
            return param;
        }
    }
}
