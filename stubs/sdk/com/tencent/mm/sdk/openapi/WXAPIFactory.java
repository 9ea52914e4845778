/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no package registry serves (the
 * served opensdk has other package names). There is no WeChat app here: registering an app id is
 * recorded in REGISTERED, as the WeChat app would keep it, and a payment request is not taken
 * (sendReq answers false), so nothing is paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class WXAPIFactory {

    public static final Set<String> REGISTERED = Collections.synchronizedSet(new HashSet<String>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                REGISTERED.add(appId);
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
