package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchRegionParams extends BaseParams {

    /**
     * Values are Object because a List value is sent as one entry per item.
     */
    public Map<String, Object> conditions;

    public static class Builder implements BaseBuilder<SearchRegionParams> {

        private final SearchRegionParams params = new SearchRegionParams();

        public Builder() {
            params.conditions = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder type(String type) {
            params.conditions.put("type", type);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        public Builder merchantName(String merchantName) {
            params.conditions.put("merchant_name", merchantName);
            return this;
        }

        public Builder goodsName(String goodsName) {
            params.conditions.put("goods_name", goodsName);
            return this;
        }

        public Builder classWeek(String classWeek) {
            params.conditions.put("class_week", classWeek);
            return this;
        }

        public Builder classTime(List<String> classTimes) {
            params.conditions.put("class_time", classTimes);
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

        public Builder discountPlanId(String discountPlanId) {
            params.conditions.put("discount_plan_id", discountPlanId);
            return this;
        }

        public Builder priceRegion(String priceRegion) {
            params.conditions.put("price_region", priceRegion);
            return this;
        }

        public Builder retreatRule(String retreatRule) {
            params.conditions.put("retreat_rule", retreatRule);
            return this;
        }

        public Builder setAudition(String isAudition) {
            params.conditions.put("is_audition", isAudition);
            return this;
        }

        public Builder setOpenClass(String isOpenClass) {
            params.conditions.put("is_open_class", isOpenClass);
            return this;
        }

        public Builder setTransfer(String isTransfer) {
            params.conditions.put("is_transfer", isTransfer);
            return this;
        }

        public SearchRegionParams build() {
            return params;
        }

        @Override
        public SearchRegionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
