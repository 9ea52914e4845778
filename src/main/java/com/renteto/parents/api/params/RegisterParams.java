package com.renteto.parents.api.params;

public class RegisterParams extends BaseParams {
    private String phone;
    private String verify_code;

    public static class Builder implements BaseBuilder<RegisterParams> {

        private final RegisterParams params = new RegisterParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder verifyCode(String verifyCode) {
            params.verify_code = verifyCode;
            return this;
        }

        public RegisterParams build() {
            return params;
        }

        @Override
        public RegisterParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
