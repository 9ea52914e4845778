/*
 * Stand-in for the Tencent Bugly crash report SDK (com.tencent.bugly), which no package registry
 * serves with classes. Crash reporting does nothing here.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
