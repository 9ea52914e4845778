/*
 * First step of password recovery: checks the phone number typed in and, when it passes, opens
 * GetPasswordActivity with the number in the extras under "phone". The other callbacks only set
 * the layout, the title and the back behaviour.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.ToastUtil;

public class VerificationCodeActivity extends BaseActivity {

    private TextView mVerificationCode;
    private EditText et_phonenumber;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_findpassword);
        // Drops the window background, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void findView_AddListener() {
        mVerificationCode = (TextView) findViewById(R.id.iv_get_verification_code);
        et_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
        mVerificationCode.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.find_password);
    }


    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_verification_code:
                String phone = et_phonenumber.getText().toString();
                // An empty input and an invalid number each stop with their own toast; only a
                // number that passes both checks leaves this screen.
                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                } else if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(VerificationCodeActivity.this, GetPasswordActivity.class);
                    Bundle bundle = new Bundle();
                    // The key "phone" is the one the next screen has to read the number from.
                    bundle.putString("phone", phone);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                break;
        }
    }

    @Override
    protected void back() {
        // Back just closes this screen.
        finish();
    }

}
