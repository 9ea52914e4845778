package com.renteto.parents.api.params;

public class AuditionParams extends BaseParams {
    private String parent_id;
    private String phone;
    private String goods_id;
    private String campus_id;
    private String class_name;
    private String address;
    private String audition_date;
    private String audition_time;
    private String weekday;

    public static class Builder implements BaseBuilder<AuditionParams> {

        private final AuditionParams params = new AuditionParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder className(String className) {
            params.class_name = className;
            return this;
        }

        public Builder address(String address) {
            params.address = address;
            return this;
        }

        public Builder auditionDate(String auditionDate) {
            params.audition_date = auditionDate;
            return this;
        }

        public Builder auditionTime(String auditionTime) {
            params.audition_time = auditionTime;
            return this;
        }

        public Builder weekday(String weekday) {
            params.weekday = weekday;
            return this;
        }

        @Override
        public AuditionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
