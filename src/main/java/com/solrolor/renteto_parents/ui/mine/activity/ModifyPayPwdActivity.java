/*
 * Hosts a two-step pay-password flow inside one container. The step-one fragment is added at
 * start. showStep2, called through ForgetPasswordStepCallback, hides step one and adds step two on
 * the back stack. The step2 and stepIndicator headers are enabled while step two is shown and
 * disabled again on back; isStepTwoShowing decides this by counting fragments. The FIND_TYPE extra
 * picks the title text, and finishWithPhone returns a phone to the caller with result code 0x31.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.callback.ForgetPasswordStepCallback;
import com.solrolor.renteto_parents.ui.mine.fragment.ModifyPayPwdStep1Fragment;
import com.solrolor.renteto_parents.ui.mine.fragment.ModifyPayPwdStep2Fragment;
import com.solrolor.renteto_parents.ui.mine.presenter.SettingsPresenter2;
import com.solrolor.renteto_parents.ui.mine.view.EmptyStateView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class ModifyPayPwdActivity extends BaseMvpActivity implements ForgetPasswordStepCallback, EmptyStateView {
    @Bind(R.id.step1)
    TextView step1;
    @Bind(R.id.stepIndicator)
    TextView stepIndicator;
    @Bind(R.id.step2)
    TextView step2;

    /**
     * Read from the FIND_TYPE extra in initViews, defaulting to 1. Values 4 and 5 change the
     * titles; any other value keeps the layout's text.
     */
    private int findType;

    /**
     * Kept so showStep2 can hide it. It is either the restored fragment tagged "step1" or a new
     * instance.
     */
    private ModifyPayPwdStep1Fragment step1Fragment;

    @Override
    protected BasePresenter createPresenter() {
        return createModifyPayPwdPresenter();
    }

    /**
     * Started for a result with request code 0x30. The PHONE and FIND_TYPE extras are read back in
     * showStep1Fragment, initViews and showStep2.
     */
    public static void start(Activity activity, String phone, int findType) {
        Intent intent = new Intent(activity, ModifyPayPwdActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("FIND_TYPE", findType);
        activity.startActivityForResult(intent, 0x30);
    }

    @Override
    protected int getLayoutId() {
        // Shares the forget-password layout, which must contain container, step1, stepIndicator
        // and step2.
        return R.layout.activity_forget_password;
    }

    protected SettingsPresenter2 createModifyPayPwdPresenter() {
        return new SettingsPresenter2();
    }

    @Override
    protected void initViews() {
        findType = getIntent().getIntExtra("FIND_TYPE", 1);
        /** 修改支付配置页面名称，下一步的文案 */
        switch (findType) {
            case 4:
                ((ToolbarWrapper) toolbar).getCenterTitle().setText(R.string.title_setting_pay_password);
                step2.setText(R.string.title_setting_pay_password);
                break;
            case 5:
                ((ToolbarWrapper) toolbar).getCenterTitle().setText(R.string.title_modify_pay_password);
                step2.setText(R.string.title_modify_pay_password);
                break;
        }
        showStep1Fragment();
    }


    private void showStep1Fragment() {
        // When the activity is recreated, the fragment manager may already hold the tagged
        // step-one fragment. Reusing it avoids adding a second copy on top. The headers are then
        // re-enabled if two fragments are present.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("step1");
        if (restored instanceof ModifyPayPwdStep1Fragment) {
            step1Fragment = (ModifyPayPwdStep1Fragment) restored;
            if (isStepTwoShowing()) {
                stepIndicator.setEnabled(true);
                step2.setEnabled(true);
            }
            return;
        }
        step1Fragment = ModifyPayPwdStep1Fragment.newInstance(findType, getIntent().getStringExtra("PHONE"));
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved, but the transaction may then be lost on a later restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, step1Fragment, "step1")
                .commitAllowingStateLoss();
    }


    @Override
    public void showStep2(String phone) {
        stepIndicator.setEnabled(true);
        step2.setEnabled(true);
        // Step one is hidden, not removed, so popping the back stack shows it again with its input
        // intact. addToBackStack lets back undo this transaction and brings the fragment count to
        // the 2 that isStepTwoShowing checks.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit)
                .hide(step1Fragment)
                .add(R.id.container, ModifyPayPwdStep2Fragment.newInstance(UserSession.getPhone(), phone,getIntent().getIntExtra("FIND_TYPE", 1)))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void finishWithPhone(String phone) {
        setPhoneResult(phone);
        finish();
    }

    private void setPhoneResult(String phone) {
        Intent phoneIntent = new Intent();
        phoneIntent.putExtra("PHONE", phone);
        // Result code 0x31 with a PHONE extra is what the caller of start receives for request
        // 0x30.
        setResult(0x31, phoneIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while step two is showing pops it through the default handling, so the headers are
        // reset first. The event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && isStepTwoShowing()) {
            stepIndicator.setEnabled(false);
            step2.setEnabled(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNavigationBack() {
        // The toolbar back button pops step two through onBackPressed instead of leaving the
        // activity. From step one, the base handling applies.
        if (isStepTwoShowing()) {
            onBackPressed();
            stepIndicator.setEnabled(false);
            step2.setEnabled(false);
        } else {
            super.onNavigationBack();
        }
    }

    private boolean isStepTwoShowing() {
        boolean result;
        try {
            // For example, after showStep2 the list holds the hidden step one plus step two, so
            // the size is 2. Any exception during the lookup counts as step one.
            result = getSupportFragmentManager().getFragments().size() == 2;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
