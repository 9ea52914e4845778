/*
 * Lets the user enter a new phone number, request an SMS verification code for it, and submit the
 * change once the typed code equals the code returned by the server. Engine objects post their
 * JSON replies to the handler as message 0 (code request) or 9 (phone change). The handler parses
 * them and, on success, writes the new user id, token and login flag to config and opens the
 * person-info screen. A background thread runs a 60-second countdown that disables the send
 * button, and timingThread marks the current countdown so an older thread, or one outliving the
 * activity, stops.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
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
import com.solrolor.renteto_parents.ui.mine.activity.PersonInfoActivity;
import com.solrolor.renteto_parents.bean.CodeBean;
import com.solrolor.renteto_parents.bean.EditParentPhoneBean;
import com.solrolor.renteto_parents.engie.EditParentPhoneEngie;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

/**
 * 输入验证码并且提交
 */
public class ModifyNewPhoneActivity extends BaseActivity  implements View.OnFocusChangeListener{
    private TextView tv_send_message,tv_submit;
    private String phone ,code;
    private EditText et_code,et_phone;
    private GetCodeEngie getCodeEngie;
    private CodeBean codeBean;
    private String sysCode;
    private EditParentPhoneEngie editParentPhoneEngie;
    private EditParentPhoneBean editParentPhoneBean;
    private String status;
    private String id;
    /**
     * Seconds left on the countdown. The countdown thread decrements it and the handler reads it
     * on the main thread to set the button text.
     */
    private int count = 60;// 倒计时的计数器
    /**
     * Volatile so the countdown thread sees this cleared in onDestroy or replaced by a newer
     * initTiming call; it is the token that thread checks before each tick.
     */
    private volatile Thread timingThread;// 当前的倒计时线程
    private final int handerNum = 1;
    @SuppressWarnings("deprecation")
	private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String getCodeResult = (String) msg.obj;
                    processGetCode(getCodeResult);
                    break;
                case handerNum:
                    // 60秒内
                    if (count <= 60 && count > 0) {
                        tv_send_message.setEnabled(false);
                        tv_send_message.setTextColor(getResources()
                                .getColor(R.color.color_666666));
                        tv_send_message
                                .setBackgroundResource(R.drawable.getcode_button);
                        tv_send_message.setPadding(10, 0, 10, 0);
                        tv_send_message.setText(count + "s后获取");
                    } else if (count == 0) {// 60秒终止
                        tv_send_message.setEnabled(true);
                        tv_send_message.setTextColor(getResources()
                                .getColor(R.color.text_color));
                        tv_send_message.setPadding(10, 0, 10, 0);
                        tv_send_message.setText("获取验证码");
                    }
                    break;
                case 9:
                    String editParentPhoneResult  = (String) msg.obj;
                    processEditParentPhone(editParentPhoneResult);
                    // Runs right after parsing so it acts on the status value just stored.
                    judge();
                    break;
            }
        }
    };
    /*
     * 获取验证码
     */
    protected void processGetCode(String getCodeResult) {
        Gson gson = new Gson();
        // If the reply lacks a result object, sysCode keeps its previous value. If no code was
        // ever received it stays null, and submit then shows the "not fetched" toast.
        codeBean = gson.fromJson(getCodeResult, CodeBean.class);
        if (codeBean != null && codeBean.getResult() != null) {
            sysCode = codeBean.getResult().getVerify_code();
        }
    }
    /*
     * 解析修改手机号的结果
     */
    protected void processEditParentPhone(String editParentPhoneResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(editParentPhoneResult, BaseResult.class);
        // Parses the reply twice: first as BaseResult to read its status, then, only when that is
        // "true", as the full bean that carries the new id and token.
        if(baseResult.getStatus().equals("true")){
            editParentPhoneBean = gson.fromJson(editParentPhoneResult, EditParentPhoneBean.class);
            status = editParentPhoneBean.getStatus();
        }
        // Status ends up as the top-level status string. judge acts only on exactly "true" or
        // "false"; any other value shows nothing.
        status = baseResult.getStatus();
    }
    /*
     * 判断手机号码是否重复
     */
    private void judge() {
        if ("true".equals(status)) {
            //将修改手机号后更新的id和token写入本地
            MyConfig.saveEditParentPhoneInfo(this,editParentPhoneBean);
            MyConfig.setConfig(this, "config",
                    "userid", editParentPhoneBean.getResult().getId());
            MyConfig.setConfig(this, "config",
                    "token", editParentPhoneBean.getResult().getToken());
            MyConfig.setConfig(this, "config",
                    "isLogin", true);
            // Result code 112 reaches the caller if it started this activity for a result.
            setResult(112);
            ToastUtil.showToast(getApplicationContext(), "修改成功！");
            PersonInfoActivity.start(this);
        } else if ("false".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "手机号码已存在，修改失败！");
        }
    }
    /*
     * 创建倒计时线程
     */
    private void initTiming() {
        // 创建倒计时线程
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends a tick and then decrements, once per second. Starting from 60 that is 61
                // ticks (60 down to 0) before count reaches -1 and the loop ends.
                while (count >= 0) {
                    SystemClock.sleep(1000);// 睡眠1秒
                    synchronized (ModifyNewPhoneActivity.this) {
                        // A countdown replaced by a newer initTiming call, or cleared in
                        // onDestroy, returns here. The check and the decrement share one lock, so
                        // two threads never tick together.
                        if (timingThread != Thread.currentThread()) {
                            return;
                        }
                        handler.sendEmptyMessage(handerNum);
                        count--;// 记数器递减
                    }
                }
            }
        });
        // The reset and the handoff take the same lock the thread uses, so an old thread cannot
        // send a tick or decrement between them.
        synchronized (this) {
            count = 60;
            timingThread = thread;
        }
        thread.start();
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_new_phone);
    }

    @Override
    protected void findView_AddListener() {
        tv_send_message = (TextView) findViewById(R.id.tv_send_message);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_code = (EditText) findViewById(R.id.et_code);
        et_phone = (EditText) findViewById(R.id.et_phone);

        tv_send_message.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.modify_phone);
        SharedPreferences sharedPreferences = getSharedPreferences(
                "user_config", MODE_PRIVATE);
        // The default is the field's current value, which is null on first entry.
        id = sharedPreferences.getString("id",id);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit: // 提交
                phone = et_phone.getText().toString();
                code = et_code.getText().toString();
                // Checks run in order and the first failure shows a toast and sends nothing. The
                // code must be exactly six characters and equal to sysCode before the change
                // request is made.
                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                }else if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                }else if (CommonUtils.isEmity(code)) {
                    ToastUtil.showToast(getApplicationContext(), "验证码不能为空，请重新输入");
                }else if (code.length() != 6){
                    ToastUtil.showToast(getApplicationContext(),"验证码长度有误,请重新输入");
                }else if(sysCode ==null){
                    ToastUtil.showToast(getApplicationContext(),"未获取验证码请重新获取");
                }else if(!sysCode.equals(code)){
                    ToastUtil.showToast(getApplicationContext(),"验证码有误,请重新输入");
                }else{
                    editParentPhoneEngie = new EditParentPhoneEngie();
                    editParentPhoneEngie.editParentPhone(handler,id,phone,code);
                }
                break;
            case R.id.tv_send_message: // 发送验证码
                phone = et_phone.getText().toString();
                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                }else if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                } else {
                    // The countdown starts before the code request, whatever that request's
                    // outcome turns out to be.
                    count = 60;
                    initTiming();
                    getCodeEngie = new GetCodeEngie();
                    getCodeEngie.getCode(handler, phone);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the token makes the countdown thread return on its next wake-up. Removing
        // queued ticks stops handleMessage from updating views after destroy.
        synchronized (this) {
            timingThread = null;
            handler.removeMessages(handerNum);
        }
        super.onDestroy();
    }
    /*
     * 手机号码为空和格式判断
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_phone: // 手机号码框
                if (!hasFocus) { // 失去焦点
                    // 手机号码是否为空
                    if (CommonUtils.isEmity(et_phone.getText().toString())) {
                        ToastUtil.showToast(getApplicationContext(), "手机号不能为空");
                    }
                    // 手机号格式
                    if (!DataValidator.isMobilePhone(phone)) {
                        ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                    }
                }
                break;
            default:
                break;
        }
    }
}
