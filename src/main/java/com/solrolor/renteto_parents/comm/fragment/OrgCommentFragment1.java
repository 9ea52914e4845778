/*
 * Shows one list of comments inside its own layout. The list and a type string come in through the
 * constructor. onCreateView either reveals a hint text when the list is empty or attaches an
 * adapter chosen by the type. A type of class selects ClassCommentAdapter and org selects
 * OrgCommentAdapter. Any other value, including the null from the no-argument constructor, leaves
 * the list with no adapter.
 */
package com.solrolor.renteto_parents.comm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.ClassCommentAdapter;
import com.solrolor.renteto_parents.adapt.OrgCommentAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.CommentClassBean;

import java.util.ArrayList;

public class OrgCommentFragment1 extends Fragment {

	/**
	 * Must not be null, because onCreateView calls size() on it; a null passed to the two-argument
	 * constructor throws there.
	 */
	private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseData;
	private ListView lvAll;
	private String types;

	/**
	 * Used by the system when it recreates the fragment. The list is then empty and only the
	 * hint is shown.
	 */
	public OrgCommentFragment1() {
		this(new ArrayList<CommentClassBean.CommentClassResult.CommentData>(), null);
	}

	public OrgCommentFragment1(ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseData, String types) {
		this.appraiseData = appraiseData;
		this.types = types;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View allLayout = inflater.inflate(R.layout.main_tab_01, container, false);
		lvAll = (ListView) allLayout.findViewById(R.id.lv_org_comment_all);
		TextView tvComm = (TextView) allLayout.findViewById(R.id.tv_comm);
		if(appraiseData.size() == 0){
			tvComm.setVisibility(View.VISIBLE);
		}else{
			if("class".equals(types)){
				// Both adapters get the application-wide context from MeApplication rather than
				// this fragment's activity.
				lvAll.setAdapter(new ClassCommentAdapter(MeApplication.getMeApplication(), appraiseData));
			}else if("org".equals(types)){
				lvAll.setAdapter(new OrgCommentAdapter(MeApplication.getMeApplication(), appraiseData));
			}
		}
		return allLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

}
