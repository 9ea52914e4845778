/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), with the members the app calls.
 * Analytics do nothing here, so no run reports to an outside host.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType type) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
