package com.solrolor.renteto_parents.ui.mine.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ShareView;

public class PlaceholderPresenter extends BasePresenter<ShareView> {

    public void shareToWeChat() {

    }

    public void shareToMoments() {

    }

    public void shareToQQ() {

    }

    public void shareToWeibo() {

    }
}
