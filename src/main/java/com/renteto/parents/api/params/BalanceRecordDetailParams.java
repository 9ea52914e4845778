/*
 * Request parameters for one balance record's detail, identified by a record id and a type string.
 * The Builder sets them on one instance that build or buildWithMerchantId returns.
 */
package com.renteto.parents.api.params;

public class BalanceRecordDetailParams extends BaseParams {

    /**
     * Private with no getters, so only the nested Builder can assign it.
     */
    private String type;
    private String record_id;

    public static class Builder implements BaseBuilder<BalanceRecordDetailParams> {

        private final BalanceRecordDetailParams params = new BalanceRecordDetailParams();

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public Builder recordId(String recordId) {
            params.record_id = recordId;
            return this;
        }

        public BalanceRecordDetailParams build() {
            return params;
        }

        @Override
        public BalanceRecordDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
