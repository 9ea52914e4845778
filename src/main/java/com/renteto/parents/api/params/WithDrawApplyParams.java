package com.renteto.parents.api.params;

public class WithDrawApplyParams extends BaseParams {
    private String parent_id;
    private String bank_card_id;
    private String money;
    private String pay_password;

    public static class Builder implements BaseBuilder<WithDrawApplyParams> {

        private final WithDrawApplyParams params = new WithDrawApplyParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder bankCardId(String bankCardId) {
            params.bank_card_id = bankCardId;
            return this;
        }

        public Builder money(String money) {
            params.money = money;
            return this;
        }

        public Builder payPassword(String payPassword) {
            params.pay_password = payPassword;
            return this;
        }

        public WithDrawApplyParams build() {
            return params;
        }

        @Override
        public WithDrawApplyParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
