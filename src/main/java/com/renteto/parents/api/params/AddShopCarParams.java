package com.renteto.parents.api.params;

public class AddShopCarParams extends BaseParams {
    private String parent_id;
    private String goods_id;
    private String number;

    public static class Builder implements BaseBuilder<AddShopCarParams> {

        private final AddShopCarParams params = new AddShopCarParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder goodsID(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder number(String number) {
            params.number = number;
            return this;
        }

        @Override
        public AddShopCarParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
