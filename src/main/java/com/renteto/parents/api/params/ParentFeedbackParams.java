package com.renteto.parents.api.params;

public class ParentFeedbackParams extends BaseParams {
    private String phone;
    private String content;

    public static class Builder implements BaseBuilder<ParentFeedbackParams> {

        private final ParentFeedbackParams params = new ParentFeedbackParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder content(String content) {
            params.content = content;
            return this;
        }

        public ParentFeedbackParams build() {
            return params;
        }

        @Override
        public ParentFeedbackParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
