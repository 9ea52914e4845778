/*
 * Subscriber whose failure, server error and success handlers all do nothing, so a request's
 * outcome goes unreported.
 */
package com.solrolor.renteto_parents.api.network.callback;

import com.renteto.parents.api.subscriber.ApiSubscriber;

public class SilentCallback<T> extends ApiSubscriber<T> {
    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onServerError(String code, String msg) {

    }

    @Override
    public void onSuccess(T result) {

    }
}
