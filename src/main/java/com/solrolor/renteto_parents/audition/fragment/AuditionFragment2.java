/*
 * Lists the second tab's audition entries in a ListView inflated from order_tab. The first
 * refreshUi after view creation wraps the given map in a new AuditionAdapter and sets it on the
 * list. Each later call only calls notifyDataSetChanged, so it ignores its argument and relies on
 * the first map being changed in place.
 */
package com.solrolor.renteto_parents.audition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.AuditionAdapter;
import com.solrolor.renteto_parents.bean.AuditionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AuditionFragment2 extends AuditionBaseFragment {

	private View view;
	private AuditionResult.AuditionData audition;
	private boolean isRefresh;
	private AuditionAdapter auditionAdapter;
	private ListView mListener;
	private List<AuditionResult.AuditionData> dataList = new ArrayList<AuditionResult.AuditionData>();
	private LinkedHashMap<String, AuditionResult.AuditionData> auditionDataMap;

	@Override
	public void refreshUi(LinkedHashMap<String, AuditionResult.AuditionData> auditionDataMap) {
		// Requires onCreateView to have run, since mListener is set only there.
		if (!isRefresh) {
			isRefresh = true;
			auditionAdapter = new AuditionAdapter(getContext(), auditionDataMap);
			mListener.setAdapter(auditionAdapter);
		} else {
			auditionAdapter.notifyDataSetChanged();
		}

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reset so that a new view built after recreation gets its own adapter on the next
		// refreshUi.
		isRefresh = false;
		view = inflater.inflate(R.layout.order_tab, container, false);
		mListener = (ListView) view.findViewById(R.id.lv_listener);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}


}
