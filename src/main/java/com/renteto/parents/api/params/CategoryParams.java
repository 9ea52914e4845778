package com.renteto.parents.api.params;

public class CategoryParams extends BaseParams {
    public static class Builder implements BaseBuilder<CategoryParams> {

        private final CategoryParams params = new CategoryParams();

        public CategoryParams build() {
            return params;
        }

        @Override
        public CategoryParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
