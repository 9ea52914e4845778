/*
 * Logs a parent in with a phone number and an SMS code. Tapping the send button checks the phone,
 * starts a 60-second countdown thread and asks GetCodeEngie for a code; its reply, message 0 on
 * handler, stores the code in sysCode. Tapping login checks the phone and compares the typed code
 * with sysCode locally, and only then calls LoginEngie, whose reply, message 10, goes through
 * processparentLogin and judge. On success the login data is saved to config and MainActivity
 * opens. Replies and countdown ticks all meet in the one handler, so UI changes run on the
 * activity's thread.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.CodeBean;
import com.solrolor.renteto_parents.bean.ParentLoginBean;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.engie.LoginEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

public class SmsEnterActivity extends BaseActivity {

    private TextView mEnter;
    private TextView tv_send_message;
    private TextView mRegister;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_login;
    private CodeBean codeBean;
    private LoginEngie loginEngie;
    private GetCodeEngie getCodeEngie;
    /**
     * Code from the last get-code reply; null until one arrives, which blocks login.
     */
    private String sysCode;
    private String code;
    private String phone;
    private String status;

    private ParentLoginBean parentLoginBean;

    protected void processGetCode(String getCodeResult) {
        Gson gson = new Gson();
        codeBean = gson.fromJson(getCodeResult, CodeBean.class);
        if (codeBean != null && codeBean.getResult() != null) {
            sysCode = codeBean.getResult().getVerify_code();
        }
    }

    protected void processparentLogin(String parentLoginResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(parentLoginResult, BaseResult.class);
        // A missing body or status clears status, so judge does nothing beyond this toast.
        if (baseResult == null || baseResult.getStatus() == null) {
            status = null;
            ToastUtil.showToast(getApplicationContext(), "登录失败");
            return;
        }
        if (baseResult.getStatus().equals("true")) {
            // The full login bean is parsed only on success, because judge reads its result for
            // the id and token.
            parentLoginBean = gson.fromJson(parentLoginResult, ParentLoginBean.class);
            status = parentLoginBean.getStatus();
        }
        // msg holds the server message that judge compares for the not-registered case.
        msg = baseResult.getMsg();
        status = baseResult.getStatus();
    }

    private String msg;

    private void judge() {
        if ("true".equals(status)) {
            // Runs only after a "true" status, when processparentLogin has filled parentLoginBean.
            MyConfig.saveParentLoginInfo(this, parentLoginBean);
            //id
            MyConfig.setConfig(this, "config", "userid", parentLoginBean.getResult().getId());
            //token
            MyConfig.setConfig(this, "config", "token", parentLoginBean.getResult().getToken());
            //登录状态
            MyConfig.setConfig(this, "config", "isLogin", true);
            MyConfig.setConfig(this, "user_config", "phone", phone);
            // Result code 112 tells a caller that started this screen for a result that login
            // succeeded.
            setResult(112);
            ToastUtil.showToast(getApplicationContext(), "登录成功！");
            Intent intent = new Intent(SmsEnterActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if ("false".equals(status)) {
            // The server message "USER_CENTER_085" gets a toast asking the user to register first;
            // any other failure gets a generic one.
            if ("USER_CENTER_085".equals(msg)) {
                ToastUtil.showToast(this, "该手机号还未注册，请您先注册为报哪好会员");
            } else {
                ToastUtil.showToast(this, "登录失败");
            }
        }
    }

    private final int handerNum = 1;
    /**
     * Shared between the timer thread, which counts down, and onMyClick, which resets it to 60;
     * volatile makes each side see the other's writes.
     */
    private volatile int count = 60;

    private void initTiming() {

        // Posts one tick per second carrying the current count as arg1, then decrements: the first
        // tick, after one second, carries 60 and the last carries 0, after which count becomes -1
        // and the loop ends.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (count >= 0) {
                    SystemClock.sleep(1000);
                    handler.obtainMessage(handerNum, count, 0).sendToTarget();
                    count--;
                }
            }
        }).start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String getCodeResult = (String) msg.obj;
                    processGetCode(getCodeResult);
                    break;
                case 10:
                    String parentLoginResult = (String) msg.obj;
                    processparentLogin(parentLoginResult);
                    judge();
                    break;
                case handerNum:
                    // Ticks 60 down to 1 keep the button disabled with a seconds label; tick 0
                    // enables it again, so a new countdown can only start after the old thread's
                    // final tick.
                    if (msg.arg1 <= 60 && msg.arg1 > 0) {
                        tv_send_message.setEnabled(false);
                        tv_send_message.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_send_message.setText(msg.arg1 + "s后获取");
                    } else if (msg.arg1 == 0) {
                        tv_send_message.setEnabled(true);
                        tv_send_message.setTextColor(getResources().getColor(R.color.text_color));
                        tv_send_message.setText("获取验证码");
                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_smsenter);
    }

    @Override
    protected void findView_AddListener() {
        mRegister = (TextView) findViewById(R.id.tv_register);
        mEnter = (TextView) findViewById(R.id.tv_enter);
        tv_send_message = (TextView) findViewById(R.id.tv_send_message);
        tv_login = (TextView) findViewById(R.id.tv_login);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        mRegister.setVisibility(View.VISIBLE);
        mRegister.setOnClickListener(this);
        tv_send_message.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        mEnter.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.sms_enter);
        mRegister.setText(R.string.register);

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                phone = et_phone.getText().toString();
                code = et_code.getText().toString();
                // The checks run in order and the first failure shows its toast and stops; the
                // code must be six characters and equal sysCode before any login request goes out.
                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                } else if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                } else if (CommonUtils.isEmity(code)) {
                    ToastUtil.showToast(getApplicationContext(), "验证码不能为空，请重新输入");
                } else if (code.length() != 6) {
                    ToastUtil.showToast(getApplicationContext(), "验证码长度有误,请重新输入");
                } else if (sysCode == null) {
                    ToastUtil.showToast(getApplicationContext(), "未获取验证码请重新获取");
                } else if (!sysCode.equals(code)) {
                    ToastUtil.showToast(getApplicationContext(), "验证码有误,请重新输入");
                } else {
                    loginEngie = new LoginEngie();
                    // Passes null as the second argument, logging in by phone and code alone.
                    loginEngie.parentLogin(handler, phone, null, code);
                    break;

                }
                break;
            case R.id.tv_send_message:
                phone = et_phone.getText().toString();
                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                } else if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                } else {
                    // Disabled at once, before the first tick, so a second tap cannot start
                    // another timer thread.
                    tv_send_message.setEnabled(false);
                    // Reset before the thread starts, since the thread reads count in its first
                    // loop test.
                    count = 60;
                    initTiming();
                    getCodeEngie = new GetCodeEngie();
                    getCodeEngie.getCode(handler, phone);
                    break;
                }
                break;
            case R.id.tv_enter:
                CommonUtils.launchActivity(this, EnterActivity.class);
                break;
            case R.id.tv_register:
                CommonUtils.launchActivity(this, RegisterActivity.class);
                break;

        }
    }

}
