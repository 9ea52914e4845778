/*
 * Lists the courses of one organization along with each course's class plan. prepareData asks for
 * the course list, and the handler's case 11 parses it and sends one plan request for each course.
 * Each plan reply is appended to classPlanList, and the adapter is built once there are as many
 * plans as courses, so orgHomeDetailResult must be set before any plan reply is processed.
 * refreshUI shows the list only after both flags are set.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.OrgClassFicationAdapter;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.OrgHomeClass;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.utils.ToastUtil;

import java.util.ArrayList;

public class OrgClassActivity extends BaseActivity {

	private PullToRefreshListView lvOrgClass;
	private int currentpage = 1;
	private int pagesize = 5;
	/**
	 * Holds the plans in the order their replies arrive and is passed to the adapter along with
	 * orgHomeDetailResult.
	 */
	private ArrayList<ClassPlanListResult> classPlanList = new ArrayList<ClassPlanListResult>();
	private OrgClassFicationAdapter orgClassFication;
	private String merchantId;
	private ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeDetailResult;
	private ClassPlanListResult classPlan;
	private ProgressBar pbBar;
	/**
	 * 请求组织机构机构详情里面的课程
	 */
	private boolean isGetOrgClass;
	private boolean isGetClassPlan;
	private Gson gson;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_orgclass);
		merchantId = getIntent().getStringExtra("merchantId");
		gson = new Gson();
	}

	/**
	 * <p/>
	 * TODO 两个请求的接口放在一起刷新控件
	 */
	public synchronized void refreshUI() {
		// Both replies must be handled before the progress bar gives way to the list.
		if (isGetClassPlan && isGetOrgClass) {
			pbBar.setVisibility(View.GONE);
			lvOrgClass.setVisibility(View.VISIBLE);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 11:
				processOrgDetailClasses((String) msg.obj);
				isGetOrgClass = true;
				refreshUI();
				break;
			case 22:
				processClassPlan((String) msg.obj);
				isGetClassPlan = true;
				refreshUI();
				break;
			}
		};
	};

	protected void processOrgDetailClasses(String processOrgdetailclass) {
		OrgHomeClass orgDetailHomeResult = gson.fromJson(
				processOrgdetailclass, OrgHomeClass.class);
		// A failed reply has no result and counts as an empty one.
		orgHomeDetailResult = orgDetailHomeResult.getResult() == null ? new ArrayList<OrgHomeClass.orgHomeResult.orgHomeData>() : orgDetailHomeResult.getResult().getData();
		// With no courses no plan request is sent, so isGetClassPlan is set here.
		if (orgHomeDetailResult.size() == 0) {
			ToastUtil.showToast(OrgClassActivity.this, "当前机构没有任何课程");
			isGetClassPlan = true;
		} else {
			// One request is sent for each course, so the number of expected plan replies equals
			// the size of orgHomeDetailResult.
			for (OrgHomeClass.orgHomeResult.orgHomeData orgClassesData : orgHomeDetailResult) {
				String goodId = orgClassesData.getGoods_id();
				String merchantId = orgClassesData.getMerchant_id();
				new ClassDetailEngie().getClassesPlan(handler, goodId,
						merchantId, 0, 0);
			}
		}
	}

	protected void processClassPlan(String classPlanResult) {
		classPlan = gson.fromJson(classPlanResult, ClassPlanListResult.class);
		classPlanList.add(classPlan);
		// Every reply but the last only adds to the list. With 3 courses, the adapter is created
		// on the third plan reply.
		if (orgHomeDetailResult.size() == classPlanList.size()) {
			orgClassFication = new OrgClassFicationAdapter(OrgClassActivity.this,orgHomeDetailResult,classPlanList);
			lvOrgClass.setAdapter(orgClassFication);
		}
	}

	@Override
	protected void findView_AddListener() {
		lvOrgClass = (PullToRefreshListView) findViewById(R.id.lv_org_class);
		pbBar = (ProgressBar) findViewById(R.id.pb_bar);
	}

	@Override
	protected void prepareData() {
		// Only merchantId is given, and the other filters are empty strings or zero. The reply is
		// handled by the handler's case 11.
		new OrgDetailEngie().getOrgClassMessage(handler, merchantId, "", "", "",
				"", "", "", "", false, "", "", "", "", "", "", "", 0, 0);
	}

	@Override
	protected void onMyClick(View v) {
	}

	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}
}
