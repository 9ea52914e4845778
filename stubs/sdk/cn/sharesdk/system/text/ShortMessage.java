/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the ShortMessage platform.
 */
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    public static class ShareParams extends Platform.ShareParams {
    }

    @Override
    protected Throwable notInstalledError() {
        return new Throwable("没有可用的短信应用");
    }
}
