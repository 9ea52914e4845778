/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the Wechat platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }

    @Override
    protected Throwable notInstalledError() {
        return new WechatClientNotExistException();
    }
}
