/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no package registry serves. There is no
 * Alipay here: every payment answers "6001" (the user left without paying) unless a test sets
 * resultStatus, e.g. to "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    // Set from test code only.
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
