package com.renteto.parents.api.params;

public class ModifyPayPwdParams extends BaseParams {
    private String parent_id;
    private String phone;
    private String verify_code;
    private String pay_password;

    public static class Builder implements BaseBuilder<ModifyPayPwdParams> {

        private final ModifyPayPwdParams params = new ModifyPayPwdParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder verifyCode(String verifyCode) {
            params.verify_code = verifyCode;
            return this;
        }

        public Builder payPassword(String payPassword) {
            params.pay_password = payPassword;
            return this;
        }

        public ModifyPayPwdParams build() {
            return params;
        }

        @Override
        public ModifyPayPwdParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
