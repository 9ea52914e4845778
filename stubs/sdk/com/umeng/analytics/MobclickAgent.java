/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics); its served jar clashes with the names
 * the app calls. Analytics do nothing here.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
