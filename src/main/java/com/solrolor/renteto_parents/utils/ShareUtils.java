/*
 * Shares a ShareInfo to a social platform through ShareSDK. Each ShareTarget implementation maps
 * the same ShareInfo fields onto one platform's ShareParams and names that platform. share() looks
 * the platform up by that name with the application context, attaches a fresh ShareListener and
 * starts the share. ShareListener turns the cancel, error and completion callbacks into toasts,
 * with separate wording for WeChat favorites.
 */
package com.solrolor.renteto_parents.utils;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;

import java.util.HashMap;

public class ShareUtils {
    /**
     * 为了方便扩展{@link ShareUtils}抽象出分享接口.每个接口负责特定社交平台的分享
     */
    public interface ShareTarget {
        /**
         * share() calls this once per share and passes the returned parameters straight to
         * Platform.share.
         */
        Platform.ShareParams createShareParams(ShareInfo shareInfo);

        /**
         * Must be a name ShareSDK.getPlatform recognises, because share() resolves the platform
         * with it.
         */
        String getPlatformName();
    }

    public static class WechatShareTarget implements ShareTarget {
        @Override
        public Platform.ShareParams createShareParams(ShareInfo shareInfo) {
            Platform.ShareParams shareParams = new Wechat.ShareParams();
            // All three WeChat targets set the same share type, 4.
            shareParams.setShareType(4);
            shareParams.setTitle(shareInfo.getTitle());
            shareParams.setText(shareInfo.getDescription());
            // An empty image URL is left unset rather than passed through. The Moments target
            // below sets the image URL unconditionally.
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                shareParams.setImageUrl(shareInfo.getImageUrl());
            }
            shareParams.setUrl(shareInfo.getLink());
            return shareParams;
        }

        @Override
        public String getPlatformName() {
            return Wechat.NAME;
        }
    }

    public static class WechatMomentsShareTarget implements ShareTarget {
        @Override
        public Platform.ShareParams createShareParams(ShareInfo shareInfo) {
            Platform.ShareParams shareParams = new WechatMoments.ShareParams();
            shareParams.setShareType(4);
            shareParams.setTitle(shareInfo.getTitle());
            shareParams.setText(shareInfo.getDescription());
            shareParams.setImageUrl(shareInfo.getImageUrl());
            shareParams.setUrl(shareInfo.getLink());
            return shareParams;
        }

        @Override
        public String getPlatformName() {
            return WechatMoments.NAME;
        }
    }

    public static class WechatFavoriteShareTarget implements ShareTarget {
        @Override
        public Platform.ShareParams createShareParams(ShareInfo shareInfo) {
            Platform.ShareParams shareParams = new WechatFavorite.ShareParams();
            shareParams.setShareType(4);
            shareParams.setTitle(shareInfo.getTitle());
            shareParams.setText(shareInfo.getDescription());
            if(!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                shareParams.setImageUrl(shareInfo.getImageUrl());
            }
            shareParams.setUrl(shareInfo.getLink());
            return shareParams;
        }

        @Override
        public String getPlatformName() {
            return WechatFavorite.NAME;
        }
    }

    /**
     * 分享短信
     */
    public static class ShortMessageShareTarget implements ShareTarget {
        @Override
        public Platform.ShareParams createShareParams(ShareInfo shareInfo) {
            // Only the title, image URL and link are used. The link goes in as the message text,
            // and the description is dropped.
            ShortMessage.ShareParams shareParams = new ShortMessage.ShareParams();
            shareParams.setTitle(shareInfo.getTitle());
            shareParams.setImageUrl(shareInfo.getImageUrl());
            shareParams.setText(shareInfo.getLink());
            return shareParams;
        }

        @Override
        public String getPlatformName() {
            return ShortMessage.NAME;
        }
    }

    public static class QQShareTarget implements ShareTarget{
        @Override
        public Platform.ShareParams createShareParams(ShareInfo shareInfo) {
            QQ.ShareParams shareParams=new QQ.ShareParams();
            // An empty or null title is replaced with a fixed fallback, so the QQ share always
            // carries a title.
            if(!TextUtils.isEmpty(shareInfo.getTitle())){
                shareParams.setTitle(shareInfo.getTitle());
            }else{
                shareParams.setTitle("分享");
            }
            // The link is used both as the title URL and as the content URL.
            shareParams.setTitleUrl(shareInfo.getLink());
            shareParams.setImageUrl(shareInfo.getImageUrl());
            shareParams.setUrl(shareInfo.getLink());
            shareParams.setText(shareInfo.getDescription());
            return shareParams;
        }

        @Override
        public String getPlatformName() {
            return QQ.NAME;
        }
    }

    public static class QZoneShareTarget implements ShareTarget{
        @Override
        public Platform.ShareParams createShareParams(ShareInfo shareInfo) {
            QZone.ShareParams params=new QZone.ShareParams();
            if(!TextUtils.isEmpty(shareInfo.getTitle())){
                params.setTitle(shareInfo.getTitle());
            }else {
                params.setTitle("分享");
            }
            // The link fills both the site URL and the title URL, and no separate content URL is
            // set for QZone.
            params.setSiteUrl(shareInfo.getLink());
            params.setTitleUrl(shareInfo.getLink());
            params.setText(shareInfo.getDescription());
            params.setImageUrl(shareInfo.getImageUrl());
            return params;
        }

        @Override
        public String getPlatformName() {
            return QZone.NAME;
        }
    }

    /**
     * 分享回调
     */
    private static class ShareListener implements PlatformActionListener {

        /**
         * A favorite gets its own cancellation toast and returns early, so each cancel shows only
         * one toast.
         */
        @Override
        public void onCancel(Platform platform, int action){
            //取消收藏
            if(platform instanceof WechatFavorite){
                ToastUtils.showToast("取消收藏");
                return ;
            }
            //取消分享
            ToastUtils.showToast("取消分享！");

        }
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            String text="分享失败";
            //微信版本过低的错误
            if (throwable instanceof WechatClientNotExistException||throwable instanceof WechatTimelineNotSupportedException){
                text="目前您的微信版本过低或未安装微信，需要安装微信才能使用";
            }else if(throwable instanceof QQClientNotExistException||throwable instanceof cn.sharesdk.tencent.qzone.QQClientNotExistException){
                text = "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用";
            }
            ToastUtils.showToast(text);

        }
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap){
            // Completion mirrors onCancel: a favorite shows a saved message, and every other
            // platform shows a share success message.
            if(platform instanceof WechatFavorite){
                ToastUtils.showToast("收藏成功!");
                return;
            }
            ToastUtils.showToast("分享成功!");
        }
    }

    /**
     * 统一的分享api
     *
     * @param shareTarget 分享平台
     * @param shareInfo   分享内容
     */
    public static void share(ShareTarget shareTarget, ShareInfo shareInfo) {
        // The name from getPlatformName must match a platform ShareSDK knows, because the returned
        // platform is used directly. Each call creates a new listener, so no state carries over
        // between shares.
        Platform platform = ShareSDK.getPlatform(ParentApplication.getContext(), shareTarget.getPlatformName());
        platform.setPlatformActionListener(new ShareListener());
        // The listener is attached before share() starts, so its callbacks cover this share.
        platform.share(shareTarget.createShareParams(shareInfo));
    }

}
