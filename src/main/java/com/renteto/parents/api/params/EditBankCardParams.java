/*
 * Request parameters for changing a saved bank card, either marking it as the default or deleting
 * it. The card is identified by parent id and card id, and the request carries the pay password.
 * There is no plain build method: the caller picks buildToDefault or buildToDelete, and each sets
 * its flag to "1" and returns the instance.
 */
package com.renteto.parents.api.params;

public class EditBankCardParams extends BaseParams {
    private String bank_card_id;
    private String parent_id;
    private String is_default;
    private String is_delete;
    private String pay_password;

    public static class Builder implements BaseBuilder<EditBankCardParams> {

        private final EditBankCardParams params = new EditBankCardParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder bankCardId(String bankCardId) {
            params.bank_card_id = bankCardId;
            return this;
        }

        /**
         * Leaves is_delete unset, so the instance requests only one action unless both finishers
         * are called on the same builder.
         */
        public EditBankCardParams buildToDefault() {
            params.is_default = "1";
            return params;
        }

        public EditBankCardParams buildToDelete() {
            params.is_delete = "1";
            return params;
        }

        public Builder payPwd(String payPwd) {
            params.pay_password = payPwd;
            return this;
        }

        /**
         * Sets neither flag on its own. Every finisher returns the same instance, so it can be
         * combined with buildToDefault or buildToDelete.
         */
        @Override
        public EditBankCardParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
