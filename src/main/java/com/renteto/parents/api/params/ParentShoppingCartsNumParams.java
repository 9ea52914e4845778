package com.renteto.parents.api.params;

public class ParentShoppingCartsNumParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<ParentShoppingCartsNumParams> {

        private final ParentShoppingCartsNumParams params = new ParentShoppingCartsNumParams();

        public Builder parent_id(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public ParentShoppingCartsNumParams build() {
            return params;
        }

        @Override
        public ParentShoppingCartsNumParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
