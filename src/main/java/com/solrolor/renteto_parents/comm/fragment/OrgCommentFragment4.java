/*
 * Fills main_tab_04 from the appraiseNone list passed in. When that list is empty, only the
 * tv_comm hint becomes visible. Otherwise types decides the adapter: class gives
 * ClassCommentAdapter and org gives OrgCommentAdapter. Any other value, including the null from
 * the no-argument constructor, shows an empty list.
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

public class OrgCommentFragment4 extends Fragment {

	private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseNone;
	private String types;

	/**
	 * Supplies an empty list and a null type, so a fragment made this way only ever shows the
	 * hint.
	 */
	public OrgCommentFragment4() {
		this(new ArrayList<CommentClassBean.CommentClassResult.CommentData>(), null);
	}

	public OrgCommentFragment4(ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseNone, String types) {
		this.appraiseNone = appraiseNone;
		this.types = types;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View newsLayout = inflater.inflate(R.layout.main_tab_04, container, false);
		ListView lvNone = (ListView) newsLayout.findViewById(R.id.lv_org_comment_all);
		TextView tvComm = (TextView) newsLayout.findViewById(R.id.tv_comm);
		// A null appraiseNone throws here, so the two-argument constructor needs a real list, even
		// an empty one.
		if(appraiseNone.size() == 0){
			tvComm.setVisibility(View.VISIBLE);
		}else{
			if("class".equals(types)){
				lvNone.setAdapter(new ClassCommentAdapter(MeApplication.getMeApplication(), appraiseNone));
			}else if("org".equals(types)){
				lvNone.setAdapter(new OrgCommentAdapter(MeApplication.getMeApplication(), appraiseNone));
			}
		}
		return newsLayout;
	}

}
