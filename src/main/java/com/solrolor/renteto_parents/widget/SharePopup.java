/*
 * Shows a full-width bottom share sheet with six icon buttons. Each button sends shareEntity to
 * one ShareUtils target and then dismisses the sheet. showAtLocation dims the activity window to
 * half opacity before showing, and the dismiss listener set in setupWindow restores it, so those
 * two must stay paired.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;
import com.solrolor.renteto_parents.utils.ShareUtils;

/**
 * describe:分享框
 */
public class SharePopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Passed unchanged to ShareUtils on every click; nothing in this class checks it for null.
     */
    private ShareInfo shareEntity;
    /**
     * Package-private view fields, bound in initViews.
     */
    ImageView wechatMomentView;
    ImageView wechatView;
    ImageView qqZoneView;
    ImageView qqView;
    ImageView shortMessageView;
    ImageView wechatFavoriteView;

    public SharePopup(Activity context, ShareInfo shareEntity) {
        super(context);
        this.shareEntity = shareEntity;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_share;
    }

    @Override
    protected void initViews(View contentView) {
        // The lookups go through getContentView() rather than the contentView parameter, so the
        // popup's content view must already be set when initViews runs. A missing id gives null,
        // and the matching setOnClickListener below then throws.
        wechatMomentView = (ImageView) getContentView().findViewById(R.id.wechat_moment);
        wechatView = (ImageView) getContentView().findViewById(R.id.wechat);
        qqZoneView = (ImageView) getContentView().findViewById(R.id.qq_zone);
        qqView = (ImageView) getContentView().findViewById(R.id.qq);
        shortMessageView = (ImageView) getContentView().findViewById(R.id.short_message);
        wechatFavoriteView = (ImageView) getContentView().findViewById(R.id.wechat_favorite);

        wechatMomentView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        shortMessageView.setOnClickListener(this);
        wechatFavoriteView.setOnClickListener(this);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Set after super.setupWindow(), so this style takes precedence over any animation
        // style set there.
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        // PopupWindow holds one dismiss listener, so this replaces any listener set in
        // super.setupWindow(). It pairs with the dimming in showAtLocation.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AppInfoUtils.restoreWindowAlpha(activity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed on every show, and only the dismiss listener undoes it.
        AppInfoUtils.setWindowAlpha(activity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // An unmatched id shares nothing, but the popup is still dismissed below.
        switch (v.getId()) {
            case R.id.wechat_moment:
                // A new target object is built for each click; nothing is kept between shares.
                ShareUtils.share(new ShareUtils.WechatMomentsShareTarget(),shareEntity);
                break;
            case R.id.wechat:
                ShareUtils.share(new ShareUtils.WechatShareTarget(),shareEntity);
                break;
            case R.id.qq_zone:
                ShareUtils.share(new ShareUtils.QZoneShareTarget(),shareEntity);
                break;
            case R.id.qq:
                ShareUtils.share(new ShareUtils.QQShareTarget(),shareEntity);
                break;
            case R.id.short_message:
                ShareUtils.share(new ShareUtils.ShortMessageShareTarget(),shareEntity);
                break;
            case R.id.wechat_favorite:
                ShareUtils.share(new ShareUtils.WechatFavoriteShareTarget(),shareEntity);
                break;
        }
        // Runs after the share call, so the window alpha is restored only once ShareUtils.share
        // has returned.
        dismiss();
    }
}
