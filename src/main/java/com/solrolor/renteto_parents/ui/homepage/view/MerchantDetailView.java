package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.MerchantDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface MerchantDetailView extends TitledView {
    void showMerchantDetail(MerchantDetailResponse.Result result);

    /**
     * The merchant comment count arrives as a String, not a number.
     */
    void showMerchantComments(String totalCount,List<GoodsCommentsResponse.Result.GoodsComment> commentList);
}
