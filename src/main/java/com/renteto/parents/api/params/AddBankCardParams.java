/*
 * Request parameters for adding a bank card to a parent's account: the card name and number, the
 * parent id and the payment password. The nested Builder fills a single instance field by field.
 * Both finishing methods return that same object.
 */
package com.renteto.parents.api.params;

public class AddBankCardParams extends BaseParams {
    private String card_name;
    private String card_number;
    private String parent_id;
    private String pay_password;

    public static class Builder implements BaseBuilder<AddBankCardParams> {

        /**
         * Created together with the builder, so the BaseParams defaults are read at that moment. A
         * setter called after build still changes the object already returned.
         */
        private final AddBankCardParams params = new AddBankCardParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder cardName(String cardName) {
            params.card_name = cardName;
            return this;
        }

        public Builder cardNumber(String cardNumber) {
            params.card_number = cardNumber;
            return this;
        }

        public Builder payPassword(String payPassword) {
            params.pay_password = payPassword;
            return this;
        }

        public AddBankCardParams build() {
            return params;
        }

        @Override
        public AddBankCardParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
