/*
 * Base RxJava observer that routes an API result to exactly one outcome callback. On onNext it
 * first handles login-invalid codes, then the status check, then onSuccess. A forced logout calls
 * only onInterrupted, a failed status calls onServerError and then onCodeError, and any other
 * exception calls onException. onFinally then runs on every onNext path. onError maps the
 * throwable through ApiErrorHandler and calls onFailure, swallowing anything thrown there, and
 * does not call onFinally. onRequestStart runs just before onSuccess, onFailure and onServerError,
 * but not before onInterrupted or onException.
 */
package com.renteto.parents.api.subscriber;

import android.widget.Toast;

import com.renteto.parents.api.ApiManager;
import com.renteto.parents.api.error.ApiErrorHandler;
import com.renteto.parents.api.error.BizException;
import com.renteto.parents.api.error.LoginInvalidException;
import com.renteto.parents.api.event.KickEvent;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.AppContext;

import rx.Observer;

public abstract class ApiSubscriber<T> implements Observer<T> {
    public static final String TAG = ApiSubscriber.class.getSimpleName();

    /**
     * Final and empty, so subclasses cannot hook completion.
     */
    @Override
    public final void onCompleted() {
    }

    public void onRequestStart() {
    }

    @Override
    public final void onError(Throwable e) {
        try {
            String errMsg = ApiErrorHandler.getErrorMessage(e);
            onRequestStart();
            onFailure(errMsg);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onNext(T response) {
        try {
            // Must run before checkResponse so codes API_COMM_008 and API_COMM_007 reach the
            // logout handling instead of the generic server-error path.
            handleBizError(response);
            ApiErrorHandler.checkResponse(response);
            onRequestStart();
            onSuccess(response);
        } catch (LoginInvalidException e) {
            onInterrupted();
        } catch (BizException e) {
            onRequestStart();
            if (ApiManager.debug) {
                // These casts assume a BaseResponse, which holds whenever checkResponse raised the
                // exception.
                if ("API_COMM_005".equals(((BaseResponse) response).code)) {
                    Toast.makeText(AppContext.context, "接口未发布到环境", Toast.LENGTH_SHORT).show();
                }
            }
            onServerError(((BaseResponse) response).code, ((BaseResponse) response).getCode_user_msg());
            onCodeError(((BaseResponse) response).code, response);
        } catch (Exception e) {
            // Also catches exceptions thrown inside onSuccess, so a failing success handler ends
            // in onException.
            onException();
        } finally {
            onFinally();
        }
    }

    /**
     * 登录失效时发送下线事件并中断后续回调
     */
    private void handleBizError(Object response) throws LoginInvalidException {
        if (response instanceof BaseResponse) {
            // Code API_COMM_008 posts a System kick and API_COMM_007 a BeKicked kick; either
            // throws so that no other callback runs.
            if ("API_COMM_008".equals(((BaseResponse) response).code)) {
                EventBus.post(new KickEvent(LoginInvalidException.KickReason.System));
                throw new LoginInvalidException();
            } else if ("API_COMM_007".equals(((BaseResponse) response).code)) {
                EventBus.post(new KickEvent(LoginInvalidException.KickReason.BeKicked));
                throw new LoginInvalidException();
            }
        }
    }

    public abstract void onFailure(String errMsg);

    public abstract void onServerError(String code, String msg);

    public abstract void onSuccess(T data);

    public void onCodeError(String code, T data) {
    }

    public void onException() {
    }

    public void onInterrupted() {
    }

    public void onFinally() {
    }
}
