/*
 * Shows a parent's audition entries in three swipeable tabs: all items, items with status 2 or 3,
 * and items with status 1 or 5. onCreate starts the list request and then builds the fragments and
 * the pager, and replies come back through the handler as JSON strings. processGetAudition sorts
 * the items into three maps keyed by goods id, sets the tab counts and requests class details for
 * each item. Each detail reply fills in fields on the shared entry and refreshes tabs. Which tabs
 * it refreshes depends on two flags kept by the page listener.
 */
package com.solrolor.renteto_parents.audition.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.AuditionBean;
import com.solrolor.renteto_parents.bean.AuditionResult;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.ClassDetailAuditionBean;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.engie.GetAuditionEngie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AuditionFragmentActivity extends BaseActivity {

	public static int total;
	public static ArrayList<String> good_id;
	/**
	 * Set by processGetAudition to the item list from the latest successful reply. Because it is
	 * static, every instance shares it.
	 */
	public static ArrayList<AuditionResult.AuditionData> arr;
	private ImageView im_back;
	private TextView tv_title, tv_all, tv_done, tv_undo;
	private LinearLayout mTabBtnAll, mTabBtnDone, mTabBtnUndo;

	private FragmentPagerAdapter mAdapter;
	private ViewPager mViewPager;
	private List<AuditionBaseFragment> mFragments = new ArrayList<AuditionBaseFragment>();

	private AuditionBean auditionBean;
	private ClassDetailEngie classDetailEngie;
	private String parent_id;

	/**
	 * Holds every item by goods id. A repeated goods id keeps the later item but stays at the
	 * position of the first one, because LinkedHashMap keeps the first insertion order.
	 */
	private LinkedHashMap<String, AuditionResult.AuditionData> dataMap = new LinkedHashMap<>();
	/**
	 * Scratch value that holds the status of the item currently being sorted in
	 * processGetAudition.
	 */
	private int status;
	/**
	 * Holds items with status 2 or 3 for the second tab. Its entries are the same objects as those
	 * in dataMap.
	 */
	private LinkedHashMap<String, AuditionResult.AuditionData> auditionDataMap = new LinkedHashMap<>();
	/**
	 * Holds items with status 1 or 5 for the third tab. These entries are also shared with
	 * dataMap.
	 */
	private LinkedHashMap<String, AuditionResult.AuditionData> noAuditionDataMap = new LinkedHashMap<>();


	/**
	 * isFirstExist starts true and is cleared when the third page is selected. isThirdExist is set
	 * at that point and cleared when the first page is selected. Selecting the second page changes
	 * neither flag.
	 */
	private boolean isFirstExist = true;
	private boolean isThirdExist = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2: {
					String ClassDetailAudition = (String) msg.obj;
					processClassDetail(ClassDetailAudition);
					break;
				}

				case 16: {
					String getAuditionResult = (String) msg.obj;
					processGetAudition(getAuditionResult);
					break;
				}
			}
		}
	};




	private void prepareGetAudition() {

		// If no "id" is stored, the field's current value is used instead, which is null the first
		// time.
		SharedPreferences sharedPreferences = getSharedPreferences("user_config", MODE_PRIVATE);
		parent_id = sharedPreferences.getString("id", parent_id);
		// processGetAudition writes to the tab labels that initView assigns after this call, so
		// the reply must be handled after onCreate has finished.
		new GetAuditionEngie().getAudition(handler, parent_id, "1", "2000");

	}


	protected void processGetAudition(String getAuditionResult) {


		Gson gson = new Gson();
		// The reply is parsed as BaseResult only to read its status. The full AuditionBean is
		// parsed only when the status is the string "true"; otherwise the reply is dropped and the
		// screen stays unchanged.
		BaseResult baseResult = gson.fromJson(getAuditionResult, BaseResult.class);
		if (baseResult.getStatus().equals("true")) {
			auditionBean = gson.fromJson(getAuditionResult, AuditionBean.class);
			arr = auditionBean.getResult().getData();

			// Example: items with status 1, 2, 5 and 4 give an all count of 4, a second-tab count
			// of 1 and a third-tab count of 2. The status 4 item stays only in dataMap.
			for (int i = 0; i < auditionBean.getResult().getData().size(); i++) {
				dataMap.put(arr.get(i).getGoods_id(), arr.get(i));
				status = arr.get(i).status;
				if (status == 1) {
					noAuditionDataMap.put(arr.get(i).getGoods_id(), arr.get(i));
				}
				if (status == 5) {
					noAuditionDataMap.put(arr.get(i).getGoods_id(), arr.get(i));
				}
				if (status == 2) {
					auditionDataMap.put(arr.get(i).getGoods_id(), arr.get(i));
				}
				if (status == 3) {
					auditionDataMap.put(arr.get(i).getGoods_id(), arr.get(i));
				}
				// class details are delivered back through the handler
				classDetailEngie = new ClassDetailEngie();
				classDetailEngie.getClassDetail(handler, arr.get(i).getGoods_id());

			}

			// The first label counts list items, while the other two count map entries. A repeated
			// goods id is therefore counted each time it appears here but only once in the other
			// two labels.
			tv_all.setText("全部 (" + auditionBean.getResult().getData().size() + ")");
			tv_done.setText("已试听(" + auditionDataMap.size() + ")");
			tv_undo.setText("待试听(" + noAuditionDataMap.size() + ")");

		}


	}

	protected void processClassDetail(String ClassDetailAudition) {
		Gson gson = new Gson();
		ClassDetailAuditionBean classDetailAuditionResult = gson.fromJson(ClassDetailAudition, ClassDetailAuditionBean.class);
		// A goods id that is in none of the maps changes nothing.
		String good_id = classDetailAuditionResult.result.goods_id;

		// The fields are written onto an entry object that the maps share, so every tab holding
		// that item shows the new data.
		if (dataMap.containsKey(good_id)) {
			AuditionResult.AuditionData data = dataMap.get(good_id);
			data.goods_name = classDetailAuditionResult.result.goods_name;
			data.merchant_name = classDetailAuditionResult.result.merchant_name;
			data.address = classDetailAuditionResult.result.address;
			data.realname = classDetailAuditionResult.result.realname;
			data.photo = classDetailAuditionResult.result.photo;
			if(isFirstExist){
				mFragments.get(0).refreshUi(dataMap);
			}

			mFragments.get(0).refreshUi(dataMap);

		}
		// The second tab is refreshed on every matching reply, whatever the flags say.
		if (auditionDataMap.containsKey(good_id)) {
			AuditionResult.AuditionData data = auditionDataMap.get(good_id);
			data.goods_name = classDetailAuditionResult.result.goods_name;
			data.merchant_name = classDetailAuditionResult.result.merchant_name;
			data.address = classDetailAuditionResult.result.address;
			data.realname = classDetailAuditionResult.result.realname;
			data.photo = classDetailAuditionResult.result.photo;
			if(isFirstExist){
				mFragments.get(0).refreshUi(dataMap);
			}

			mFragments.get(1).refreshUi(auditionDataMap);
		} else if (noAuditionDataMap.containsKey(good_id)) {
			AuditionResult.AuditionData data = noAuditionDataMap.get(good_id);
			data.goods_name = classDetailAuditionResult.result.goods_name;
			data.merchant_name = classDetailAuditionResult.result.merchant_name;
			data.address = classDetailAuditionResult.result.address;
			data.realname = classDetailAuditionResult.result.realname;
			data.photo = classDetailAuditionResult.result.photo;
			if(isFirstExist){
				mFragments.get(0).refreshUi(dataMap);
			}
			// Example: after a swipe to the third page, isThirdExist is true and isFirstExist is
			// false. A status 1 reply then refreshes the third tab in this branch but not the
			// first.
			if(isThirdExist){
				mFragments.get(2).refreshUi(noAuditionDataMap);
			}
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audition);




		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		prepareGetAudition();
		initView();
		init();

		// Pages are read straight from mFragments, so initView must already have added all three
		// fragments.
		mAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The fragment manager may return an existing fragment, such as one restored after
				// recreation, instead of the list entry. Storing it back lets later refreshUi
				// calls reach the fragment whose view is on screen.
				AuditionBaseFragment fragment = (AuditionBaseFragment) super.instantiateItem(container, position);
				mFragments.set(position, fragment);
				return fragment;
			}

		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int currentIndex;
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// Clears all three highlights before marking the selected tab.
				resetTabBtn();
				switch (position) {

					case 0:
						mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.app_bg));
						if(!isFirstExist){
							isFirstExist = true;
							// Refreshes only when returning to the first page after the third
							// page, and the flag then stops repeat refreshes.
							mFragments.get(0).refreshUi(dataMap);
						}
						 isThirdExist = false;
						break;
					case 1:
						mTabBtnDone.setBackgroundColor(getResources().getColor(R.color.app_bg));
						// Refreshed on every selection of this page.
						mFragments.get(1).refreshUi(auditionDataMap);
							break;
					case 2:
						mTabBtnUndo.setBackgroundColor(getResources().getColor(R.color.app_bg));
							if(!isThirdExist){
								isThirdExist = true;
								mFragments.get(2).refreshUi(noAuditionDataMap);
							}
							isFirstExist = false;
						break;

				}
				currentIndex = position;

			}
		});
		// Page 0 is already current, so the first tab is highlighted here directly instead of
		// through onPageSelected.
		mViewPager.setCurrentItem(0);
		mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.app_bg));
	}

	/**
	 * Paints all three tab buttons with the plain background color.
	 */
	protected void resetTabBtn() {
		mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.background_color));
		mTabBtnDone.setBackgroundColor(getResources().getColor(R.color.background_color));
		mTabBtnUndo.setBackgroundColor(getResources().getColor(R.color.background_color));
	}



	private void initView() {
		mTabBtnAll = (LinearLayout) findViewById(R.id.id_tab_bottom_all);
		mTabBtnDone = (LinearLayout) findViewById(R.id.id_tab_bottom_done);
		mTabBtnUndo = (LinearLayout) findViewById(R.id.id_tab_bottom_undo);
		mTabBtnAll.setOnClickListener(this);
		mTabBtnDone.setOnClickListener(this);
		mTabBtnUndo.setOnClickListener(this);

		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_done = (TextView) findViewById(R.id.tv_done);
		tv_undo = (TextView) findViewById(R.id.tv_undo);

		im_back = (ImageView) findViewById(R.id.im_back);
		im_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);



		// The order of these fragments fixes each page index. If the fragment manager supplies
		// other instances, instantiateItem replaces these ones.
		AuditionBaseFragment tab01 = new AuditionFragment1();
		AuditionBaseFragment tab02 = new AuditionFragment2();
		AuditionBaseFragment tab03 = new AuditionFragment3();
		mFragments.add(tab01);
		mFragments.add(tab02);
		mFragments.add(tab03);
	}

	private void init() {
		tv_title.setText(R.string.mylistener);
	}


	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void findView_AddListener() {

	}

	@Override
	protected void prepareData() {

	}

	/**
	 * A tab click highlights its button at once and then switches pages. The page listener then
	 * resets the highlights and marks the selected tab again, and clicking the current tab keeps
	 * the highlight set here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_back:
				finish();
				break;
			case R.id.id_tab_bottom_all:
				mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.app_bg));
				mViewPager.setCurrentItem(0);
				break;
			case R.id.id_tab_bottom_done:
				mTabBtnDone.setBackgroundColor(getResources().getColor(R.color.app_bg));
				mViewPager.setCurrentItem(1);
				break;
			case R.id.id_tab_bottom_undo:
				mTabBtnUndo.setBackgroundColor(getResources().getColor(R.color.app_bg));
				mViewPager.setCurrentItem(2);
				break;
		}
	}

	@Override
	protected void onMyClick(View v) {

	}

}
