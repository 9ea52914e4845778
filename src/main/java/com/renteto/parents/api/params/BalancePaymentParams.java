/*
 * Request parameters for paying an order from the account balance: the parent, the payment
 * password and the order id. The Builder writes into one instance, and both finishing methods
 * return it.
 */
package com.renteto.parents.api.params;

public class BalancePaymentParams extends BaseParams {
    /**
     * Public, so these fields can also be assigned without the Builder.
     */
    public String parent_id;
    public String pay_password;
    public String order_id;

    public static class Builder implements BaseBuilder<BalancePaymentParams> {

        private final BalancePaymentParams params = new BalancePaymentParams();

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        /**
         * The password setter, named differently from the pay_password field it fills.
         */
        public Builder payPWD(String pay_password) {
            params.pay_password = pay_password;
            return this;
        }

        public Builder orderId(String order_id) {
            params.order_id = order_id;
            return this;
        }

        public BalancePaymentParams build() {
            return params;
        }

        @Override
        public BalancePaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
