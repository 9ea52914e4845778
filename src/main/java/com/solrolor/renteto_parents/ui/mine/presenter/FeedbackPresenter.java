/*
 * Submits feedback text and a contact phone number to the API. It shows loading before subscribing
 * and changes the view's loading state from the request callbacks. The failure, server-error and
 * code-error overrides only call the MessageCallback defaults.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentFeedbackParams;
import com.renteto.parents.api.response.ParentFeedbackResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.NavigationView;

import rx.Subscription;

public class FeedbackPresenter extends BasePresenter<NavigationView> {
    public void submitFeedback(String content, String phone) {
        // Loading is shown before subscribing. The callbacks below then call dismissLoading on
        // request start and hideLoading on success.
        getView().showLoading();
        Subscription subscription = ParentApi.getParentFeedback(
                new ParentFeedbackParams.Builder()
                        .content(content)
                        .phone(phone)
                        .build())
                .subscribe(new MessageCallback<ParentFeedbackResponse>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        // Runs after the base request-start handling, once the request begins.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(ParentFeedbackResponse parentFeedbackResponse) {
                        // Success only hides loading; no toast or navigation happens here.
                        getView().hideLoading();
                    }

                    @Override
                    public void onServerError(String errorCode, String errorMsg) {
                        super.onServerError(errorCode, errorMsg);
                    }

                    @Override
                    public void onCodeError(String errorCode, ParentFeedbackResponse response) {
                        super.onCodeError(errorCode, response);
                    }
                });
        // Registered with the base presenter like every other request in these presenters.
        addSubscription(subscription);
    }
}
