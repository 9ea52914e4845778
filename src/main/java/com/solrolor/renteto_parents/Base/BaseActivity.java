/*
 * Base screen that runs a fixed setup order in onCreate. The subclass layout is loaded and the
 * screen is locked to portrait before findView_AddListener, so the subclass can look up its views.
 * An optional im_back view then gets a click handler that calls back(). A toast warns when no
 * network is available, and prepareData runs last. Each instance is added to
 * Constants.LIST_ACTIVITY while alive, which lets exit() finish every open screen at once. Clicks
 * on views that use this activity as their listener are forwarded to onMyClick.
 */
package com.solrolor.renteto_parents.Base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.ToastUtil;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {
	private ImageView mBackImage;
	/**
	 * Time of the last exit() press that showed the prompt. It starts at 0, so the first press
	 * always falls outside the 2000 ms window.
	 */
	private long exitTime=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
		findView_AddListener();

		mBackImage = (ImageView) findViewById(R.id.im_back);

		// Layouts without im_back are allowed; they simply get no back handler.
		if (mBackImage != null) {
			mBackImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					back();
				}
			});
		}

		net();
		
		prepareData();
		
		Constants.LIST_ACTIVITY.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Constants.LIST_ACTIVITY.remove(this);
	}
	
	protected void exit(){
		// Pressing at t and again at t+1500 finishes every registered activity and ends the
		// process. Pressing again at t+2500 shows the prompt and restarts the window.
		if(System.currentTimeMillis() - exitTime <= 2000) {
			for (int i = 0; i < Constants.LIST_ACTIVITY.size(); i++) {
				Constants.LIST_ACTIVITY.get(i).finish();
			}
			System.exit(0);
		}else {
			ToastUtil.showToast(getApplicationContext(), "再按一次退出程序");
			exitTime=System.currentTimeMillis();
		}
	}
	
	protected abstract void findView_AddListener();

	protected abstract void loadViewLayout();
	
	protected abstract void onMyClick(View v);
	
	protected abstract void prepareData();
	
	private void init(){

		loadViewLayout();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	private void net(){
		
		if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
			ToastUtil.showToast(getApplicationContext(), "当前网络连接不可用，请检查您的网络设置");
		}
	}
	

	protected void back(){
		finish();
	};

	@Override
	public void setTitle(int resId) {
		// The layout must contain tv_title; otherwise findViewById returns null and setText
		// throws.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(resId);
	}

	@Override
	public void onClick(View v) {
		onMyClick(v);
	}


}
