package com.renteto.parents.api.params;

public class MyOrderDetailsParams extends BaseParams {
    private String parent_id;
    private String sub_order_id;

    public static class Builder implements BaseBuilder<MyOrderDetailsParams> {

        private final MyOrderDetailsParams params = new MyOrderDetailsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder subOrderId(String subOrderId) {
            params.sub_order_id = subOrderId;
            return this;
        }

        public MyOrderDetailsParams build() {
            return params;
        }

        @Override
        public MyOrderDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
