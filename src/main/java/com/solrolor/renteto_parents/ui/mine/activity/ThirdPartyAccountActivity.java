/*
 * Shows whether the account is linked to WeChat and to QQ, and lets the user link or unlink each
 * one. Both states are read from UserSession. refreshBindStatus sets the labels and check marks
 * from it, and onClick uses it to choose between the bind and unbind calls on
 * ThirdPartyAccountPresenter. refreshBindStatus is public and is called here only from initViews,
 * so after a bind or unbind the labels change only if it is called again.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.ThirdPartyAccountPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ShareView;

public class ThirdPartyAccountActivity
        extends BaseMvpActivity
        implements ShareView {

    @Bind(R.id.weChatBindStatus)
    TextView weChatBindStatus;
    @Bind(R.id.weChatAction)
    CheckedTextView weChatAction;
    @Bind(R.id.qqBindStatus)
    TextView qqBindStatus;
    @Bind(R.id.qqAction)
    CheckedTextView qqAction;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ThirdPartyAccountPresenter newPresenter() {
        return new ThirdPartyAccountPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_thirdparty_account;
    }

    @OnClick({R.id.weChatAction, R.id.qqAction})
    public void onClick(View view) {
        // Each action toggles: a bound service is unbound and an unbound one is bound, judged from
        // UserSession at the moment of the click.
        switch (view.getId()) {
            case R.id.weChatAction:
                if (UserSession.isWeixinBound()) {
                    ((ThirdPartyAccountPresenter) presenter).unbindWeChat();
                } else {
                    ((ThirdPartyAccountPresenter) presenter).bindWeChat();
                }
                break;
            case R.id.qqAction:
                if (UserSession.isQqBound()) {
                    ((ThirdPartyAccountPresenter) presenter).unbindQq();
                } else {
                    ((ThirdPartyAccountPresenter) presenter).bindQq();
                }
                break;
            default:
                break;
        }
    }

    @Override protected void initViews() {
        refreshBindStatus();
    }

    public void refreshBindStatus() {
        // When bound, the status reads "(已绑定)" and the button "取消绑定", the status view is enabled
        // and the button is checked. When unbound, the texts are "(未绑定)" and "立即绑定", the status
        // view is disabled and the button is unchecked. The two services are set independently,
        // following the same pattern.
        if (UserSession.isQqBound()) {
            qqBindStatus.setText("(已绑定)");
            qqAction.setText("取消绑定");
            qqBindStatus.setEnabled(true);
            qqAction.setChecked(true);
        } else {
            qqBindStatus.setText("(未绑定)");
            qqAction.setText("立即绑定");
            qqBindStatus.setEnabled(false);
            qqAction.setChecked(false);
        }
        if (UserSession.isWeixinBound()) {
            weChatBindStatus.setText("(已绑定)");
            weChatAction.setText("取消绑定");
            weChatBindStatus.setEnabled(true);
            weChatAction.setChecked(true);
        } else {
            weChatBindStatus.setText("(未绑定)");
            weChatAction.setText("立即绑定");
            weChatBindStatus.setEnabled(false);
            weChatAction.setChecked(false);
        }
    }
}
