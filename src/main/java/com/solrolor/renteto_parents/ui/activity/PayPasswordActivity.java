/*
 * Verifies the user by SMS code before they can set a payment password. prepareData reads the
 * stored phone number from the "user_config" preferences and shows it masked. Tapping send
 * disables the button, starts a one-second countdown thread and asks GetCodeEngie for a code; the
 * reply reaches the handler and is kept in sysCode. Tapping next checks the typed code against
 * sysCode and opens SetPayPasswordActivity only on a match. The countdown thread and the handler
 * share count, which the handler reads to redraw the button.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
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
import com.solrolor.renteto_parents.bean.CodeBean;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;

public class PayPasswordActivity extends BaseActivity {

	private TextView tv_next;
	private TextView tv_phonenumber;
	private TextView tv_send_message;
	private EditText et_getcode;
	/**
	 * Seconds left before another code may be requested; reset to 60 on each send and decremented
	 * by the timer thread.
	 */
	private int count = 60;
	// 用于获取手机验证码的实例
	private GetCodeEngie getCodeEngie;
	// 验证码
	private String code;
	// 手机号
	private String phone;

	private CodeBean codeBean;
	/**
	 * Code issued by the server; it stays null until a reply with a result arrives, and the next
	 * button checks for that.
	 */
	private String sysCode;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_paypassword);
	}

	@Override
	protected void findView_AddListener() {
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tv_send_message = (TextView) findViewById(R.id.tv_send_message);
		et_getcode = (EditText) findViewById(R.id.et_getcode);

		tv_next.setOnClickListener(this);
		tv_send_message.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.set_paypassword);
		// 获取手机号码
        SharedPreferences sharedPreferences = getSharedPreferences(
                "user_config", Context.MODE_PRIVATE);

        phone = sharedPreferences.getString("phone", phone);
        // Keeps the first three characters and everything from index 7 on, so 13812345678 is shown
        // as 138****5678.
        String maskNumber = phone.substring(0, 3) + "****"
                + phone.substring(7, phone.length());
        tv_phonenumber.setText(maskNumber);
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_message:
			// 获取验证码
			tv_send_message.setEnabled(false);
			// The button is disabled before the timer starts, so another tap cannot start a second
			// timer thread until the handler re-enables it.
			count = 60;
			initTiming();
			getCodeEngie = new GetCodeEngie();
			getCodeEngie.getCode(handler, phone);
			break;
		case R.id.tv_next:
			// The checks run in order: not empty, exactly six characters, a code has been
			// received, then equality. Each failure shows a toast and keeps the user on this page.
			code = et_getcode.getText().toString();
			// 判断输入的验证码是否正确
			if (CommonUtils.isEmity(code)) {
				ToastUtil.showToast(this, "验证码不能为空,请重新输入");
				return;
			}
			// 判断验证码长度
			if (code.length() != 6) {
				ToastUtil.showToast(getApplicationContext(), "验证码长度有误,请重新输入");
				return;
			}
			if (sysCode == null) {
				ToastUtil.showToast(getApplicationContext(), "未获取验证码请重新获取");
				return;
			}
			if (!sysCode.equals(code)) {
				ToastUtil.showToast(getApplicationContext(), "验证码有误,请重新输入");
				return;
			}
			CommonUtils.launchActivity(this, SetPayPasswordActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * 获取验证码的操作
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String getCodeResult = (String) msg.obj;
				processGetCode(getCodeResult);
				break;
			// 计时器60
			case handerNum:
				// While 1 to 60 seconds remain, the button stays disabled and shows the count,
				// e.g. "45s后获取". When the handler reads count as 0, it re-enables the button and
				// restores its label and color.
				if (count <= 60 && count > 0) {
					tv_send_message.setEnabled(false);
					tv_send_message.setTextColor(getResources().getColor(
							R.color.color_666666));
					tv_send_message
							.setBackgroundResource(R.drawable.getcode_button);
					tv_send_message.setPadding(10, 0, 10, 0);
					tv_send_message.setText(count + "s后获取");
				} else if (count == 0) {
					tv_send_message.setEnabled(true);
					tv_send_message.setTextColor(getResources().getColor(
							R.color.text_color));
					tv_send_message.setPadding(10, 0, 10, 0);
					tv_send_message.setText("获取验证码");
				}
				break;

			default:
				break;
			}
		}

	};
	/**
	 * A final int with a constant initializer is a compile-time constant, which lets the switch
	 * above use it as a case label even though it is declared later.
	 */
	private final int handerNum = 1;

	protected void processGetCode(String getCodeResult) {
		Gson gson = new Gson();
		// sysCode is updated only for a non-null bean with a non-null result, so a reply without a
		// result leaves any earlier code in place.
		codeBean = gson.fromJson(getCodeResult, CodeBean.class);
		if (codeBean != null && codeBean.getResult() != null) {
			sysCode = codeBean.getResult().getVerify_code();
		}
	}


	/**
	 * 计时
	 */
	private void initTiming() {
		new Thread(new Runnable() {

			public void run() {
				// Each pass sleeps one second, posts a tick to the handler, then decrements.
				// Starting from 60, this posts 61 ticks and stops once count reaches -1.
				while (count >= 0) {
					SystemClock.sleep(1000);
					handler.sendEmptyMessage(handerNum);
					// 减少秒数
					count -= 1;
				}
			}
		}).start();
	}

}
