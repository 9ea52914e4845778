package com.renteto.parents.api.params;

public class GoodsDetailParams extends BaseParams {
    private String parent_id;
    private String goods_id;

    public static class Builder implements BaseBuilder<GoodsDetailParams> {

        private final GoodsDetailParams params = new GoodsDetailParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public GoodsDetailParams build() {
            return params;
        }

        @Override
        public GoodsDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
