package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

/**
 * Receives a campus detail result and its comments, with the comment total passed as a String
 * beside the comment list.
 */
public interface CampusDetailView extends TitledView {
    void showCampusDetail(CampusDetailResponse.Result result);

    void showComments(String totalCount, List<GoodsCommentsResponse.Result.GoodsComment> commentList);
}
