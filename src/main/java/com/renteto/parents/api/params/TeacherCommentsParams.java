package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiManager;

import java.util.HashMap;
import java.util.Map;

public class TeacherCommentsParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<TeacherCommentsParams> {

        private final TeacherCommentsParams params = new TeacherCommentsParams();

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

        public TeacherCommentsParams buildWithDefaultMerchantId() {
            return buildWithMerchantId(ApiManager.getAppKey());
        }

        @Override
        public TeacherCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
