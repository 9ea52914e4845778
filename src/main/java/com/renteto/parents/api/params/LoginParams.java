/*
 * Login request parameters: a phone, a secret and a type string. The Builder chooses the type by
 * which setter the caller uses.
 */
package com.renteto.parents.api.params;

public class LoginParams extends BaseParams {
    private String phone;
    private String password;
    private String type;

    public static class Builder implements BaseBuilder<LoginParams> {

        private final LoginParams params = new LoginParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        /**
         * Sets type "1". verificationCode writes the same password field with type "2", so
         * whichever of the two runs last decides both values.
         */
        public Builder password(String password) {
            params.password = password;
            params.type = "1";
            return this;
        }

        public Builder verificationCode(String verificationCode) {
            params.password = verificationCode;
            params.type = "2";
            return this;
        }

        public LoginParams build() {
            return params;
        }

        /**
         * 只有手机号码，这时type=3
         */
        public Builder phoneOnly(String phone) {
            // Overwrites type with "3" but keeps any password already set.
            params.phone = phone;
            params.type = "3";
            return this;
        }

        @Override
        public LoginParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
