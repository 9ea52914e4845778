package com.renteto.parents.api.params;

public class CommentGoodsDetailParams extends BaseParams {
    private String sub_order_id;

    public static class Builder implements BaseBuilder<CommentGoodsDetailParams> {

        private final CommentGoodsDetailParams params = new CommentGoodsDetailParams();

        public Builder subOrderId(String subOrderId) {
            params.sub_order_id = subOrderId;
            return this;
        }

        public CommentGoodsDetailParams build() {
            return params;
        }

        @Override
        public CommentGoodsDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
