/*
 * Lists course appraisals for the stored user id, filtered by child and by score through two
 * drop-downs. init, run from onCreate, builds the collections, adapter and engines that
 * onCreateView and the handler use, so it has to run first. onCreateView requests the parent's
 * children and an unfiltered appraisal list. The children reply (message 34) fills the name
 * drop-down and installs both listeners, and each appraisal reply (message 18) hands the parsed
 * list to the adapter. childID and coure_score hold the current filters and are sent together on
 * every filtered request.
 */
package com.solrolor.renteto_parents.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.GiveAppraiseAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.bean.GetParentStudentBean;
import com.solrolor.renteto_parents.engie.AppraiseEngie;
import com.solrolor.renteto_parents.engie.GetStudentEngie;
import com.solrolor.renteto_parents.ui.view.XCDropDownListView;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;

public class GiveAppraiseFragment extends BaseFragment {
	private Gson gson;

	private XCDropDownListView spinnerName;
	private XCDropDownListView spinnerAppraise;
	private ListView listView;
	private ArrayList<String> nameList;

	private ArrayList<String> performanceList;
	private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseList;
	private GiveAppraiseAdapter adapter;
	private GetParentStudentBean getParentStudentBean;
	private CommentClassBean appraiseClassBean;
	private GetStudentEngie getStudentEngie;
	private AppraiseEngie appraiseEngie;

	private String parent_id;

	/**
	 * Null means no filter: picking "全部" at position 0 in either drop-down sets its field back to
	 * null.
	 */
	private String childID = null;
	private String coure_score = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 18: // 课程评价
				String getAppraise = (String) msg.obj;
				appraiseClassBean = gson.fromJson(getAppraise,
						CommentClassBean.class);
				// A failed reply has no result and counts as an empty one.
				appraiseList = appraiseClassBean.getResult() == null
						? new ArrayList<CommentClassBean.CommentClassResult.CommentData>() : appraiseClassBean.getResult().getData();
				adapter.setData(appraiseList);
				break;
			case 34: // 孩子信息
				String getStudent = (String) msg.obj;
				getParentStudentBean = gson.fromJson(getStudent,
						GetParentStudentBean.class);
				// A failed reply has no result.
				if (getParentStudentBean.getResult() == null) break;
				// Drops the names from an earlier reply but keeps "全部" at index 0, so drop-down
				// positions stay one ahead of the student data index.
				nameList.subList(1, nameList.size()).clear();
				for (int i = 0; i < getParentStudentBean.getResult().getData()
						.size(); i++) {
					nameList.add(getParentStudentBean.getResult().getData()
							.get(i).getStudents().getName());
				}
				spinnerName.setItemsData(nameList, 1);
				spinnerAppraise.setItemsData(performanceList,
						1);

				// 设置选项监听
				spinnerAppraise
						.setSpinnerItemListener(new XCDropDownListView.OnSpinnerItemClickListener() {
							@Override
							public void OnSpinnerItemClickListener(int position,
									String text) {

								// Positions follow performanceList, so 好评 sends score "1", 中评 "2"
								// and 差评 "3".
								if (position != 0) {
									coure_score = String.valueOf(position);
								} else {
									coure_score = null;
								}

								appraiseEngie.getOrgAppraise(getActivity(),
										handler, parent_id, null, null, null,
										coure_score, null, childID, null, null,
										null, "4", "1");

							}
						});

				spinnerName
						.setSpinnerItemListener(new XCDropDownListView.OnSpinnerItemClickListener() {
							@Override
							public void OnSpinnerItemClickListener(int position,
									String text) {
								if (position != 0) {
									// Position n maps to student n-1, matching the offset left by
									// "全部".
									childID = getParentStudentBean.getResult()
											.getData().get(position - 1)
											.getStudents().getId();
								} else {
									childID = null;
								}
								// The child filter is sent here together with the current score
								// filter.
								appraiseEngie.getOrgAppraise(getActivity(),
										handler, parent_id, null, null, null,
										coure_score, null, childID, null, null, null,
										"4", "1");

							}
						});

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_receive, container,
				false);
		spinnerName = (XCDropDownListView) view
				.findViewById(R.id.receive_spinner1);
		spinnerAppraise = (XCDropDownListView) view
				.findViewById(R.id.receive_spinner2);
		listView = (ListView) view.findViewById(R.id.receive_liseview);
		// adapter already exists here because init ran in onCreate.
		listView.setAdapter(adapter);

		getStudentEngie.getStudent(handler, parent_id);
		appraiseEngie.getOrgAppraise(getActivity(), handler, parent_id, null,
				null, null, null, null, null, null, null, null, null, null);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume refetches the unfiltered list, so the first display sends two unfiltered
		// requests: this one and the one from onCreateView.
		appraiseEngie.getOrgAppraise(getActivity(), handler, parent_id, null,
				null, null, null, null, null, null, null, null, null, null);
	};

	public void init() {
		gson = new Gson();
		adapter = new GiveAppraiseAdapter(getActivity());
		// Read from the stored userid key, or an empty string if it is absent.
		parent_id = MyConfig.getConfig(MeApplication.getMeApplication(),
				"config", "userid", "");
		appraiseEngie = new AppraiseEngie();
		getStudentEngie = new GetStudentEngie();
		nameList = new ArrayList<String>();
		performanceList = new ArrayList<String>();
		appraiseList = new ArrayList<CommentClassBean.CommentClassResult.CommentData>();
		// "全部" comes first in both lists as the no-filter entry that the listeners treat as
		// position 0.
		nameList.add("全部");

		performanceList.add("全部");
		performanceList.add("好评");
		performanceList.add("中评");
		performanceList.add("差评");

	}

	@Override
	public String getFragmentName() {
		return null;
	}
}
