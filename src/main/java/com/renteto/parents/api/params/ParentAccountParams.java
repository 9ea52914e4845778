package com.renteto.parents.api.params;

public class ParentAccountParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<ParentAccountParams> {

        private final ParentAccountParams params = new ParentAccountParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public ParentAccountParams build() {
            return params;
        }

        @Override
        public ParentAccountParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
