/*
 * Broadcast receiver that, on every intent it receives, creates a WeChat API instance and
 * registers the app under the fixed app ID string.
 */
package com.solrolor.renteto_parents.utils.weixinpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }
}
