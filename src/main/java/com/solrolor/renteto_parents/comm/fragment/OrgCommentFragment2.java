/*
 * Builds a comment list from main_tab_02 and the appraiseGood list it was given. An empty list
 * only makes the tv_comm hint visible. Otherwise the types string picks ClassCommentAdapter for
 * class or OrgCommentAdapter for org. Any other types value, such as the null left by the
 * no-argument constructor, leaves the list blank.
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

public class OrgCommentFragment2 extends Fragment {

	private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseGood;
	private String types;

	/**
	 * Used when the system recreates the fragment. It supplies an empty list and a null type, so
	 * the view shows just the hint.
	 */
	public OrgCommentFragment2() {
		this(new ArrayList<CommentClassBean.CommentClassResult.CommentData>(), null);
	}

	public OrgCommentFragment2(ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseGood, String types) {
		this.appraiseGood = appraiseGood;
		this.types = types;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.main_tab_02, container, false);
		ListView lvGood = (ListView) messageLayout.findViewById(R.id.lv_org_comment_all);
		TextView tvComm = (TextView) messageLayout.findViewById(R.id.tv_comm);
		// appraiseGood must be non-null here, since size() is called on it directly.
		if(appraiseGood.size() == 0){
			tvComm.setVisibility(View.VISIBLE);
		}else{
			if("class".equals(types)){
				lvGood.setAdapter(new ClassCommentAdapter(MeApplication.getMeApplication(), appraiseGood));
			}else if("org".equals(types)){
				lvGood.setAdapter(new OrgCommentAdapter(MeApplication.getMeApplication(), appraiseGood));
			}
		}
		
		return messageLayout;
	}
}
