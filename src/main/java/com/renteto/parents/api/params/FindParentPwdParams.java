/*
 * Request parameters for resetting a parent's password: the phone, the new password, a
 * verification code and a type string. Each Builder setter writes one field into a single
 * instance. Any field the caller never sets stays null.
 */
package com.renteto.parents.api.params;

public class FindParentPwdParams extends BaseParams {
    private String phone;
    private String password;
    private String verify_code;
    private String type;

    public static class Builder implements BaseBuilder<FindParentPwdParams>{

        private final FindParentPwdParams params = new FindParentPwdParams();

        public Builder phone(String phone){
            params.phone = phone;
            return this;
        }

        public Builder password(String password){
            params.password = password;
            return this;
        }

        public Builder verifyCode(String verifyCode){
            params.verify_code = verifyCode;
            return this;
        }

        /**
         * Passed through as given. Unlike LoginParams, no setter here chooses the type value for
         * the caller.
         */
        public Builder type(String type){
            params.type = type;
            return this;
        }

        public FindParentPwdParams build(){
            return params;
        }

        @Override
        public FindParentPwdParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
