package com.renteto.parents.api.params;

public class ModifyPhoneParams extends BaseParams {
    private String parent_id;
    private String phone;
    private String verify_code;

    public static class Builder implements BaseBuilder<ModifyPhoneParams> {

        private final ModifyPhoneParams params = new ModifyPhoneParams();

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

        public ModifyPhoneParams build() {
            return params;
        }

        @Override
        public ModifyPhoneParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
