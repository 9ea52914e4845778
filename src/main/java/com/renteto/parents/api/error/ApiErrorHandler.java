/*
 * Turns failures into user-facing messages and flags server responses that report failure.
 * getErrorMessage checks device connectivity before looking at the exception type. checkResponse
 * throws BizException only for a BaseResponse whose status is false, letting any other object
 * pass.
 */
package com.renteto.parents.api.error;

import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.AppInfoUtils;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * <p>处理网络接口及本地错误信息
 */
public class ApiErrorHandler {

    /**
     * 获取未知错误的错误信息
     */
    public static String getErrorMessage(Throwable e) {

        // Runs first, so while offline every error, whatever its type, gets the
        // network-unavailable message.
        if (!AppInfoUtils.isNetworkAvailable(AppContext.context)) {
            return "当前网络不可用,请检查网络设置";
        } else if (e instanceof UnknownHostException) {
            return "网络错误,请重试";
        } else if (e instanceof ConnectException) {
            return "请求失败,请重试";
        } else if (e instanceof MalformedJsonException) {
            return "请求失败,请重试";
        } else if (e instanceof SocketTimeoutException) {
            return "请求超时,请重试";
        } else {
            return "请求失败,请重试";
        }
    }

    /**
     * 检测返回的数据是否出错
     */
    public static void checkResponse(Object response) throws BizException {
        // Anything that is not a BaseResponse, including null, passes without being checked.
        if (response instanceof BaseResponse) {
            if (!((BaseResponse) response).isStatus()) {
                // 服务端出错
                throw new BizException();
            }
        }
    }
}
