/*
 * Request parameters for checking a payment's status by its serial number. The Builder sets the
 * number on one instance and returns it from build or buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class CheckPayStatusParams extends BaseParams {

    /**
     * Public, so it can also be set without the Builder.
     */
    public String serial_number;

    public static class Builder implements BaseBuilder<CheckPayStatusParams>{

        private final CheckPayStatusParams params = new CheckPayStatusParams();

        public Builder serialNumber(String serial_number){
            params.serial_number = serial_number;
            return this;
        }

        public CheckPayStatusParams build(){
            return params;
        }

        @Override
        public CheckPayStatusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
