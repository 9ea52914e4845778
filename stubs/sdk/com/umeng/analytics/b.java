/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics) under the short names the app calls:
 * a(b_2) starts analytics, a(String) signs a user in, a() signs out. Analytics do nothing here.
 */
package com.umeng.analytics;

import android.content.Context;

public class b {

    public enum a_2 {
        E_UM_NORMAL
    }

    public static class b_2 {

        public b_2(Context context, String appKey, String channelId, a_2 type) {
        }
    }

    public static void a(b_2 config) {
    }

    public static void a(String userId) {
    }

    public static void a() {
    }
}
