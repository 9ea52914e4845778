/*
 * Runs the password login screen: it checks the typed phone number and password, sends them
 * through LoginEngie, and takes the reply back on a Handler as a message with what 10. That reply
 * flows through processparentLogin, which sets the status and parentLoginBean fields, then
 * dismissProgressDialog, then judge, which on success stores the login data in MyConfig, sets
 * result 112 and finishes. The phone field is written at click time and read again when the reply
 * arrives. Other links on the screen open the register, password-recovery and SMS-login screens.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.ParentLoginBean;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.engie.LoginEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

public class EnterActivity extends BaseActivity {

	
	private TextView mFindPassword;
	private TextView mRegister;
	private TextView mSmsEnter;
	private TextView mTvLogin;
	private EditText et_phonenumber;
	private EditText et_password;
	private String phone;
	private String password;
	private LoginEngie loginEngie;
	private ParentLoginBean parentLoginBean;
	private String status;
	protected LoadingDialog loadingDialog;
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// login response delivered by LoginEngie
			case 10:
				// The reply body arrives in msg.obj as JSON text.
				String parentLoginResult = (String) msg.obj;
				processparentLogin(parentLoginResult);
				// The dialog is closed before judge, because judge may call finish on success.
				dismissProgressDialog();
				judge();
				break;

			default:
				break;
			}

		};
	};
	
	/**
	 * Parses the same text twice with Gson: first as BaseResult to read the status, then as
	 * ParentLoginBean for the result data. If the input is null or not parseable, status stays
	 * null and the failure toast is shown here; judge then adds nothing.
	 */
	protected void processparentLogin(String parentLoginResult) {
		Gson gson=new Gson();
		// Resetting status keeps a value from an earlier attempt from carrying into this reply.
		status=null;
		try {
			BaseResult baseResult=gson.fromJson(parentLoginResult, BaseResult.class);
			if(baseResult!=null&&"true".equals(baseResult.getStatus())){
				parentLoginBean=gson.fromJson(parentLoginResult, ParentLoginBean.class);
				status=parentLoginBean.getStatus();
			}
			// status ends as the BaseResult status, or null when the reply cannot be read; parentLoginBean
			// is parsed only when that status is "true", which is also the only case in which judge() reads it.
			status=baseResult==null?null:baseResult.getStatus();
		} catch (JsonParseException e) {
			status=null;
		}
		if(status==null){
			ToastUtil.showToast(getApplicationContext(), "登录失败！");
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_enter);
		getWindow().setBackgroundDrawable(null); 
	}

	@Override
	protected void findView_AddListener() {
		mRegister = (TextView) findViewById(R.id.tv_register);
		mFindPassword = (TextView) findViewById(R.id.tv_findpassword);
		mSmsEnter = (TextView) findViewById(R.id.tv_smsenter);
		mTvLogin = (TextView) findViewById(R.id.tv_login);
		et_phonenumber=(EditText) findViewById(R.id.et_phonenumber);
		et_password=(EditText) findViewById(R.id.et_password);
		
		mRegister.setVisibility(View.VISIBLE);

		mRegister.setOnClickListener(this);
		mFindPassword.setOnClickListener(this);
		mSmsEnter.setOnClickListener(this);
		mTvLogin.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.password_login);
		mRegister.setText(R.string.register);
	}

	/**
	 * On "true", the user id and token come from the bean parsed from the same reply, and the
	 * phone is saved in a separate "user_config" file. On "false", a wrong-password toast is
	 * shown. A null status was already reported earlier, and any other value is ignored.
	 */
	protected void judge() {
		if ("true".equals(status)) {
			MyConfig.saveParentLoginInfo(this, parentLoginBean);
			MyConfig.setConfig(this, "config", "userid", parentLoginBean.getResult().getId());
			MyConfig.setConfig(this, "config", "token", parentLoginBean.getResult().getToken());
			MyConfig.setConfig(this, "config", "isLogin", true);
			MyConfig.setConfig(this, "user_config", "phone", phone);
			setResult(112);
			ToastUtil.showToast(getApplicationContext(), "登录成功！");
			finish();
		} else if ("false".equals(status)) {
			ToastUtil.showToast(getApplicationContext(), "密码错误，登录失败！");
		}
		
	}
	
	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:
			CommonUtils.launchActivity(this, RegisterActivity.class);
			break;
		case R.id.tv_findpassword:
			CommonUtils.launchActivity(this, VerificationCodeActivity.class);
			break;
		case R.id.tv_smsenter:
			CommonUtils.launchActivity(this,SmsEnterActivity.class);
			break;
		case R.id.tv_login:
			
			phone = et_phonenumber.getText().toString();
			password = et_password.getText().toString();
			// Checks run in order: empty phone, phone format, empty password. Only the first
			// failure shows a toast, and in that case no request is sent.
			if(CommonUtils.isEmity(phone)){
				ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
			}
			else if(!DataValidator.isMobilePhone(phone)){
				ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
			}else if(CommonUtils.isEmity(password)){
				ToastUtil.showToast(this, "密码不能为空,请重新输入");
			}else{
				initProgressDialog();
				loginEngie=new LoginEngie();
				// Each attempt builds a new LoginEngie, and its reply comes back to handler.
				loginEngie.parentLogin(handler, phone, password, null);
			}
			break;
		default:
			break;
		}

	}
	
	
	
	public void initProgressDialog() {
		// Once the activity is no longer finishing and no dialog is showing, a fresh dialog
		// replaces the stored one and is shown. While one is showing, no second dialog is created.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
			loadingDialog.setText("正在登录中，请稍后");
		}
		if (!isFinishing()) {
			if (!loadingDialog.isShowing()) {
				loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
				loadingDialog.setText("正在登录中，请稍后");
				loadingDialog.show();
			}
		}
	}

	public void dismissProgressDialog() {
		// The null check covers a reply that arrives before any dialog exists.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

}
