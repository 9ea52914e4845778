package com.renteto.parents.api.params;

public class OrderPaymentParams extends BaseParams {
    private String parent_id;
    private String order_id;

    public static class Builder implements BaseBuilder<OrderPaymentParams> {

        private final OrderPaymentParams params = new OrderPaymentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderID(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public OrderPaymentParams build() {
            return params;
        }

        @Override
        public OrderPaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
