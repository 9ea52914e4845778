package com.solrolor.renteto_parents.ui.mine.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ShareView;

public class ThirdPartyAccountPresenter extends BasePresenter<ShareView> {

    // 服务端没有绑定第三方账号的接口，绑定和解绑都只提示用户
    public void bindWeChat() {
        getView().showToast("暂不支持绑定微信");
    }

    public void unbindWeChat() {
        getView().showToast("暂不支持解绑微信");
    }

    public void bindQq() {
        getView().showToast("暂不支持绑定QQ");
    }

    public void unbindQq() {
        getView().showToast("暂不支持解绑QQ");
    }

    public void shareToWeChat() {

    }

    public void shareToMoments() {

    }

    public void shareToQQ() {

    }

    public void shareToWeibo() {

    }
}
