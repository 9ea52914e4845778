/*
 * Shows a form for booking a trial class of one course, filled from the launching intent and the
 * saved user settings. On start, prepareData asks for the course's class plan. The handler passes
 * the reply to processClassPlan, which keeps only sessions that start more than two hours from
 * now, groups their times by date, and fills the date dropdown. Picking a date fills the time
 * dropdown from hashMap, and the two spinner callbacks store the chosen text in text1 and text2.
 * On submit, onMyClick checks those choices and sends the booking; the handler's case 15 parses
 * the reply status and judge() acts on it.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.audition.fragment.AuditionFragmentActivity;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.engie.AddAuditionEngie;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.ui.view.XCDropDownListViewOrder;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DateTimeUtil;
import com.solrolor.renteto_parents.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressWarnings("all")
public class OrderRegisterActivity extends BaseActivity {
	private int position;
	private int position1;
	private int position2;
	private XCDropDownListViewOrder dropDownListView1;
	private XCDropDownListViewOrder dropDownListView2;
	private TextView tv_orderclass;
	private String phone;
	private String id;
	private String merchant_id;
	private String goods_id;
	private String campus_id;
	private TextView tv_phone;
	private TextView tv_submit;
	private AddAuditionEngie addAuditionEngie;
	private CheckBox mSelectBox;
	protected LoadingDialog loadingDialog;
	private String status;
	private String merchant_name;
	private String courseName;
	private String address;
	private ArrayList<HashMap<String, String>> list;
	private ArrayList<String> list1;
	private ArrayList<String> list2;
	/**
	 * These placeholder values are replaced by text1 and text2 on each submit, and onMyClick
	 * rejects them if they come back unchanged.
	 */
	private String audition_date = "0000-00-00";
	private String audition_time = "00:00-00:00";
	private String msg;
	private String text1;
	private String text2;
	/**
	 * Holds the start timestamp string of the plan entry checked last in processClassPlan.
	 */
	private String lltiem;
	private LinearLayout llOrderRegist;
	private ProgressBar pbBar;
	private boolean isGetClassPlan;
	private ArrayList<ClassPlanListResult.classPlanResult.DataList> timePlan;
	/**
	 * Maps each open date to its class-time strings, and getPositon1 reads from it; opendata keeps
	 * the dates in first-seen order for the first dropdown.
	 */
	private HashMap<String, ArrayList<String>> hashMap;
	private ArrayList<String> opendata;
	private ArrayList<String> classtime;
	private ArrayList<ClassPlanListResult.classPlanResult.DataList> cPlan;
	private String cTime;
	
	
	/**
	 * Called after the class plan reply is handled; it swaps the progress bar for the form only
	 * once isGetClassPlan is set.
	 */
	public synchronized void refreshUI() {
		if (isGetClassPlan ) {
			pbBar.setVisibility(View.GONE);
			llOrderRegist.setVisibility(View.VISIBLE);
		}
	}


	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 22:
				String classPlanResult = (String) msg.obj;
				// The plan must be parsed before the flag is set, so the form is shown with its
				// date list already filled.
				processClassPlan(classPlanResult);
				isGetClassPlan = true;
				refreshUI();
				break;
			case 15:
				String addAuditionResult = (String) msg.obj;
				processaddAudition(addAuditionResult);
				// The progress dialog shown by initProgressDialog on submit is closed before
				// judge() reports the outcome.
				dismissProgressDialog();
				judge();
				break;
			case 41:
				String obj = (String) msg.obj;
				break;
			}
		};
	};
	
	
	/**
	 * Parses the plan JSON, then filters and groups it in two passes, and fills the date dropdown
	 * while the time dropdown only gets a label.
	 */
	protected void processClassPlan(String classPlanResult) {
		Gson gson = new Gson();
		ClassPlanListResult classPlan = gson.fromJson(classPlanResult,
				ClassPlanListResult.class);
		cPlan = classPlan.getResult().getData();
		timePlan = new ArrayList<ClassPlanListResult.classPlanResult.DataList>();
		// Current time in whole seconds; adding 7200 gives a cutoff two hours ahead.
		String dataTime = String.valueOf(new Date().getTime() / 1000);
		int now = Integer.parseInt(dataTime);
		int currentNow = now + 2 * 3600;
		for (ClassPlanListResult.classPlanResult.DataList dataList : cPlan) {
			// class_time is a range such as "09:00-10:30", and only its start ("09:00") is joined
			// with open_date and parsed with the "yyyy-MM-dd HH:mm" pattern.
			String[] data1 = dataList.getClass_time().split("-");
			String date_str = dataList.getOpen_date() + " " + data1[0];
			String formatter = "yyyy-MM-dd HH:mm";
			lltiem = DateTimeUtil.date2TimeStamp(date_str, formatter);
			int sysTime = Integer.parseInt(lltiem);
			// A session that starts one hour from now has a stamp below now + 7200 and is dropped;
			// one that starts three hours from now is kept.
			if (sysTime > currentNow) {
				timePlan.add(dataList);
			}
		}
		ArrayList<HashMap<String, ArrayList<String>>> list = new ArrayList<HashMap<String, ArrayList<String>>>();
		hashMap = new HashMap<String, ArrayList<String>>();
		opendata = new ArrayList<String>();
		for (ClassPlanListResult.classPlanResult.DataList plan : timePlan) {
			String openData = plan.getOpen_date();
			String classTime = plan.getClass_time();
			// A repeated date appends to classtime, which is the list made for the most recent new
			// date. For entries (D1,t1), (D1,t2), (D2,t3) the result is opendata [D1, D2], D1 →
			// [t1, t2], D2 → [t3].
			if (hashMap.containsKey(openData)) {
				classtime.add(classTime);
				continue;
			}
			classtime = new ArrayList<String>();
			classtime.add(classTime);
			opendata.add(openData);
			hashMap.put(openData, classtime);
		}
		list.add(hashMap);
		dropDownListView1.setItemsData(opendata,1);
		dropDownListView2.setItemsData("时间");
	}

	protected void processaddAudition(String addAuditionResult) {
		Gson gson = new Gson();
		BaseResult baseResult = gson.fromJson(addAuditionResult,
				BaseResult.class);
		status = baseResult.getStatus();
	}

	/**
	 * Acts on the status that processaddAudition stored. "true" sets result 112, sends the
	 * confirmation SMS text, closes this screen and opens the audition list. "false" shows a
	 * failure toast, and any other value does nothing.
	 */
	private void judge() {
		
		if ("true".equals(status)) {
			setResult(112);
			ToastUtil.showToast(getApplicationContext(), "预约试听成功！");
			// The first five characters of the time range give the start time, so "09:00-10:30"
			// becomes "09:00" in the message.
			msg = "【报哪好】亲爱的家长，您已成功预约“"+merchant_name+"”的“"+courseName+"”课程，请您于"+
			audition_date+"，"+(""+audition_time).substring(0, 5) + "之前到"+address+"试听(凭此条短信换取听课证，请妥善保存)。祝您的孩子学习愉快！"; 
			GetCodeEngie getCodeEngie = new GetCodeEngie();
			getCodeEngie.addSmsConsume(handler,phone,msg);
			finish();
			CommonUtils.launchActivity(this, AuditionFragmentActivity.class);
		} else if ("false".equals(status)) {
			ToastUtil.showToast(getApplicationContext(), "预约试听失败，请到我的页面查看您是否已经预约过此课程！");
		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_orderregister);

	}

	@Override
	protected void findView_AddListener() {
		dropDownListView1 = (XCDropDownListViewOrder) findViewById(R.id.drop_down_list_view1);
		dropDownListView1.setSpinnerItemListener(new onMySpinnerItem());

		dropDownListView2 = (XCDropDownListViewOrder) findViewById(R.id.drop_down_list_view2);
		dropDownListView2.setSpinnerItemListener(new onMySpinnerItem());

		mSelectBox = (CheckBox) findViewById(R.id.cb_select_box);
		tv_orderclass = (TextView) findViewById(R.id.tv_orderclass);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		llOrderRegist = (LinearLayout) findViewById(R.id.ll_orderRegist);
		pbBar = (ProgressBar) findViewById(R.id.pb_bar);
		
		mSelectBox.setChecked(true);
		tv_submit.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.order_noregister);
		
		Intent intents = getIntent();
		Bundle bundles = intents.getExtras();
		merchant_id = bundles.getString("merchant_id");
		campus_id = bundles.getString("campus_id");
		goods_id = bundles.getString("goods_id");
		merchant_name = bundles.getString("merchant_name");
		courseName = bundles.getString("courseName");
		address = bundles.getString("address");
		SharedPreferences sharedPreferences = getSharedPreferences(
				"user_config", Context.MODE_PRIVATE);
		phone = sharedPreferences.getString("phone", phone);
		id = sharedPreferences.getString("id", id);
		tv_orderclass.setText(courseName);
		tv_phone.setText(phone);
		
		// The reply is handled by the handler's case 22.
		new ClassDetailEngie().getClassesPlan(handler, goods_id, merchant_id,
				0, 0);
		
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// text1 and text2 are null until both a date and a time are picked, and text2 goes
			// back to null whenever a new date is chosen.
			audition_date = text1;
			audition_time = text2;
			if (audition_date == null || audition_time == null ) {
				ToastUtil.showToast(getApplicationContext(), "未选择预约试听时间或预约试听时间已过");
				return;
			} 
			if(audition_date.equals("0000-00-00") || audition_time.equals("00:00-00:00")){
				ToastUtil.showToast(getApplicationContext(), "未选择预约试听时间或预约试听时间已过");
				return;
			}
			if (!mSelectBox.isChecked()) {
				ToastUtil.showToast(getApplicationContext(), "请同意用户服务协议");
				return;
			}
			// The booking carries the chosen date and time range. Its reply reaches the handler,
			// which stores the status and calls judge().
			addAuditionEngie = new AddAuditionEngie();
			addAuditionEngie.addAudition(handler, merchant_id, campus_id,
					goods_id, id, merchant_name, audition_date, audition_time,
					phone, null, courseName, address);

			initProgressDialog();
			break;
		case R.id.cb_select_box:
			mSelectBox.setChecked(true);
			break;
		case R.id.tv_service_agreement:
			WebClientActivity.start(this, getString(R.string.title_protocol), "http://m.parents-portal.example/Articles/agreement/status:app", false);
			break;
		}
	}

	/**
	 * Type 1 comes from the date dropdown, which was filled with setItemsData(opendata, 1), and
	 * type 2 from the time dropdown.
	 */
	public class onMySpinnerItem implements XCDropDownListViewOrder.OnSpinnerItemClickListener {

		@Override
		public void OnSpinnerItemClickListener(int position, String text,
				int type) {
			if (1 == type) {
				getPositon1(position, text);
			} else if (2 == type) {
				getPosition2(position, text);
			}

		}
	}

	/**
	 * Fills the time dropdown with the times stored for the chosen date. It clears text2 so that a
	 * time picked for the previous date can't be submitted with the new one.
	 */
	public void getPositon1(int position1, String text1) {
		this.position1 = position1;
		this.text1 = text1;
		this.text2 = null;
		ArrayList<String> listclass = hashMap.get(text1);
		dropDownListView2.setItemsDate(listclass, 2);
	}

	public void getPosition2(int position2, String text2) {
		this.position2 = position2;
		this.text2 = text2;
	}

	/**
	 * When the activity isn't finishing and no dialog is showing, a new loading dialog is built
	 * and shown.
	 */
	public void initProgressDialog() {

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
			loadingDialog.setText("正在加载请稍后...");
		}
		if (isFinishing()) {
		} else {
			if (!loadingDialog.isShowing()) {
				loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
				loadingDialog.setText("正在加载请稍后...");
				loadingDialog.show();
			}
		}

	}

	public void dismissProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
