package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsPackagesListParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsPackagesListParams> {

        private final GoodsPackagesListParams params = new GoodsPackagesListParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder goodsId(String goodsId, String parentId, String lat, String lng) {
            params.conditions.put("goods_id", goodsId);
            params.conditions.put("parent_id", parentId);
            params.conditions.put("lat", lat);
            params.conditions.put("lng", lng);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        @Override
        public GoodsPackagesListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
