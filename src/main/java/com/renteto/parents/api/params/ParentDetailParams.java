package com.renteto.parents.api.params;

public class ParentDetailParams extends BaseParams {
    private String parent_id;
    private String phone;

    public static class Builder implements BaseBuilder<ParentDetailParams> {

        private final ParentDetailParams params = new ParentDetailParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public ParentDetailParams build() {
            return params;
        }

        @Override
        public ParentDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
