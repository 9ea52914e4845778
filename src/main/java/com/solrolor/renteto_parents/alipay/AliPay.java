package com.solrolor.renteto_parents.alipay;

import android.app.Activity;
import android.content.Context;

import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.alipay.AliPayHelper;

import java.util.Map;

import rx.functions.Action1;

/**
 * 支付宝支付。结果码存入 "user_config" 的 resultStatus，订单页据此（"9000"）登记已付。
 */
public class AliPay {

    public static String PARTNER = "YOUR_ALIPAY_PARTNER";
    public static String SELLER = "YOUR_ALIPAY_SELLER";

    public static void zfbPay(final Context context, String subject, String body, String price,
                              String notifyUrl, String outTradeNo) {
        String orderInfo = "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
        AliPayHelper.pay((Activity) context, orderInfo).subscribe(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> result) {
                String resultStatus = result.get("resultStatus");
                context.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit()
                        .putString("resultStatus", resultStatus).commit();
                if ("9000".equals(resultStatus)) {
                    ToastUtil.showToast(context, "支付成功");
                } else if ("8000".equals(resultStatus)) {
                    ToastUtil.showToast(context, "支付结果确认中");
                } else {
                    ToastUtil.showToast(context, "支付失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showToast(context, "支付失败");
            }
        });
    }
}
