package com.renteto.parents.api.params;

public class EditParentParams extends BaseParams {
    private String parent_id;
    private String phone;
    private String avatar;
    private String sex;
    private String birthday;
    private String address;
    private String name;
    private String username;
    private String industry;

    public static class Builder implements BaseBuilder<EditParentParams> {

        private final EditParentParams params = new EditParentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder avatar(String avatar) {
            params.avatar = avatar;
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

        public Builder address(String address) {
            params.address = address;
            return this;
        }

        public Builder name(String name) {
            params.name = name;
            return this;
        }

        public Builder userName(String userName) {
            params.username = userName;
            return this;
        }

        public Builder industry(String industry) {
            params.industry = industry;
            return this;
        }

        public EditParentParams build() {
            return params;
        }

        @Override
        public EditParentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
