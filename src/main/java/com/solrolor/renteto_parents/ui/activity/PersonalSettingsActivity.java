/*
 * Settings screen with four active rows: call customer service, change password, about us and log
 * out; a fifth row, rl_new, is hidden during setup. Clicks on the password, about and logout rows
 * go through onMyClick. The call row gets its own anonymous listener in prepareData.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.activity.AboutUsActivity;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

/**
 * 个人设置界面
 * 
 */
public class PersonalSettingsActivity extends BaseActivity {

	private RelativeLayout mRlCall;
	private RelativeLayout mRlModificationPassword;
	private RelativeLayout mRlAboutUs;
	private RelativeLayout mRlExit;
	private RelativeLayout rl_new;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_personalsettings);
	}

	@Override
	protected void findView_AddListener() {
		mRlCall = (RelativeLayout) super.findViewById(R.id.rl_call);
		mRlModificationPassword = (RelativeLayout) findViewById(R.id.rl_modificationpassword);
		mRlAboutUs = (RelativeLayout) findViewById(R.id.rl_aboutus);
		mRlExit = (RelativeLayout) findViewById(R.id.rl_exit);
		// rl_new is looked up only so it can be hidden; GONE also removes it from the layout so it
		// takes no space.
		rl_new = (RelativeLayout) findViewById(R.id.rl_new);

		mRlModificationPassword.setOnClickListener(this);
		mRlAboutUs.setOnClickListener(this);
		mRlExit.setOnClickListener(this);

		// 隐藏rl_new
		rl_new.setVisibility(View.GONE);
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.set);
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is needed.
		mRlCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 得到当前手机客服的电话
				String Telphone = "400-000-0000";
				Uri uri = Uri.parse("tel:" + Telphone);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(uri);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		// 修改密码
		case R.id.rl_modificationpassword:
			CommonUtils.launchActivity(this, ModificationPasswordActivity.class);
			break;
		// 关于我们
		case R.id.rl_aboutus:
			CommonUtils.launchActivity(this, AboutUsActivity.class);
			break;
		// 退出登录
		case R.id.rl_exit:
			// 取消登录状态
			MyConfig.setConfig(this, "config", "isLogin", false);
			// Logging out here writes only isLogin = false in the "config" store; the userid and
			// token saved at registration are not changed by this method.
			ToastUtil.showToast(getApplicationContext(), "退出登录成功！");
			// 跳转到主界面
			Intent intent = new Intent(this, MainActivity.class);
			// No finish() is called, so this settings screen stays below the new MainActivity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void back() {
		// Closes only this screen and returns to the one that opened it.
		finish();
	}

}
