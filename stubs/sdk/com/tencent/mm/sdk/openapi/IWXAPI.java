/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no package registry serves (the
 * served opensdk has other package names).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
