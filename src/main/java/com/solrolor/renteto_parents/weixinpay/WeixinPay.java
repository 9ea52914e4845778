package com.solrolor.renteto_parents.weixinpay;

import android.content.Context;

import com.solrolor.renteto_parents.utils.weixinpay.Md5Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 微信支付：签名后把 PayReq 交给微信。微信的回应由它回调本应用，订单页读 "user_config" 的 resp.errCode。
 */
public class WeixinPay {

    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    public static String API_KEY = "YOUR_WECHAT_API_KEY";

    private Context context;
    private String totalFee;
    private String body;
    private String outTradeNo;

    /**
     * @param totalFee 金额，单位分
     */
    public WeixinPay(Context context, String totalFee, String body, String outTradeNo) {
        this.context = context;
        this.totalFee = totalFee;
        this.body = body;
        this.outTradeNo = outTradeNo;
    }

    public void weiXinLaunch() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        // 预支付单号用商户订单号（金额已由 addRecharge 登记）
        req.prepayId = outTradeNo;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = String.valueOf(new Random().nextInt(1000000000));
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(API_KEY);
        req.sign = Md5Utils.md5(sb.toString(), "utf-8").toUpperCase();
        api.sendReq(req);
    }
}
