/*
 * Request parameters for searching and paging courses. Every filter the Builder offers is a key in
 * the conditions map, and the paging goes in page_infos. Conditions is typed Map<String, Object>
 * so that classTime can store a list while the other filters store strings. The constructor
 * creates both maps before any setter runs, and build or buildWithMerchantId return the single
 * instance the setters filled.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsParams extends BaseParams {

    /**
     * Object values let this one map hold both strings and the class_time list, so whatever reads
     * it must handle both kinds.
     */
    public Map<String, Object> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsParams> {

        private final GoodsParams params = new GoodsParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * A merchant filter inside conditions, separate from the top-level merchant_id that
         * BaseParams or buildWithMerchantId sets.
         */
        public Builder merchantId(String merchantId) {
            params.conditions.put("merchant_id", merchantId);
            return this;
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        /**
         * Sets both coordinates together as a pair. Calling it again replaces both.
         */
        public Builder lngLat(String lng, String lat) {
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        public Builder goodsName(String goodsName) {
            params.conditions.put("goods_name", goodsName);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        public Builder sort(String sort) {
            params.conditions.put("sort", sort);
            return this;
        }

        /**
         * The setAudition, setTransfer and setOpenClass names differ from the keys they fill:
         * is_audition, is_transfer and is_open_class.
         */
        public Builder setAudition(String isAudition) {
            params.conditions.put("is_audition", isAudition);
            return this;
        }

        public Builder setTransfer(String isTransfer) {
            params.conditions.put("is_transfer", isTransfer);
            return this;
        }

        public Builder retreatRule(String retreatRule) {
            params.conditions.put("retreat_rule", retreatRule);
            return this;
        }

        public Builder setOpenClass(String isOpenClass) {
            params.conditions.put("is_open_class", isOpenClass);
            return this;
        }

        public Builder continuousSignUp(String continuousSignUp) {
            params.conditions.put("continuous_sign_up", continuousSignUp);
            return this;
        }

        public Builder packages(String packages) {
            params.conditions.put("packages", packages);
            return this;
        }

        public Builder classWeek(String classWeek) {
            params.conditions.put("class_week", classWeek);
            return this;
        }

        /**
         * Stores the caller's list reference rather than a copy. Later changes to that list show
         * up in conditions.
         */
        public Builder classTime(List<String> classTimes) {
            params.conditions.put("class_time", classTimes);
            return this;
        }

        public Builder priceRegion(String priceRegion) {
            params.conditions.put("price_region", priceRegion);
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.conditions.put("teacher_id", teacherId);
            return this;
        }

        public Builder discountPlanId(String discountPlanId) {
            params.conditions.put("discount_plan_id", discountPlanId);
            return this;
        }

        /**
         * Page 1 with size 20 stores curr_page "1" and page_size "20".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        /**
         * 优惠条件
         */
        public Builder privileges(String privileges) {
            params.conditions.put("privileges", privileges);
            return this;
        }

        /**
         * 课程类型
         */
        public Builder type(String dataType) {
            // The method is named type, but it fills the data_type key.
            params.conditions.put("data_type", dataType);
            return this;
        }

        public GoodsParams build() {
            return params;
        }

        @Override
        public GoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
