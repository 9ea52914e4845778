package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

/**
 * Has the same shape as GoodsGridView: one goods display call plus loading, empty and error
 * callbacks.
 */
public interface GoodsListView extends TitledView {
    void showGoods(List<GoodsResponse.Result.Goods> result);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
