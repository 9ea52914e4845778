package com.renteto.parents.api.params;

public class VerifyPayPwdParams extends BaseParams {
    private String parent_id;
    private String pay_password;

    public static class Builder implements BaseBuilder<VerifyPayPwdParams> {

        private final VerifyPayPwdParams params = new VerifyPayPwdParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder payPassword(String payPassword) {
            params.pay_password = payPassword;
            return this;
        }

        public VerifyPayPwdParams build() {
            return params;
        }

        @Override
        public VerifyPayPwdParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
