package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiManager;

import java.util.HashMap;
import java.util.Map;

public class ParentCommentsParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<ParentCommentsParams> {

        private final ParentCommentsParams params = new ParentCommentsParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public ParentCommentsParams buildWithDefaultMerchantId() {
            return buildWithMerchantId(ApiManager.getAppKey());
        }

        @Override
        public ParentCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
