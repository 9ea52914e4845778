/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the QQ platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }

    @Override
    protected Throwable notInstalledError() {
        return new QQClientNotExistException();
    }
}
