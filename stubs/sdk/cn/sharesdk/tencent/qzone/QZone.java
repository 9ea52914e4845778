/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the QZone platform.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public static class ShareParams extends Platform.ShareParams {
    }

    @Override
    protected Throwable notInstalledError() {
        return new QQClientNotExistException();
    }
}
