/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves. There is no WeChat, QQ or
 * SMS app here: a share reports one outcome, posted to the main looper, chosen by the system
 * property sharesdk.result: "complete" (with the shared params), "cancel", or otherwise an error
 * saying the platform's app is not installed.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;

    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }
    }

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams shareParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String result = System.getProperty("sharesdk.result", "error");
                if ("complete".equals(result)) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(shareParams.params));
                } else if ("cancel".equals(result)) {
                    listener.onCancel(Platform.this, ACTION_SHARE);
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, notInstalledError());
                }
            }
        });
    }

    protected abstract Throwable notInstalledError();
}
