package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

/**
 * Pages goods into the view by appending each batch and reports the course count as an int, with
 * other screen states coming from StatusView.
 */
public interface GoodsPagedListView extends StatusView {
    /**
     * Unlike GoodsPagingView, this call carries no refresh flag.
     */
    void appendGoodsList(List<GoodsResponse.Result.Goods> result);

    void showCourseCount(int count);
}
