package com.renteto.parents.api.params;

public class ConfirmPaymentParams extends BaseParams {
    private String parent_id;
    private String order_id;

    public static class Builder implements BaseBuilder<ConfirmPaymentParams> {

        private final ConfirmPaymentParams params = new ConfirmPaymentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public ConfirmPaymentParams build() {
            return params;
        }

        @Override
        public ConfirmPaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
