/*
 * Collects a feedback text and a phone or QQ contact, checks them and hands them to a
 * FeedbackPresenter. A text watcher keeps an n/260 counter up to date as the user types. The
 * submit button runs the checks and, if they pass, calls submitFeedback. hideLoading, reached
 * through the NavigationView interface, is treated as the end of a submission: it opens the
 * success screen and closes this one. Tapping the service number view opens the dialer with that
 * number.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.FeedbackPresenter;
import com.solrolor.renteto_parents.ui.mine.view.NavigationView;
import com.solrolor.renteto_parents.utils.ValidationUtils;

public class HelpActivity extends BaseMvpActivity implements NavigationView {
    @Bind(R.id.et_help)
    EditText etHelp;
    @Bind(R.id.tv_text_number)
    TextView tvTextNumber;
    @Bind(R.id.et_phone_qq)
    EditText etPhoneQq;
    @Bind(R.id.bt_submit_help)
    Button btSubmitHelp;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_service_number)
    TextView tvServiceNumber;
    /**
     * Length of the feedback text after the latest edit. Only the watcher writes it, and uses it
     * to build the counter text.
     */
    private int charCount = 0;


    @Override
    protected BasePresenter createPresenter() {
        return createHelpPresenter();
    }

    /**
     * 启动本页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * onClick casts the base's presenter field to FeedbackPresenter, so this factory must keep
     * returning that type.
     */
    protected FeedbackPresenter createHelpPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        //添加意见反馈输入监听
        etHelp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Measures the whole current text on every edit rather than the changed part. For
                // example, 12 characters shows "12/260". The 260 is fixed display text.
                charCount = etHelp.getText().toString().length();
                tvTextNumber.setText(charCount + "/260");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder's required lookups throw if the layout's ids are not present, so binding must
        // stay after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * All six bound views route here, but only submit and the service number act. Clicks on the
     * other four fall through the switch and do nothing.
     */
    @OnClick({R.id.et_help, R.id.tv_text_number, R.id.et_phone_qq, R.id.bt_submit_help, R.id.tv_question, R.id.tv_service_number})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order: feedback text present, contact present, contact accepted by
            // isPhoneNumber or a QQ number (6 to 11 digits, no leading 0). The first failure shows
            // its toast and nothing is submitted.
            case R.id.bt_submit_help:
                //确定
                if (TextUtils.isEmpty(etHelp.getText().toString())) {
                    showToastResId(R.string.toast_input_feedback_info);
                    return;
                } else {
                    if (TextUtils.isEmpty(etPhoneQq.getText().toString())) {
                        showToastResId(R.string.toast_empty_phone_or_qq);
                        return;
                    }
                    // Only contact input accepted by isPhoneNumber or a QQ number reaches the
                    // presenter.
                    if (ValidationUtils.isPhoneNumber(etPhoneQq.getText().toString())
                            || etPhoneQq.getText().toString().matches("[1-9][0-9]{5,10}")) {
                        ((FeedbackPresenter) presenter).submitFeedback(etHelp.getText().toString(), etPhoneQq.getText().toString());
                    } else {
                        // Reached for contact input that isPhoneNumber rejects and the QQ pattern
                        // also rejects. For example, "12345" has only five digits and "0123456"
                        // starts with zero.
                        showToastResId(R.string.toast_error_format_phone_or_qq);
                        return;
                    }
                }

                // Every failed check returns early, so this break is reached only after
                // submitFeedback has been called.
                break;
            // Dials the text shown in the service number view; ACTION_DIAL opens the dialer
            // without placing the call.
            case R.id.tv_service_number:
                //拨打服务热线
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvServiceNumber.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Any hideLoading call, whatever its cause, opens the success screen and then finishes
        // this one. Back from the success screen therefore skips the form.
        FeedBackSuccessActivity.start(getHostActivity());
        finish();
    }
}
