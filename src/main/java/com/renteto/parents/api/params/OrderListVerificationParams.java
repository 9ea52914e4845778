package com.renteto.parents.api.params;

import java.util.List;

public class OrderListVerificationParams extends BaseParams {
    private String parent_id;
    private List<String> shopping_cart_ids;

    public static class Builder implements BaseBuilder<OrderListVerificationParams> {

        private final OrderListVerificationParams params = new OrderListVerificationParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder shopping_cart_ids(List<String> shopping_cart_ids) {
            params.shopping_cart_ids = shopping_cart_ids;
            return this;
        }

        @Override
        public OrderListVerificationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
