/*
 * Loads the current parent's profile and account balance, and reacts to EmptyEvent broadcasts on
 * RxBus. The bus subscription is created in onPostAttach and registered through addSubscription,
 * like the API calls. Profile results are written into UserSession before the view switches to
 * content. The balance is passed to the view's showError, and "--" is shown when the request
 * fails.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentAccountParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.ParentAccountResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.common.rx.RxBus;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.EmptyEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ImageView2;

import rx.Subscription;
import rx.functions.Action1;

public class ParentInfoPresenter extends BasePresenter<ImageView2> {
    @Override
    protected void onPostAttach() {
        // The base attach work runs before the bus subscription is added.
        super.onPostAttach();
        Subscription clearData = RxBus.observe(EmptyEvent.class)
                .subscribe(new Action1<EmptyEvent>() {
                    @Override
                    public void call(EmptyEvent emptyEvent) {
                        handleEmptyEvent(emptyEvent);
                    }

                    private void handleEmptyEvent(EmptyEvent emptyEvent) {
                        // Bus events can arrive at any time, including after the view detaches,
                        // hence the attachment check.
                        if (isViewAttached()) getView().showEmpty();
                    }
                });
        addSubscription(clearData);
    }

    public void loadParentDetail() {
        Subscription detail = ParentApi.getParentDetail(
                new ParentDetailParams.Builder()
                        .phone(UserSession.getPhone())
                        .parentId(UserSession.getId())
                        .build()
        ).subscribe(new MessageCallback<ParentDetailResponse>() {
            @Override
            public void onSuccess(ParentDetailResponse response) {
                // The session is updated before showContent, so a view that reads UserSession
                // while showing content sees the new profile.
                UserSession.setParent(response.result);
                getView().showContent();
            }

            @Override
            public void onFailure(String msg) {
                // Both failure and server error still call showContent, so the screen leaves its
                // loading state with whatever session data it already had.
                getView().showContent();
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                getView().showContent();
            }
        });
        addSubscription(detail);
    }

    /**
     * Uses the parent ID from the session. loadBalance can also be called directly with another
     * ID.
     */
    public void loadAccount() {
        loadBalance(UserSession.getId());
    }

    public void loadBalance(String parentId) {
        Subscription subscribe = ParentApi.getParentAccount(
                new ParentAccountParams.Builder()
                        .parentId(parentId)
                        .build()
        ).subscribe(new MessageCallback<ParentAccountResponse>() {
            @Override
            public void onSuccess(ParentAccountResponse response) {
                // The balances value from the response is handed to the view unchanged.
                getView().showError(response.result.data.balances);
            }

            @Override
            public void onFailure(String msg) {
                getView().showError("--");
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                getView().showError("--");
            }
        });
        addSubscription(subscribe);
    }
}
