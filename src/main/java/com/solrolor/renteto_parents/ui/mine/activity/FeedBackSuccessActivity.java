/*
 * Shows the screen reached after feedback is sent. The activity gives its base class an empty
 * presenter and its layout. In initViews it subscribes to clicks on the toolbar's right text
 * button, which close the screen. Tapping the phone view, whose click handler the view binder
 * installs, opens the dialer prefilled with that view's text.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.functions.Action1;

public class FeedBackSuccessActivity extends BaseMvpActivity implements TitledView {

    @Bind(R.id.phone)
    TextView phone;


    @Override
    protected BasePresenter createPresenter() {
        return createUpgradePresenter();
    }

    /**
     * 启动本页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedBackSuccessActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Anonymous subclass with no overrides, so only the base presenter's own behaviour applies to
     * this screen.
     */
    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> createUpgradePresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_success;
    }

    @Override
    protected void initViews() {
        // Assumes the base's toolbar is a ToolbarWrapper, or the cast throws ClassCastException.
        // The subscription is passed to addSubscription rather than kept in a field here.
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                FeedBackSuccessActivity.this.finish();
            }
        }));

    }

    @OnClick(R.id.phone)
    public void onClick() {
        // ACTION_DIAL only fills in the dialer, and the user still places the call. The number is
        // whatever text the phone view shows at the time of the click.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
