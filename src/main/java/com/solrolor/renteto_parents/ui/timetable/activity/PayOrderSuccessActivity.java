/*
 * Confirms a completed payment by showing the amount paid, taken from the realAmount extra, and
 * announces itself at start-up by posting a HostHolder with its page name on EventBus. The
 * toolbar's right button closes the screen, and the order-detail link opens MyOrdersActivity and
 * then closes it. CheckoutPresenter is created for the base class, and nothing else in this screen
 * calls it.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyOrdersActivity;
import com.solrolor.renteto_parents.ui.timetable.checkout.CheckoutPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.SimpleTimetableView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

/**
 * 支付成功
 */
public class PayOrderSuccessActivity extends BaseMvpActivity implements SimpleTimetableView {
    @Bind(R.id.browserOrderDetail)
    TextView browserOrderDetail;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.payCoinsTag)
    TextView payCoinsTag;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }


    /**
     * The extra keys here must match the ones initViews reads. PayOrderConfirmActivity passes its
     * payMoney string as real_pay_amount.
     */
    public static void start(Activity activity, String orderId, String real_pay_amount) {
        Intent intent = new Intent(activity, PayOrderSuccessActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("realAmount", real_pay_amount);
        ActivityLauncher.Navigator.start(activity, intent);
    }

    @Override
    protected void initViews() {
        String orderId = getIntent().getStringExtra("orderID");
        String real_pay_amount = getIntent().getStringExtra("realAmount");
        // The amount string is inserted into the real_pay resource string as it is, with no
        // parsing or formatting.
        payCoinsTag.setText(getString(R.string.real_pay, real_pay_amount));
        // Posts the page name from getPageName, the same string the confirm screen's success
        // dialog posts.
        EventBus.post(new HostHolder(getPageName()));
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clicks arrive through the debounced listener set up by the ViewBinder.
     */
    @OnClick({R.id.browserOrderDetail})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.browserOrderDetail:
                // Opens the orders list with both arguments set to 0, then finishes, so back does
                // not return to this screen.
                MyOrdersActivity.start(getActivityContext(), 0, 0);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order_success;
    }

    protected CheckoutPresenter createPresenter() {
        return new CheckoutPresenter();
    }

    @Override
    public String getPageName() {
        // This string is the identity posted in HostHolder events, so it must stay equal to the
        // literal used in PayOrderConfirmActivity.
        return "PayOrderSuccessActivity";
    }


}
