/*
 * Fills main_tab_03 from the appraiseMid list passed in. An empty list reveals only the tv_comm
 * hint. A non-empty one gets ClassCommentAdapter when types is class or OrgCommentAdapter when it
 * is org. Any other types value, null included, leaves the list without an adapter.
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

public class OrgCommentFragment3 extends Fragment {

	private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseMid;
	private String types;

	/**
	 * Gives an empty list and a null type, so onCreateView takes the empty branch and only the
	 * tv_comm hint appears.
	 */
	public OrgCommentFragment3() {
		this(new ArrayList<CommentClassBean.CommentClassResult.CommentData>(), null);
	}

	public OrgCommentFragment3(ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseMid, String types) {
		this.appraiseMid = appraiseMid;
		this.types = types;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View newsLayout = inflater.inflate(R.layout.main_tab_03, container, false);
		ListView lvMid = (ListView) newsLayout.findViewById(R.id.lv_org_comment_all);
		TextView tvComm = (TextView) newsLayout.findViewById(R.id.tv_comm);
		// Both branches rely on main_tab_03 holding views with the ids lv_org_comment_all and
		// tv_comm. findViewById returns null otherwise, and the calls below would throw.
		if(appraiseMid.size() == 0){
			tvComm.setVisibility(View.VISIBLE);
		}else{
			if("class".equals(types)){
				lvMid.setAdapter(new ClassCommentAdapter(MeApplication.getMeApplication(), appraiseMid));
			}else if("org".equals(types)){
				lvMid.setAdapter(new OrgCommentAdapter(MeApplication.getMeApplication(), appraiseMid));
			}
		}
		return newsLayout;
	}

}
