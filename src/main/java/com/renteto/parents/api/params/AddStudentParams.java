package com.renteto.parents.api.params;

/**
 * The builder lives as long as the add-child form, so each setter fills one field as the user
 * enters it.
 */
public class AddStudentParams extends BaseParams {
    private String parent_id;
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

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRelation() {
        return relation;
    }

    public static class Builder implements BaseBuilder<AddStudentParams> {

        private final AddStudentParams params = new AddStudentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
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

        public AddStudentParams build() {
            return params;
        }

        @Override
        public AddStudentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
