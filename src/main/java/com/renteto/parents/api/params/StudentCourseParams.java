package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class StudentCourseParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<StudentCourseParams> {

        private final StudentCourseParams params = new StudentCourseParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }

        public Builder courseStatus(String courseStatus) {
            params.conditions.put("course_status", courseStatus);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public StudentCourseParams build() {
            return params;
        }

        @Override
        public StudentCourseParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
