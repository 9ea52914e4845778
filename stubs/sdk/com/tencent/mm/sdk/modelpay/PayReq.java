/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no package registry serves (the
 * served opensdk has other package names): a payment request for the WeChat app.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
