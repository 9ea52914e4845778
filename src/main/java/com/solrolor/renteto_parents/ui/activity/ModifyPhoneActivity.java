/*
 * Verifies the user's current phone number before it can be changed. It shows the number masked,
 * requests a verification code for it, and opens the new-number screen once the typed code equals
 * the code in the server reply. The reply arrives on the handler as message 0 and sets sysCode.
 * Each tap on send starts a countdown thread that posts one tick per second as message 1 to drive
 * the button text.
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
import com.solrolor.renteto_parents.bean.CodeBean;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;

/**
 * 修改手机号,验证原手机号
 */
public class ModifyPhoneActivity extends BaseActivity {
    private TextView tv_send_message,tv_next,tv_phonenumber;
    private String phone,code;
    private EditText et_getcode;
    private GetCodeEngie getCodeEngie;
    private CodeBean codeBean;
    private String sysCode;
    /**
     * Shared with the countdown threads and reset to 60 on each send.
     */
    private int count = 60;// 倒计时的计数器
    private final int handerNum = 1;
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

            }
        }
    };
    /*
     * 获取验证码
     */
    protected void processGetCode(String getCodeResult) {
        Gson gson = new Gson();
        codeBean = gson.fromJson(getCodeResult, CodeBean.class);
        if (codeBean != null && codeBean.getResult() != null) {
            // If the reply has no result object, sysCode keeps its previous value.
            sysCode = codeBean.getResult().getVerify_code();
        }
    }
    /*
     * 创建倒计时线程
     */
    private void initTiming() {
        // 创建倒计时线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs until count drops below zero, posting a tick before each decrement. The
                // final tick, at 0, re-enables the button.
                while (count >= 0) {
                    SystemClock.sleep(1000);// 睡眠1秒
                    handler.sendEmptyMessage(handerNum);
                    count--;// 记数器递减
                }
            }
        }).start();
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_phone_old);
    }

    @Override
    protected void findView_AddListener() {
        setTitle(R.string.modify_phone);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        tv_send_message = (TextView) findViewById(R.id.tv_send_message);
        et_getcode = (EditText) findViewById(R.id.et_getcode);

        tv_next.setOnClickListener(this);
        tv_send_message.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.modify_phone);
        Intent intent = getIntent();
        // Needs a "phone" extra of at least seven characters. Masking keeps the first three and
        // everything from index 7, so 13812345678 becomes 138****5678.
        phone = intent.getExtras().getString("phone");
        String maskNumber =phone.substring(0,3)+"****"+phone.substring(7,phone.length());
        tv_phonenumber.setText(maskNumber);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_message:  // 发送验证码
                // Disabled at once because a disabled view takes no clicks, so repeated taps
                // before the first tick do nothing.
                tv_send_message.setEnabled(false);
                count = 60;
                initTiming();
                getCodeEngie = new GetCodeEngie();
                getCodeEngie.getCode(handler,phone);
                break;
            case R.id.tv_next:  //下一步
                code = et_getcode.getText().toString();
                // Same order as the new-number screen: non-empty, six characters, a code already
                // received, then an exact match with sysCode.
                if (CommonUtils.isEmity(code)) {
                    ToastUtil.showToast(this, "验证码不能为空,请重新输入");
                }else if (code.length() != 6){
                    ToastUtil.showToast(getApplicationContext(),"验证码长度有误,请重新输入");
                }else if(sysCode ==null){
                    ToastUtil.showToast(getApplicationContext(),"未获取验证码请重新获取");
                }else if(!sysCode.equals(code)){
                    ToastUtil.showToast(getApplicationContext(),"验证码有误,请重新输入");
                }else{
                    // Opens the new-number screen with no extras.
                    CommonUtils.launchActivity(this, ModifyNewPhoneActivity.class);
                }
                break;
        }

    }

}
