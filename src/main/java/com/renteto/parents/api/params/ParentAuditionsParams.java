package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentAuditionsParams extends BaseParams {

    /**
     * Values are Object because a List value is sent as one entry per item.
     */
    public Map<String, Object> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<ParentAuditionsParams> {

        private final ParentAuditionsParams params = new ParentAuditionsParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder status(List<String> status) {
            params.conditions.put("status", status);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public ParentAuditionsParams builderWithDefaultMerchantId() {
            return buildWithMerchantId(ApiManager.getAppKey());
        }

        @Override
        public ParentAuditionsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
