/*
 * Registers a parent account with a phone number and an SMS code. Sending a code first validates
 * the phone, then starts a 60-second countdown thread and asks GetCodeEngie for a code. The code
 * reply, the timer ticks and the registration reply all arrive through one handler, which tells
 * them apart by msg.what. The submit tap validates the phone, compares the code with the
 * server-issued sysCode, checks the agreement box, and then calls RegisterEngie. The reply is
 * parsed into status and msg, and judge() saves login data and opens MainActivity on success, or
 * sends an already-registered number to EnterActivity.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.CodeBean;
import com.solrolor.renteto_parents.bean.RegisterBean;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.engie.RegisterEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

public class RegisterActivity extends BaseActivity implements
		View.OnFocusChangeListener {

	private TextView tv_register;
	private TextView tv_send_message;
	private TextView tv_login;
	private TextView tv_service_agreement;
	private ImageView im_back;
	private CheckBox mSelectBox;
	private EditText et_register_phone;
	private EditText et_register_code;
	// 用于判断状态是否成功
	private String status;

	// 判断提示信息字符串
	private String msg;
	// 自定义计时的计数器
	private int count = 60;
	// 用于获取手机验证码的实例
	private GetCodeEngie getCodeEngie;
	// 用于手机号注册地实例
	private RegisterEngie registerEngie;
	// 手机号
	private String phone;
	// 验证码
	private String code;

	private CodeBean codeBean;
	/**
	 * Code returned by the server, compared locally with the typed code; null until a reply with a
	 * result arrives.
	 */
	private String sysCode;
	/**
	 * Parsed only when the reply status is "true"; judge reads login info, the parent id and the
	 * token from it.
	 */
	private RegisterBean registerBean;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_register_old);
	}

	@Override
	protected void findView_AddListener() {
		mSelectBox = (CheckBox) findViewById(R.id.cb_select_box);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_send_message = (TextView) findViewById(R.id.tv_send_message);
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_service_agreement = (TextView) findViewById(R.id.tv_service_agreement);
		im_back = (ImageView) findViewById(R.id.im_back);
		et_register_phone = (EditText) findViewById(R.id.et_register_phone);
		et_register_code = (EditText) findViewById(R.id.et_register_code);

		// The agreement box starts checked, so the agreement check passes unless the user unchecks
		// it.
		mSelectBox.setChecked(true);
		im_back.setVisibility(View.GONE);
		// tv_register is shown here and given the login label in prepareData; tapping it opens
		// EnterActivity.
		tv_register.setVisibility(View.VISIBLE);
		tv_register.setOnClickListener(this);
		tv_service_agreement.setOnClickListener(this);
		tv_send_message.setOnClickListener(this);
		tv_login.setOnClickListener(this);

	}



	@Override
	protected void prepareData() {
		setTitle(R.string.register);
		tv_register.setText(R.string.login);
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			// Checks run in order and stop at the first failure with a toast: phone not empty,
			// phone valid, code not empty, code exactly six characters, a code was received, code
			// equals sysCode, agreement checked. Only then is a registration request sent.
			phone = et_register_phone.getText().toString();
			code = et_register_code.getText().toString();
			// 判断手机号是否正确
			if (CommonUtils.isEmity(phone)) {
				ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
				return;
			}
			if (!DataValidator.isMobilePhone(phone)) {
				ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
				return;
			}
			// 判断输入的验证码是否正确
			if (CommonUtils.isEmity(code)) {
				ToastUtil.showToast(getApplicationContext(), "验证码不能为空，请重新输入");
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
			if (!mSelectBox.isChecked()) {
				ToastUtil.showToast(getApplicationContext(), "请同意用户服务协议");
				return;
			}
			registerEngie = new RegisterEngie();
			registerEngie.addParent(handler, phone, null, UrlConstant.PACKEY,
					code);
			break;
		case R.id.tv_send_message:
			phone = et_register_phone.getText().toString();
			// 判断手机号是否正确
			if (CommonUtils.isEmity(phone)) {
				ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
				return;
			}
			if (!DataValidator.isMobilePhone(phone)) {
				ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
				return;
			}
			// 获取验证码
			count = 60;
			// A code is requested only after the phone passes both checks. count is reset to 60
			// before the timer starts, so a new request restarts the countdown from the beginning.
			tv_send_message.setEnabled(false);
			initTiming();
			getCodeEngie = new GetCodeEngie();
			getCodeEngie.getCode(handler, phone);
			break;
		case R.id.cb_select_box:
			mSelectBox.setChecked(true);
			break;
		case R.id.tv_service_agreement:
			// The service agreement opens inside the app in WebClientActivity, titled with the
			// protocol string.
			WebClientActivity.start(RegisterActivity.this, getString(R.string.title_protocol), "http://m.parents-portal.example/Articles/agreement/status:app", false);
			break;
		case R.id.tv_register:
			CommonUtils.launchActivity(this, EnterActivity.class);
			break;
		default:
			break;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		// et_register_phone获取焦点和失去焦点
		case R.id.et_register_phone:
			// Runs only when the phone field loses focus, not while the user is typing.
			if (!hasFocus) {
				if (CommonUtils.isEmity(et_register_phone.getText().toString())) {
					ToastUtil.showToast(getApplicationContext(), "手机号不能为空");
				}

				if (!DataValidator.isMobilePhone(phone)) {
					ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 获取验证码的操作
	 */
	private Handler handler = new Handler() {

		// Inside this method, msg refers to the Message parameter, which hides the msg field; the
		// field is set only in processaddParent.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String getCodeResult = (String) msg.obj;
				processGetCode(getCodeResult);
				break;
			// 计时器60
			case handerNum:
				// Same countdown display as the payment password screen, without the background
				// and padding changes.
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
			// 获取登录注册中的数据
			case 6:
				String addParentResult = (String) msg.obj;
				// Parsing must come before judge, because judge reads the status, msg and
				// registerBean fields this call sets.
				processaddParent(addParentResult);
				// 注册成功后跳转
				judge();
				break;
			default:
				break;
			}
		}

	};
	private final int handerNum = 1;

	protected void processGetCode(String getCodeResult) {
		Gson gson = new Gson();
		codeBean = gson.fromJson(getCodeResult, CodeBean.class);
		if (codeBean != null && codeBean.getResult() != null) {
			sysCode = codeBean.getResult().getVerify_code();
		}
	}

	protected void processaddParent(String addParentResult) {
		Gson gson = new Gson();
		BaseResult baseResult = gson.fromJson(addParentResult, BaseResult.class);
		// A RegisterBean is parsed from the same JSON only when the status is "true", so
		// registerBean holds data only after a successful reply.
		if (baseResult.getStatus().equals("true")) {
			registerBean = gson.fromJson(addParentResult, RegisterBean.class);
			status = registerBean.getStatus();
		}
		// 判断登录状态
		status = baseResult.getStatus();
		// status always ends up as the BaseResult status, whichever branch ran above.
		msg = baseResult.getMsg();
	}

	// 通过状态进行判断并进行跳转页面
	private void judge() {
		// On success: saves the bean through MyConfig, stores the parent id as userid and the
		// token under "config", sets isLogin, and writes the phone to "user_config" under "phone",
		// the key PayPasswordActivity reads to show the masked number.
		if ("true".equals(status)) {

			MyConfig.saveLoginInfo(this, registerBean);
			MyConfig.setConfig(this, "config", "userid", registerBean
					.getResult().getParent_id());
			MyConfig.setConfig(this, "config", "token", registerBean
					.getResult().getToken());
			// 设置保存登录状态
			MyConfig.setConfig(this, "config", "isLogin", true);

			// 获取手机号码
			SharedPreferences sharedPreferences = getSharedPreferences(
					"user_config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("phone", phone);
			// commit() writes synchronously, so the phone number is saved before MainActivity
			// starts.
			editor.commit();
			// 设置相应的信息
			this.setResult(112);
			// 成功了要回主界面
			ToastUtil.showToast(getApplicationContext(), "注册成功！");
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if ("false".equals(status)) {
			// 判断是否手机号已注册
			if ("USER_CENTER_045".equals(msg)) {
				// For this server message code, the number counts as already registered: this
				// screen finishes and EnterActivity opens. Any other "false" reply only shows a
				// failure toast, and a status that is neither "true" nor "false" does nothing.
				ToastUtil.showToast(this, "该手机号已注册，请您直接登录");
				finish();
				CommonUtils.launchActivity(this, EnterActivity.class);
			} else {
				ToastUtil.showToast(this, "注册失败");
			}

		}
	}

	/**
	 * 计时的方法
	 */
	private void initTiming() {
		new Thread(new Runnable() {

			public void run() {
				// Same loop as the payment password screen: sleep one second, post a tick,
				// decrement. Starting from 60, it posts 61 ticks.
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
