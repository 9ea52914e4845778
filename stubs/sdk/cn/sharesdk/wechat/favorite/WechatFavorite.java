/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the WechatFavorite platform.
 */
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public static class ShareParams extends Platform.ShareParams {
    }

    @Override
    protected Throwable notInstalledError() {
        return new WechatClientNotExistException();
    }
}
