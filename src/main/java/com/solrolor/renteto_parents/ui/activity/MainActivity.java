/*
 * Hosts four tab screens in one container and switches between them with the tab widget. Each
 * selection builds a single transaction that hides every fragment already created, then adds the
 * chosen one on first use or shows it again. Tabs 1 to 3 first require a login check. The selected
 * index is kept in mIndex, re-applied in onResume and saved across state restore, so the same tab
 * reappears after returning from another screen.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.fragment.ClassesTimeFragment;
import com.solrolor.renteto_parents.fragment.GrowFragment;
import com.solrolor.renteto_parents.fragment.HomeFragment;
import com.solrolor.renteto_parents.fragment.SettingFragment;
import com.solrolor.renteto_parents.ui.view.MyTabWidget;
import com.solrolor.renteto_parents.utils.Utils;

/**
 * 
 * @ClassName：MainActivity
 * @description:主Activity,切换Fragment.
 */
public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {
	private static final String TAG = "MainActivity";
	private HomeFragment mHomeFragment;
	private ClassesTimeFragment mClassesFragment;
	private GrowFragment mGrowFragment;
	private SettingFragment mSettingFragment;
	private MyTabWidget mTabWidget;
	private FragmentManager mFragmentManager;
	MapView mMapView = null;
	/**
	 * Index of the tab last committed. It is updated only when a selection goes through, so a
	 * blocked tab leaves it unchanged.
	 */
	private int mIndex = 0;
	// 判断是否登录
	private boolean checkLogin;
	//当前城市
	private String city;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_main_old);
		city = getIntent().getStringExtra("city");

	}

	@Override
	protected void findView_AddListener() {

		mFragmentManager = getSupportFragmentManager();
		mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
		mTabWidget.setOnTabSelectedListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-running the selection here means that after the login screen closes, the last
		// committed tab is shown again and the widget highlights it.
		onTabSelected(mIndex);
		mTabWidget.setTabsDisplay(this, mIndex);
		mTabWidget.setIndicateDisplay(this, 3, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onTabSelected(int index) {

		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();
		// Hiding every existing fragment first keeps only one visible. Null fields, for tabs never
		// opened, are skipped.
		hideFragment(fragmentTransaction);

		switch (index) {
		case 0:
			if (null == mHomeFragment) {
				mHomeFragment = new HomeFragment();
				fragmentTransaction
						.add(R.id.center_layout, mHomeFragment);
			} else {
				fragmentTransaction.show(mHomeFragment);

			}
			break;

		case 1:
			checkLogin = Utils.isCheckLogin(this);
			// Without a login the method returns before commit, so the hides are discarded, the
			// current tab stays visible and mIndex is kept. The user is sent to the login screen
			// instead.
			if (!checkLogin) {
				Intent intent = new Intent(this, EnterActivity.class);
				startActivity(intent);
				return;
			}
			if (null == mClassesFragment) {
				mClassesFragment = new ClassesTimeFragment();
				fragmentTransaction
						.add(R.id.center_layout, mClassesFragment);
			} else {
				fragmentTransaction.show(mClassesFragment);
			}
			break;

		case 2:
			checkLogin = Utils.isCheckLogin(this);
			if (!checkLogin) {
				Intent intent = new Intent(this, EnterActivity.class);
				startActivity(intent);
				return;
			}
			if (null == mGrowFragment) {
				mGrowFragment = new GrowFragment();
				fragmentTransaction
						.add(R.id.center_layout, mGrowFragment);
			} else {
				fragmentTransaction.show(mGrowFragment);
			}
			break;

		case 3:
			checkLogin = Utils.isCheckLogin(this);
			if (!checkLogin) {
				Intent intent = new Intent(this, EnterActivity.class);
				startActivity(intent);
				return;
			}
			if (null == mSettingFragment) {
				mSettingFragment = new SettingFragment();
				fragmentTransaction
						.add(R.id.center_layout, mSettingFragment);
			} else {
				fragmentTransaction.show(mSettingFragment);
			}
			break;
		}

		mIndex = index;
		// commitAllowingStateLoss lets the switch go through even when called after state has been
		// saved, at the cost that the change may be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	private void hideFragment(FragmentTransaction fragmentTransaction) {
		if (null != mHomeFragment) {
			fragmentTransaction.hide(mHomeFragment);
		}
		if (null != mClassesFragment) {
			fragmentTransaction.hide(mClassesFragment);
		}
		if (null != mGrowFragment) {
			fragmentTransaction.hide(mGrowFragment);
		}
		if (null != mSettingFragment) {
			fragmentTransaction.hide(mSettingFragment);
		}
	}

	@Override
	protected void onMyClick(View v) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the tab index is written, under "index". onRestoreInstanceState reads it back
		// before onResume re-selects that tab.
		outState.putInt("index", mIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		mIndex = savedInstanceState.getInt("index");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back is consumed by exit() and reported as not handled. Other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
