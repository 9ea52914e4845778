/*
 * Contract for the order-submission screen: it receives the add-order result, the coupon response,
 * the sub-order list and the student list, and it can switch to a submitting state while the order
 * is sent.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface OrderSubmitView extends TitledView {

    void showOrderResult(AddOrderResponse result);

    /**
     * Overload that pairs the result with a uuid string; showSubOrders has the same pair of forms.
     */
    void showOrderResult(String uuid,AddOrderResponse result);

    void showCouponResult(CouponResponse result);

    void showSubOrders(SubOrderListResponse result);

    void showSubOrders(String uuid, SubOrderListResponse result);

    void showStudents(List<StudentsResponse.Student> students);

    void showSubmitting();

}
