/*
 * Carries only the BaseParams fields. Its Builder lets callers build it the same way as the others
 * or replace the merchant id.
 */
package com.renteto.parents.api.params;

public class HotCategoriesParams extends BaseParams {

    public static class Builder implements BaseBuilder<HotCategoriesParams> {

        private final HotCategoriesParams params = new HotCategoriesParams();

        public HotCategoriesParams build() {
            return params;
        }

        @Override
        public HotCategoriesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
