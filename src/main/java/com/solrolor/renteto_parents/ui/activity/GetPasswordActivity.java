/*
 * Lets a user reset the password for the phone number passed in the launching intent. One tap
 * requests a verification code and starts a 60-second resend countdown, and another tap checks the
 * typed code and password and sends the reset request. Network replies and countdown ticks all
 * reach one Handler on the main thread, which parses the JSON into sysCode or status. Submit
 * compares the input against sysCode, so a code must have been requested and its reply parsed
 * before a submit can pass the checks.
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
import com.solrolor.renteto_parents.bean.RetrieveParentPwdBean;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.engie.RetrieveParentPwdEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.ToastUtil;

public class GetPasswordActivity extends BaseActivity {

	private GetCodeEngie getCodeEngie;
	private TextView tv_send_message;
	private TextView tv_submit;
	private EditText et_code;
	private EditText et_password;
	private String phone;
	private String code;
	private String sysCode;
	private String password;
	private CodeBean codeBean;
	private RetrieveParentPwdEngie retrieveParentPwdEngie;
	private RetrieveParentPwdBean retrieveParentPwdBean;
	private String status;
	/**
	 * Seconds left on the resend countdown. The timer thread writes it, the handler reads it, and
	 * each send tap resets it to 60.
	 */
	private int count = 60;
	/**
	 * Message what for a countdown tick. As a constant it can serve as a case label beside the
	 * reply codes 0 and 7.
	 */
	private final int handerNum = 1;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_getpassword);
	}

	@Override
	protected void findView_AddListener() {
		tv_send_message = (TextView) findViewById(R.id.tv_send_message);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_send_message.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.modify_password);
		Intent intent = getIntent();
		// getExtras() is expected to be non-null and to hold a "phone" extra. The value is used
		// for both the code request and the reset.
		phone = intent.getExtras().getString("phone");
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			code = et_code.getText().toString();
			password = et_password.getText().toString();
			// Checks run in order and stop at the first failure with a toast. Only when all of
			// them pass is the reset request sent, carrying phone and password but not the code.
			if (CommonUtils.isEmity(code)) {
				ToastUtil.showToast(getApplicationContext(), "验证码不能为空，请重新输入");
			} else if (code.length() != 6) {
				ToastUtil.showToast(getApplicationContext(), "验证码长度有误,请重新输入");
			} else if (sysCode == null) {
				ToastUtil.showToast(getApplicationContext(), "未获取验证码请重新获取");
			} else if (!sysCode.equals(code)) {
				ToastUtil.showToast(getApplicationContext(), "验证码有误,请重新输入");
			} else if (CommonUtils.isEmity(password)) {
				ToastUtil.showToast(getApplicationContext(), "密码不能为空，请重新输入");
			} else if (!DataValidator.IsPassword(password)) {
				ToastUtil.showToast(this,
						"输入的密码不符合规范,密码应由英文字母与数字组成且长度为8到20位，请检查后重新输入");
			} else {
				retrieveParentPwdEngie = new RetrieveParentPwdEngie();
				retrieveParentPwdEngie.retrieveParentPwd(handler, phone,
						password);
			}
			break;
		case R.id.tv_send_message:
			// The button is disabled before the countdown starts, so another tap cannot start a
			// second timer thread while one is running.
			tv_send_message.setEnabled(false);
			count = 60;
			initTiming();
			getCodeEngie = new GetCodeEngie();
			getCodeEngie.getCode(handler, phone);
			break;
		}
	}

	protected void processGetCode(String getCodeResult) {
		Gson gson = new Gson();
		// If the reply has no result, sysCode keeps its previous value, which can be null.
		codeBean = gson.fromJson(getCodeResult, CodeBean.class);
		if (codeBean != null && codeBean.getResult() != null) {
			sysCode = codeBean.getResult().getVerify_code();
		}
	}

	protected void processaddRetrieveParentPwd(String retrieveParentPwdResult) {
		Gson gson = new Gson();
		BaseResult baseResult = gson.fromJson(retrieveParentPwdResult,
				BaseResult.class);
		// status ends up as the base status either way, because the assignment after the if
		// overwrites whatever the bean gave.
		if (baseResult.getStatus().equals("true")) {
			retrieveParentPwdBean = gson.fromJson(retrieveParentPwdResult,
					RetrieveParentPwdBean.class);
			status = retrieveParentPwdBean.getStatus();
		}
		status = baseResult.getStatus();
	}

	private void judge() {
		// Only the exact strings "true" and "false" produce feedback. Any other status, including
		// null, leaves the screen unchanged.
		if ("true".equals(status)) {
			setResult(112);
			ToastUtil.showToast(getApplicationContext(), "找回成功，请牢记您的新密码！");
			Intent intent = new Intent(this, EnterActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if ("false".equals(status)) {
			ToastUtil.showToast(getApplicationContext(), "修改失败！");
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String getCodeResult = (String) msg.obj;
				processGetCode(getCodeResult);
				break;
			case 7:
				String retrieveParentPwdResult = (String) msg.obj;
				processaddRetrieveParentPwd(retrieveParentPwdResult);
				judge();
				break;
			case handerNum:
				// count is read when the message is handled. While it is 1 to 60 the button shows
				// the seconds left in grey, and at 0 it is re-enabled with its default label.
				if (count <= 60 && count > 0) {
					tv_send_message.setEnabled(false);
					tv_send_message.setTextColor(getResources().getColor(
							R.color.color_666666));
					tv_send_message.setText(count + "s后获取");
				} else if (count == 0) {
					tv_send_message.setEnabled(true);
					tv_send_message.setTextColor(getResources().getColor(
							R.color.text_color));
					tv_send_message.setText("获取验证码");
				}
				break;
			}
		};
	};

	private void initTiming() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Starting at 60, the loop posts one tick per second and then decrements, giving
				// 61 ticks (count 60 down to 0) before count reaches -1 and the thread ends. The
				// last tick re-enables the button.
				while (count >= 0) {
					SystemClock.sleep(1000);
					handler.sendEmptyMessage(handerNum);
					count--;
				}
			}
		}).start();
	}
}
