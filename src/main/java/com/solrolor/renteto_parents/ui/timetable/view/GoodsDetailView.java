/*
 * Callbacks for a goods detail screen: the detail result, comments with a total given as a string,
 * a network failure, and the outcome of adding the goods to the shopping cart.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface GoodsDetailView extends TitledView{
    void showGoodsDetail(GoodsDetailResponse.Result result);

    void showGoodsComments(String total, List<GoodsCommentsResponse.Result.GoodsComment >comments);

    void showNetworkError();

    void showAddShopCarState(AddShopCarStateResponse addShopCarStateResponse);
}
