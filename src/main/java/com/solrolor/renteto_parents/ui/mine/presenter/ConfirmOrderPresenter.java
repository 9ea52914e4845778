/*
 * Drives the order confirmation screen. It loads the default student for a merchant, the
 * sub-orders built from selected shopping cart items and the parent's coupons, and it submits the
 * final order. Each request is registered through addSubscription and reports to the
 * OrderSubmitView. The sub-order and order calls hand error-coded responses to view overloads that
 * also take the code. While attached, the presenter listens for HostHolder events and finishes the
 * host activity when an event names this page.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.CouponListParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.OrderSubmitView;

import java.util.List;

import rx.functions.Action1;

public class ConfirmOrderPresenter extends BasePresenter<OrderSubmitView> {

    public ConfirmOrderPresenter() {
    }

    @Override
    protected void onPostAttach() {
        super.onPostAttach();

        addSubscription(EventBus.toObservable(HostHolder.class).subscribe(new Action1<HostHolder>() {
            @Override
            public void call(HostHolder eventHost) {
                // The attachment check guards getView against events delivered while no view is
                // attached. Only an event whose host equals getPageName finishes the activity.
                if (isViewAttached()) {
                    if (eventHost.host.equals(getView().getPageName())) {
                        getView().getHostActivity().finish();
                    }
                }
            }
        }));
    }

    /**
     * Requests only the parent's default student at the given merchant and passes the result to
     * showStudents.
     */
    public void loadStudents(String merchantId) {
        getView().showLoading();
        addSubscription(ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getId()).defaultOnly().buildWithMerchantId(merchantId)).subscribe(new MessageCallback<StudentsResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading indicator shown above is dismissed as soon as the request starts,
                // not when it completes.
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(StudentsResponse studentsResponse) {
                getView().showStudents(studentsResponse.result);
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                // Both error paths end in showSubmitting after the base handling; the failure path
                // also dismisses loading once more.
                getView().showSubmitting();
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                getView().dismissLoading();
                getView().showSubmitting();
            }
        }));
    }

    /**
     * Requests the sub-orders for the given cart ids, parent, student and merchant, with loading
     * dismissed at request start as in loadStudents.
     */
    public void loadSubOrders(List<String> shoppingCartIds, String parentId, String studentId, String merchantId) {
        getView().showLoading();
        addSubscription(ParentApi.getGoodsOrderList(new GoodsOrderListParams.Builder().shopping_cart_ids(shoppingCartIds).parentId(parentId).studentId(studentId).buildWithMerchantId(merchantId)).subscribe(new MessageCallback<SubOrderListResponse>() {
            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                getView().showSubmitting();
            }

            // The body is empty and super is not called, so server errors for this request get
            // none of the base class handling and no view update.
            @Override
            public void onServerError(String errorCode, String errorMsg) {

            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(SubOrderListResponse subOrderListResponse) {
                getView().showSubOrders(subOrderListResponse);
            }

            // A response carrying an error code goes to the two-argument showSubOrders after the
            // base handling, so the view receives both the code and the response.
            @Override
            public void onCodeError(String code, SubOrderListResponse errorResponse) {
                super.onCodeError(code, errorResponse);
                getView().showSubOrders(code, errorResponse);
            }
        }));
    }

    /**
     * Submits the order with the amount and goods record passed as strings prepared by the caller.
     * A success and an error-coded response both end in showOrderResult, through its one- and
     * two-argument forms.
     */
    public void addOrder(String parentId, String studentId, String studentName, String realAmount, String goodsOrderRecord, String type, String merchantId, String orderSubmitType) {

        getView().showLoading();
        addSubscription(ParentApi.addOrder(new AddOrderParams.Builder()
                .parentId(parentId)
                .studentId(studentId)
                .studentName(studentName)
                .type(type)
                .orderSubmitType(orderSubmitType)
                .realAmount(realAmount)
                .goods_order_record(goodsOrderRecord).buildWithMerchantId(merchantId)).subscribe(new MessageCallback<AddOrderResponse>() {
            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(AddOrderResponse addOrderResponse) {
                getView().showOrderResult(addOrderResponse);
            }

            // Empty, as in loadSubOrders, so a server error here produces no base handling and no
            // view update.
            @Override
            public void onServerError(String errorCode, String errorMsg) {

            }

            @Override
            public void onCodeError(String code, AddOrderResponse errorResponse) {
                super.onCodeError(code, errorResponse);
                getView().showOrderResult(code, errorResponse);
            }
        }));
    }

    public void loadCoupons(String parentId, String state, String merchantId) {
        // Fetches page 1 with a page size of 1000, so up to 1000 coupons for the given parent,
        // state and merchant arrive in one response. Errors get only the base handling.
        addSubscription(ParentApi.getCouponList(new CouponListParams.Builder().conditions(parentId, state, merchantId).pageInfo(1, 1000).build()).subscribe(new MessageCallback<CouponResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onSuccess(CouponResponse couponResponse) {
                getView().showCouponResult(couponResponse);
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
            }
        }));
    }
}
