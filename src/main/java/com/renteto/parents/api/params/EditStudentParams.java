package com.renteto.parents.api.params;

public class EditStudentParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String name;
    private String sex;
    private String birthday;
    private String avatar;
    private String relation;
    private String grade;
    private String telephone;
    private String contacter;
    private String student_school_id;
    private String student_school_name;
    private String is_default;

    public static class Builder implements BaseBuilder<EditStudentParams> {

        private final EditStudentParams params = new EditStudentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder name(String name) {
            params.name = name;
            return this;
        }

        public Builder sex(String sex) {
            params.sex = sex;
            return this;
        }

        public Builder birthday(String birthday) {
            params.birthday = birthday;
            return this;
        }

        public Builder avatar(String avatar) {
            params.avatar = avatar;
            return this;
        }

        public Builder relation(String relation) {
            params.relation = relation;
            return this;
        }

        public Builder grade(String grade) {
            params.grade = grade;
            return this;
        }

        public Builder telephone(String telephone) {
            params.telephone = telephone;
            return this;
        }

        public Builder contacter(String contacter) {
            params.contacter = contacter;
            return this;
        }

        public Builder studentSchoolId(String studentSchoolId) {
            params.student_school_id = studentSchoolId;
            return this;
        }

        public Builder studentSchoolName(String studentSchoolName) {
            params.student_school_name = studentSchoolName;
            return this;
        }

        public Builder setDefault(String isDefault) {
            params.is_default = isDefault;
            return this;
        }

        public EditStudentParams build() {
            return params;
        }

        @Override
        public EditStudentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
