/*
 * Shows the about-us screen and lets the user copy the text in the wx view to the system clipboard
 * by tapping it. The base activity supplies the hooks: getLayoutId gives the layout,
 * createPresenter gives an empty presenter, and initViews sets up the click handling. Each tap
 * copies the current wx text and then shows a confirmation toast. The click subscription is passed
 * to addSubscription, so the base activity holds it.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.utils.RxUtils;

import rx.functions.Action1;

public class AboutUsActivity extends BaseMvpActivity implements TitledView {

    @Bind(R.id.tel) TextView tel;
    @Bind(R.id.address) TextView address;
    @Bind(R.id.wx) TextView wx;
    @Bind(R.id.email) TextView email;

    @Override protected BasePresenter createPresenter() {
        return this.createPresenterFactory();
    }

    /**
     * Returns an anonymous presenter that adds nothing to the base presenter, so this screen has
     * no presenter-driven logic.
     */
    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> createPresenterFactory() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {
        };
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override protected void initViews() {
        // Clicks pass through RxUtils' throttle transformer before reaching the action. The action
        // copies first and toasts second.
        addSubscription(RxView.clicks(wx).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                AboutUsActivity.this.copyWxToClipboard();
                showToastResId(R.string.toast_content_2_clipboard_done);
            }
        }));
    }

    private void copyWxToClipboard() {
        // The text is read at click time, so whatever wx shows at that moment is copied. "wx" is
        // only the clip's label.
        ClipData clip = ClipData.newPlainText("wx", wx.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
    }
}
