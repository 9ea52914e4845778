package com.renteto.parents.api.params;

public class DeleteOrderParams extends BaseParams {
    private String parent_id;
    private String order_id;

    public static class Builder implements BaseBuilder<DeleteOrderParams> {

        private final DeleteOrderParams params = new DeleteOrderParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public DeleteOrderParams build() {
            return params;
        }

        @Override
        public DeleteOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
