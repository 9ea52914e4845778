package com.renteto.parents.api.params;

public class TeacherDetailParams extends BaseParams {
    private String teacher_id;

    public static class Builder implements BaseBuilder<TeacherDetailParams> {

        private final TeacherDetailParams params = new TeacherDetailParams();

        public Builder teacherId(String teacherId) {
            params.teacher_id = teacherId;
            return this;
        }

        public TeacherDetailParams build() {
            return params;
        }

        @Override
        public TeacherDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
