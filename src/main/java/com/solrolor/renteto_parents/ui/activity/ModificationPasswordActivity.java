/*
 * Lets the parent set a new app password after proving control of the phone number saved in
 * preferences with a verification code. Network requests run through the engine classes and report
 * back to one Handler, which also drives a 60-second resend countdown fed by a background thread.
 * The code reply stores the expected code in sysCode. Submit checks the typed code against it
 * locally before sending the new password. The edit reply then decides whether to save the result,
 * return 112 to the caller and close.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.solrolor.renteto_parents.bean.EditParentPwdBean;
import com.solrolor.renteto_parents.engie.EditParentPwdEngie;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

/**
 * 给 app 设置个新密码，之和原密码并没太大关系。
 * 先获取验证码，然后修改密码。
 */
public class ModificationPasswordActivity extends BaseActivity {
    /**
     * Seconds left before another code may be requested. The timer thread and the click handler
     * write it, and the Handler reads it on its own thread. Each code request resets it to 60.
     */
    private int count = 60;
    private GetCodeEngie getCodeEngie;
    private EditParentPwdEngie editParentPwdEngie;
    private EditParentPwdBean editParentPwdBean;
    private CodeBean codeBean;
    private EditText et_password;
    private EditText et_getcode;
    private TextView tv_send_message;
    private TextView tv_submit;
    private TextView tv_phonenumber;
    private String phone;
    private String code;
    private String password;
    /**
     * Code taken from the last code reply. It stays null until a reply with a result arrives, and
     * while null it blocks submit.
     */
    private String sysCode;
    /**
     * "true" or "false" from the edit reply. Any other value, including null, makes judge do
     * nothing.
     */
    private String status;
    /**
     * The what value for countdown ticks. It is kept apart from 0 (code reply) and 8 (edit reply)
     * in the handler switch.
     */
    private final int handerNum = 1;
    /**
     * sysCode changes only when both the bean and its result are present, so a reply without a
     * result keeps any earlier code.
     */
    protected void processGetCode(String getCodeResult) {
        Gson gson = new Gson();
        codeBean = gson.fromJson(getCodeResult, CodeBean.class);
        if (codeBean != null && codeBean.getResult() != null) {
            sysCode = codeBean.getResult().getVerify_code();
        }
    }

    /**
     * The generic BaseResult is read first. Only on "true" is the full EditParentPwdBean parsed,
     * so judge has a bean to save. The final status always comes from the base result.
     */
    protected void processEditParentPwd(String editParentPwdResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(editParentPwdResult, BaseResult.class);
        if (baseResult.getStatus().equals("true")) {
            editParentPwdBean = gson.fromJson(editParentPwdResult, EditParentPwdBean.class);
            status = editParentPwdBean.getStatus();
        }
        status = baseResult.getStatus();
    }

    /**
     * Must run after processEditParentPwd, because it acts on the status that call just set.
     */
    private void judge() {
        if ("true".equals(status)) {
            MyConfig.saveEditParentPwdInfo(ModificationPasswordActivity.this, editParentPwdBean);
            setResult(112);
            ToastUtil.showToast(getApplicationContext(), "设置成功，请牢记您的新密码！");
            finish();
        } else if ("false".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "修改失败！");
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that creates the
     * activity. Ticks posted from the timer thread therefore become view changes there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String getCodeResult;
            String editParentPwdResult;
            switch (msg.what) {
                //发送验证码
                case 0:
                    getCodeResult = (String) msg.obj;
                    processGetCode(getCodeResult);
                    break;
                case 8: {
                    editParentPwdResult = (String) msg.obj;
                    processEditParentPwd(editParentPwdResult);
                    judge();
                    break;
                }

                case handerNum: {
                    // From 60 down to 1 the button stays disabled and shows the number, for
                    // example "42s后获取". At 0 it is enabled again with its normal label. The -1
                    // left after the loop matches neither branch.
                    if (count <= 60 && count > 0) {
                        tv_send_message.setEnabled(false);
                        tv_send_message.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_send_message.setBackgroundResource(R.drawable.getcode_button);
                        tv_send_message.setPadding(10, 0, 10, 0);
                        tv_send_message.setText(count + "s后获取");
                    } else if (count == 0) {
                        tv_send_message.setEnabled(true);
                        tv_send_message.setTextColor(getResources().getColor(R.color.text_color));
                        tv_send_message.setPadding(10, 0, 10, 0);
                        tv_send_message.setText("获取验证码");
                    }
                }
                break;
            }
        }

        ;
    };

    private void initTiming() {

        // Each pass sleeps one second, posts a tick, then decrements. The first tick arrives a
        // second after the tap, the last is posted at count 0, and count finishes at -1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (count>= 0) {
                    SystemClock.sleep(1000);
                    handler.sendEmptyMessage(handerNum);
                    --count;
                }
            }
        }).start();
    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_modificationpassword);
    }

    @Override
    protected void findView_AddListener() {
        tv_send_message = (TextView) findViewById(R.id.tv_send_message);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_password = (EditText) findViewById(R.id.et_password);
        et_getcode = (EditText) findViewById(R.id.et_getcode);
        tv_send_message.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    @Override
    protected void prepareData() {
        setTitle(R.string.modify_password);
        SharedPreferences sharedPreferences = getSharedPreferences("user_config",
                Context.MODE_PRIVATE);
        // The default is the field's current value, which is null when the screen first opens.
        phone = sharedPreferences.getString("phone", phone);
        // Masks the middle digits: "12345678901" becomes "123****8901". The stored phone must have
        // at least seven characters for both substrings.
        String subPhone = new StringBuilder(phone.substring(0, 3)).append("****").append(phone.substring(7, phone.length())).toString();
        tv_phonenumber.setText(subPhone);

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                code = et_getcode.getText().toString();
                password = et_password.getText().toString();
                // The checks stop at the first failure, so each tap shows at most one toast and
                // sends nothing until every check passes.
                if (CommonUtils.isEmity(code)) {
                    ToastUtil.showToast(this, "验证码不能为空,请重新输入");
                }else if (code.length() != 6) {
                    ToastUtil.showToast(getApplicationContext(), "验证码长度有误,请重新输入");
                }else if (sysCode == null) {
                    ToastUtil.showToast(getApplicationContext(), "未获取验证码请重新获取");
                }else if (!sysCode.equals(code)) {
                    ToastUtil.showToast(getApplicationContext(), "验证码有误,请重新输入");
                }
                else if (CommonUtils.isEmity(password)) {
                    ToastUtil.showToast(this, "密码不能为空,请重新输入");
                } else if (!DataValidator.IsPassword(password)) {
                    ToastUtil.showToast(this, "输入的密码不符合规范,密码应由英文字母与数字组成且长度为8到20位，请检查后重新输入");
                } else {
                    // The handler's case 8 parses the reply to this request and then calls judge.
                    editParentPwdEngie = new EditParentPwdEngie();
                    editParentPwdEngie.editParentPwd(handler, password, phone, code);

                }
                break;

            case R.id.tv_send_message:
                // Disabled at once so the button cannot be tapped again before the first tick
                // arrives. Only the tick at count 0 enables it again.
                tv_send_message.setEnabled(false);
                count = 60;
                initTiming();
                getCodeEngie = new GetCodeEngie();
                getCodeEngie.getCode(handler, phone);
                break;

        }

    }

    @Override
    protected void back() {
        finish();
    }
}
