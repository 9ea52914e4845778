package com.renteto.parents.api.params;

public class ParentAliPayTopUpParams extends BaseParams {
    private String parent_id;
    private String money;

    public static class Builder implements BaseBuilder<ParentAliPayTopUpParams> {

        private final ParentAliPayTopUpParams params = new ParentAliPayTopUpParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder money(String money) {
            params.money = money;
            return this;
        }

        public ParentAliPayTopUpParams build() {
            return params;
        }

        @Override
        public ParentAliPayTopUpParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
