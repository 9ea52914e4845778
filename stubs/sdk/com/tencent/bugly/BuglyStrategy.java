/*
 * Stand-in for the Tencent Bugly crash report SDK (com.tencent.bugly), which no package registry
 * serves with classes: the reporting settings.
 */
package com.tencent.bugly;

public class BuglyStrategy {

    private String appChannel;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
