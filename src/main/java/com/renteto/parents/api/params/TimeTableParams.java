package com.renteto.parents.api.params;

public class TimeTableParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String open_date;

    public static class Builder implements BaseBuilder<TimeTableParams> {

        private final TimeTableParams params = new TimeTableParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder openDate(String openDate) {
            params.open_date = openDate;
            return this;
        }

        public TimeTableParams build() {
            return params;
        }

        @Override
        public TimeTableParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
