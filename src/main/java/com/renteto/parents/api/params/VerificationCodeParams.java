package com.renteto.parents.api.params;

public class VerificationCodeParams extends BaseParams {
    private String phone;

    public static class Builder implements BaseBuilder<VerificationCodeParams> {

        private final VerificationCodeParams params = new VerificationCodeParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public VerificationCodeParams build() {
            return params;
        }

        @Override
        public VerificationCodeParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
