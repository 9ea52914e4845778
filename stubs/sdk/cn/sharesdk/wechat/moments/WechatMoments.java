/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the WechatMoments platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }

    @Override
    protected Throwable notInstalledError() {
        return new WechatClientNotExistException();
    }
}
