package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface GoodsPagingView extends StatusView {
    /**
     * hasNext tells the view whether another page of goods exists.
     */
    void appendGoods(List<GoodsResponse.Result.Goods> result, boolean hasNext);

    void showPage(int page);
}
