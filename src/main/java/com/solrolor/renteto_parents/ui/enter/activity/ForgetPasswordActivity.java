/*
 * Hosts a two-step password flow. Step one is a ForgetPwdStep1Fragment that reports back through
 * ForgetPasswordStepCallback; step two is a ForgetPwdStep2Fragment added on top of it. Callers
 * launch it with start, passing a phone and a find type that chooses the toolbar title and the
 * step-two label. The stepIndicator and step2 headers are enabled while step two shows and
 * disabled again on the back paths; isOnStep2 decides this state by counting fragments. On
 * completion the phone goes back to the caller as the activity result.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.callback.ForgetPasswordStepCallback;
import com.solrolor.renteto_parents.ui.enter.presenter.SetPasswordPresenter;
import com.solrolor.renteto_parents.ui.enter.view.FindPwdView;
import com.solrolor.renteto_parents.ui.enter.fragment.ForgetPwdStep1Fragment;
import com.solrolor.renteto_parents.ui.enter.fragment.ForgetPwdStep2Fragment;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class ForgetPasswordActivity extends BaseMvpActivity implements ForgetPasswordStepCallback,FindPwdView {
    @Bind(R.id.step1)
    TextView step1;
    @Bind(R.id.stepIndicator)
    TextView stepIndicator;
    @Bind(R.id.step2)
    TextView step2;
    private ForgetPwdStep1Fragment step1Fragment;
    /**
     * Read from the FIND_TYPE extra: 1, 2 or 3 choose the texts, and the value defaults to 1 when
     * the extra is absent.
     */
    private int findType;
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static void start(Activity activity, String phone, int type) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("FIND_TYPE", type);
        // Request code 39; the answer comes back with result code 40 and a PHONE extra from
        // setResultPhone.
        activity.startActivityForResult(intent, 39);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    protected SetPasswordPresenter buildPresenter() {
        return new SetPasswordPresenter();
    }

    @Override protected void initViews() {
        findType = getIntent().getIntExtra("FIND_TYPE", 1);
        // A value other than 1, 2 or 3 leaves the layout's own title and label in place.
        switch (findType) {
            case 1:
                ((ToolbarWrapper) toolbar).getCenterTitle().setText(R.string.text_forget_password);
                step2.setText(R.string.text_find_login_password);
                break;
            case 2:
                ((ToolbarWrapper) toolbar).getCenterTitle().setText(R.string.text_setting_password);
                step2.setText(R.string.text_setting_login_password);
                break;
            case 3:
                ((ToolbarWrapper) toolbar).getCenterTitle().setText(R.string.text_modify_password);
                step2.setText(R.string.text_setting_login_password);
                break;
        }
        addStep1Fragment();
    }

    private void addStep1Fragment() {
        // After recreation the fragment manager already holds the fragment tagged "step1". It is
        // reused rather than added a second time, and the headers are re-enabled if step two was
        // showing.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("step1");
        if (restored instanceof ForgetPwdStep1Fragment) {
            step1Fragment = (ForgetPwdStep1Fragment) restored;
            if (isOnStep2()) {
                stepIndicator.setEnabled(true);
                step2.setEnabled(true);
            }
            return;
        }
        // getStringExtra gives null when no PHONE extra was passed, and that value reaches the
        // fragment unchanged.
        step1Fragment = ForgetPwdStep1Fragment.newInstance(findType,getIntent().getStringExtra("PHONE"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, step1Fragment, "step1")
                .commitAllowingStateLoss();
    }

    @Override
    public void showStep2(String phone) {
        stepIndicator.setEnabled(true);
        step2.setEnabled(true);
        // Step one is hidden rather than replaced, so it keeps its state. addToBackStack lets a
        // back press pop step two and show step one again.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit)
                .hide(step1Fragment)
                .add(R.id.container, ForgetPwdStep2Fragment.newInstance(phone,getIntent().getIntExtra("FIND_TYPE", 1)))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void finishWithPhone(String phone) {
        setResultPhone(phone);
        finish();
    }

    private void setResultPhone(String phone) {
        Intent intent = new Intent();
        intent.putExtra("PHONE", phone);
        // Result code 40 is what the caller of start receives; finishWithPhone closes the activity
        // right after this.
        setResult(40, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the headers are reset here; the back key itself still goes on to the default
        // handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK && isOnStep2()) {
            stepIndicator.setEnabled(false);
            step2.setEnabled(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNavigationBack() {
        // On step two, toolbar back pops back to step one instead of leaving the screen. On step
        // one, the base navigation handles it.
        if(isOnStep2()){
            onBackPressed();
            stepIndicator.setEnabled(false);
            step2.setEnabled(false);
        }else{
            super.onNavigationBack();
        }
    }

    private boolean isOnStep2(){
        try{
            // Exactly two managed fragments is read as step one plus step two. Any exception while
            // reading the list counts as not being on step two.
            if(getSupportFragmentManager().getFragments().size() == 2){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }
}
