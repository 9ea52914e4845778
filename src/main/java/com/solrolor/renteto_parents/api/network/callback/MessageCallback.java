/*
 * Base subscriber that dismisses the progress dialog as a request starts and shows the message as
 * a toast on failure or server error; the error code is ignored.
 */
package com.solrolor.renteto_parents.api.network.callback;

import com.renteto.parents.api.subscriber.ApiSubscriber;
import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

public abstract class MessageCallback<T> extends ApiSubscriber<T> {

    @Override
    public void onRequestStart() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onServerError(String code, String msg) {
        ToastUtils.show(msg);
    }
}
