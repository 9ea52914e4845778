package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface GoodsPagingView extends StatusView {
    /**
     * refresh tells the view whether the goods replace the shown ones instead of being appended.
     */
    void appendGoods(List<GoodsResponse.Result.Goods> result, boolean refresh);

    void showCourseCount(int count);
}
