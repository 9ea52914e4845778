package com.renteto.parents.api;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.stream.MalformedJsonException;
import com.renteto.parents.api.error.LoginInvalidException;
import com.renteto.parents.api.event.KickEvent;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.subscriber.ApiSubscriber;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a reply reaches the screens: success, a failed reply as a server error, the login-invalid
 * codes as a kick event on the app's bus, and request errors as messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiSubscriberTest {

    private final List<String> calls = new ArrayList<>();

    private final ApiSubscriber<BaseResponse> subscriber = new ApiSubscriber<BaseResponse>() {
        @Override
        public void onFailure(String errMsg) {
            calls.add("failure:" + errMsg);
        }

        @Override
        public void onServerError(String code, String msg) {
            calls.add("server:" + code + ":" + msg);
        }

        @Override
        public void onSuccess(BaseResponse data) {
            calls.add("success");
        }

        @Override
        public void onCodeError(String code, BaseResponse data) {
            calls.add("code:" + code);
        }

        @Override
        public void onInterrupted() {
            calls.add("interrupted");
        }

        @Override
        public void onFinally() {
            calls.add("finally");
        }
    };

    private static BaseResponse reply(boolean status, String code, String msg) {
        BaseResponse response = new BaseResponse();
        response.status = status;
        response.code = code;
        response.code_user_msg = msg;
        return response;
    }

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppContext.context = null;
    }

    @Test
    public void failedReplyBecomesServerError() {
        subscriber.onNext(reply(false, "API_PAY_101", "余额不足"));
        assertEquals(Arrays.asList("server:API_PAY_101:余额不足", "code:API_PAY_101", "finally"), calls);

        calls.clear();
        subscriber.onNext(reply(true, "API_OK", null));
        assertEquals(Arrays.asList("success", "finally"), calls);
    }

    @Test
    public void loginInvalidCodesPostKickEventAndInterrupt() {
        final List<KickEvent> kicks = new ArrayList<>();
        Subscription subscription = EventBus.observe(KickEvent.class).subscribe(new Action1<KickEvent>() {
            @Override
            public void call(KickEvent kickEvent) {
                kicks.add(kickEvent);
            }
        });
        try {
            subscriber.onNext(reply(false, "API_COMM_008", "登录已失效"));
            subscriber.onNext(reply(true, "API_COMM_007", "账号在别处登录"));
        } finally {
            subscription.unsubscribe();
        }
        assertEquals(Arrays.asList("interrupted", "finally", "interrupted", "finally"), calls);
        assertEquals(2, kicks.size());
        assertEquals(LoginInvalidException.KickReason.System, kicks.get(0).reason);
        assertEquals(LoginInvalidException.KickReason.BeKicked, kicks.get(1).reason);
    }

    @Test
    public void requestErrorsBecomeMessages() {
        subscriber.onError(new SocketTimeoutException());
        subscriber.onError(new UnknownHostException());
        subscriber.onError(new MalformedJsonException("<html>"));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        subscriber.onError(new SocketTimeoutException());
        assertEquals(Arrays.asList("failure:请求超时,请重试", "failure:网络错误,请重试", "failure:请求失败,请重试",
                "failure:当前网络不可用,请检查网络设置"), calls);
    }
}
