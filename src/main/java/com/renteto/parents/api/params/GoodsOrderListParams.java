package com.renteto.parents.api.params;

import java.util.List;

public class GoodsOrderListParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private List<String> shopping_cart_ids;

    public static class Builder implements BaseBuilder<GoodsOrderListParams> {

        private final GoodsOrderListParams params = new GoodsOrderListParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder shopping_cart_ids(List<String> shopping_cart_ids) {
            params.shopping_cart_ids = shopping_cart_ids;
            return this;
        }

        @Override
        public GoodsOrderListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
