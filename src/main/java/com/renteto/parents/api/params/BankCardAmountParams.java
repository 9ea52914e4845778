/*
 * Request parameters keyed only by a parent id. The Builder sets it on top of the BaseParams
 * version, merchant and project fields.
 */
package com.renteto.parents.api.params;

public class BankCardAmountParams extends BaseParams {
    /**
     * Only the nested Builder can assign this.
     */
    private String parent_id;

    public static class Builder implements BaseBuilder<BankCardAmountParams> {

        private final BankCardAmountParams params = new BankCardAmountParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public BankCardAmountParams build() {
            return params;
        }

        @Override
        public BankCardAmountParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
