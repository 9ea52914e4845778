/*
 * Loads and pages the parent's orders for a list view, filtered by an order status category and
 * optionally by one student. It also loads the parent's students, deletes or cancels orders, and
 * relays order status messages. setFilter reloads only when the category or student id differs
 * from the stored filter. Refresh and load-more share one paging scheme, in which page, refreshing
 * and loadedCount are updated in onFinally through updatePage. While attached, CodeMessage events
 * that carry a message are forwarded to showOrderStatus.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.CodeMessage;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.OrderListView;

import rx.functions.Action1;

/**
  *@描述：

  *我的订单Presenter
  */

public class OrderListPresenter extends BasePresenter<OrderListView> {

    /**
     * Next page for loadMoreOrders. First-page requests always pass 1 directly.
     */
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Size of the last response's data, reset to 0 before each request; a value below pageSize
     * stops load-more.
     */
    private int loadedCount = 0;
    /**
     * Category of the stored filter. It starts at -1, so the first setFilter with any other
     * category reloads.
     */
    private int status = -1;
    /**
     * Stored filter student, compared by id. Null means the request is sent with a null studentId.
     */
    private StudentsResponse.Student student = null;

    public OrderListPresenter() {
    }

    /**
     * 获取学生信息
     */
    public void loadStudents() {
        // Every error path, including an exception, passes null to showStudents.
        getView().showProgress();
        StudentsParams studentsParams = new StudentsParams.Builder()
                .parentId(UserSession.getId()).build();
        addSubscription(ParentApi.getStudents(studentsParams).subscribe(new MessageCallback<StudentsResponse>() {
            @Override
            public void onSuccess(StudentsResponse studentsResponse) {
                getView().showStudents(studentsResponse.result);
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                getView().showStudents(null);
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().showStudents(null);
            }

            @Override
            public void onException() {
                getView().showStudents(null);
            }
        }));
    }

    public void setFilter(int populationCategory, StudentsResponse.Student student) {
        boolean shouldLoadData = false;
        // Example: with a stored filter of (0, student with id A), setFilter(0, another object
        // with id A) sends no request. setFilter(1, that student), or a switch between null and a
        // student, reloads. Two null ids count as equal.
        shouldLoadData |= populationCategory != this.status;

        if (student == null && this.student != null) {
            shouldLoadData = true;
        } else if (student != null && this.student == null) {
            shouldLoadData = true;
        } else if (student != null && this.student != null) {
            shouldLoadData |= !(student.id == null ? this.student.id == null : student.id.equals(this.student.id));
        }

        if (shouldLoadData) {
            getView().showProgress();
            this.status = populationCategory;
            try {
                // A clone is stored in place of the caller's object. If cloning throws, the
                // previous student is kept while status is still updated.
                this.student = student == null ? null : student.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshing = true;
            // The request uses the student passed in, not the stored clone.
            requestOrders(populationCategory, student, 1);
        }
    }

    /**
     * 加载数据
     */
    public void refreshOrders(int populationCategory, StudentsResponse.Student student) {
        refreshing = true;
        requestOrders(populationCategory, student, 1);
    }

    public void loadMoreOrders(int populationCategory, StudentsResponse.Student student) {
        // No request is sent when the last page was short. Example: with pageSize 10, page 3
        // returning 4 items leaves loadedCount at 4 and page at 4, so further calls show the
        // empty-data and network-error views instead.
        if (loadedCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            requestOrders(populationCategory, student, page);
        }
    }

    private void requestOrders(int populationCategory, StudentsResponse.Student student, int pageIndex) {
        ParentOrdersParams.Builder builder = new ParentOrdersParams.Builder();
        builder.parentId(UserSession.getId()).studentId(student == null ? null : student.id)
                .status(populationCategory).pageInfo(pageIndex, pageSize);
        // Reset so that a failed or interrupted request leaves updatePage with 0 and page
        // unchanged.
        loadedCount = 0;
        addSubscription(ParentApi.getParentOrders(builder.build()).subscribe(new MessageCallback<ParentOrdersResponse>() {
            @Override
            public void onRequestStart() {
                getView().dismissLoading();
                getView().showEmptyData();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (refreshing) {
                    getView().showLoading();
                }
                getView().showToast(errorMsg);
            }

            @Override
            public void onSuccess(ParentOrdersResponse parentOrdersResponse) {
                // A total of 0 shows the error view. Otherwise the orders are passed on together
                // with time_length formatted by AmountUtils and the refreshing flag.
                if (parentOrdersResponse.result.total == 0) {
                    getView().showError();
                } else {
                    getView().showOrders(parentOrdersResponse.result.data,
                            AmountUtils.formatTimeLength(parentOrdersResponse.result.time_length), refreshing);
                }
                loadedCount = parentOrdersResponse.result.data.size();
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                if (refreshing) {
                    getView().showLoading();
                }
            }

            @Override
            public void onFinally() {
                super.onFinally();
                updatePage(loadedCount);
            }

            @Override
            public void onInterrupted() {
                super.onInterrupted();
                getView().showEmptyData();
            }
        }));
    }

    /**
     * 更新页数
     */
    private void updatePage(int loadedCount) {
        // Example: a refresh with items sets page to 2 whatever it was before, and a later
        // non-empty load-more increments it. refreshing is cleared even when nothing arrived.
        if (loadedCount != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderId) {
        getView().showProgress(R.string.toast_order_deleting);

        DeleteOrderParams deleteOrderParams = new DeleteOrderParams.Builder()
                .parentId(UserSession.getId())
                .orderId(orderId)
                .build();
        addSubscription(ParentApi.deleteOrder(deleteOrderParams).subscribe(new MessageCallback<DeleteOrderResponse>() {
            @Override
            public void onSuccess(DeleteOrderResponse deleteOrderResponse) {
                // A successful delete shows a toast and hides loading; unlike cancelOrder, it does
                // not ask the view to refresh.
                getView().showToast(R.string.toast_order_delete_success);
                getView().hideLoading();
            }
        }));
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        getView().showProgress(R.string.toast_order_canceling);

        CancelOrderParams cancelOrderParams = new CancelOrderParams.Builder()
                .parentId(UserSession.getId())
                .orderId(orderId)
                .build();
        addSubscription(ParentApi.cancelOrder(cancelOrderParams).subscribe(new MessageCallback<CancelOrderResponse>() {
            @Override
            public void onSuccess(CancelOrderResponse cancelOrderResponse) {
                getView().showToast(R.string.toast_order_cancel_success);
                // After a successful cancel, the view is asked to refresh its orders.
                getView().refreshOrders();
            }
        }));
    }

    /**
     * Neither argument is used; the view's retract details are always cleared with nulls.
     */
    public void onFilterChanged(String filterKey, String filterValue) {
        ((OrderListView) getView()).showRetractDetails(null, null);
    }

    @Override
    protected void onPostAttach() {
        super.onPostAttach();

        addSubscription(EventBus.toObservable(CodeMessage.class)
                .subscribe(new Action1<CodeMessage>() {
                    @Override
                    public void call(CodeMessage codeMessage) {
                        // Only messages with non-null text reach the view, and only while it is
                        // attached.
                        if (isViewAttached() && codeMessage.message != null) {
                            getView().showOrderStatus(codeMessage.message, codeMessage.code);
                        }
                    }
                })
        );
    }

}
