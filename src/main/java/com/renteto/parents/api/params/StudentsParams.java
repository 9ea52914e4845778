package com.renteto.parents.api.params;

public class StudentsParams extends BaseParams {
    private String parent_id;
    private String is_default;

    public static class Builder implements BaseBuilder<StudentsParams> {

        private final StudentsParams params = new StudentsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Asks for the default child only.
         */
        public Builder defaultOnly() {
            params.is_default = "1";
            return this;
        }

        public StudentsParams build() {
            return params;
        }

        @Override
        public StudentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
