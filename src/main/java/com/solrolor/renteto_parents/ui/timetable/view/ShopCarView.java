/*
 * Callbacks for the shopping cart: the item list or an empty state, the result of an edit, and the
 * order verification response together with its error code.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface ShopCarView extends TitledView {
    void showShopCarItems(List<ShopCarDetailResponse.ResultBean> items);

    void showShopCarEmpty();

    void showEditShopCarState(EditShopCarStateResponse editShopCarStateResponse);

    /**
     * The result comes with the error code of the failed verification.
     */
    void showOrderVerification(String errorCode, OrderVerificationResponse response);

    /**
     * Receives the parent id, cart item ids and merchant id needed to go on to the order instead
     * of a response object.
     */
    void showSubmitState(String parentId, List<String> shoppingCartIds, String merchantId);
}
