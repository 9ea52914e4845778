package com.renteto.parents.api.params;

import java.util.List;

public class EditShopCarParams extends BaseParams {
    private List<String> shopping_cart_id;

    public static class Builder implements BaseBuilder<EditShopCarParams> {

        private final EditShopCarParams params = new EditShopCarParams();

        public Builder shopping_cart_id(List<String> shopping_cart_id) {
            params.shopping_cart_id = shopping_cart_id;
            return this;
        }

        public EditShopCarParams build() {
            return params;
        }

        @Override
        public EditShopCarParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
