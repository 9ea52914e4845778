/*
 * Shows the withdrawal application result layout and closes itself when the toolbar's right button
 * is tapped; it loads no data.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.functions.Action1;

public class WithDrawApplyResultActivity extends BaseMvpActivity implements TitledView{

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WithDrawApplyResultActivity.class));
    }

    /**
     * An empty anonymous subclass typed to TitledView; it adds no methods, so this screen's
     * presenter does nothing beyond the base class.
     */
    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> createPresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_apply_result;
    }

    @Override
    protected void initViews() {
        // These clicks are not throttled, so a repeated tap simply calls finish again.
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));
    }
}
