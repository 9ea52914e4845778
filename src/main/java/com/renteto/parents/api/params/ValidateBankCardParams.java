package com.renteto.parents.api.params;

public class ValidateBankCardParams extends BaseParams {
    private String card_number;

    public static class Builder implements BaseBuilder<ValidateBankCardParams> {

        private final ValidateBankCardParams params = new ValidateBankCardParams();

        public Builder number(String cardNumber) {
            params.card_number = cardNumber;
            return this;
        }

        public ValidateBankCardParams build() {
            return params;
        }

        @Override
        public ValidateBankCardParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
