/*
 * Shows a fixed list of teacher and class rows built from parallel string arrays and bound to the
 * row layout through a SimpleAdapter. Row i takes element i of each array.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MainTeacherActivity extends BaseActivity {
	private ArrayList<HashMap<String, Object>> dlist;
	private ListView mListView;
	private SimpleAdapter mAdapter;
	/**
	 * Parallel arrays: getData indexes all of them by position in name, so each must have at least
	 * as many entries as name.
	 */
	String[] name = { "王老师", "张老师", "李老师" };
	String[] classname = { "钢琴兴趣班", "吉他兴趣班", "电子琴兴趣班" };
	String[] done = { "12", "7", "18" };
	String[] undone = { "23", "72", "53" };
	String[] timework = { "18:00-19:00", "18:00-19:00", "18:00-19:00" };
	String[] timeweekend = { "12:00-15:00", "12:00-15:00", "12:00-15:00" };
	String[] classprice = { "2222", "4567", "321" };
	String[] applyclass = { "报名", "插班", "报名" };

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_mainteacher);
	}

	@Override
	protected void findView_AddListener() {

	}

	@Override
	protected void prepareData() {
		// dlist must exist before getData runs, because getData appends to it and returns it as
		// the adapter's data.
		dlist = new ArrayList<HashMap<String, Object>>();
		mListView = (ListView) findViewById(R.id.list);
		// Keys in the from array match the map keys set in getData, and each is paired with the
		// view id at the same position.
		mAdapter = new SimpleAdapter(this, getData(),
				R.layout.mainteacher_list, new String[] { "img", "name",
						"classname", "done", "undone", "timework",
						"timeweekend", "classprice", "applyclass" },
				new int[] { R.id.im_mainteacherhead, R.id.tv_mainteachername,
						R.id.tv_classname, R.id.tv_done, R.id.tv_undone,
						R.id.tv_timework, R.id.tv_timeweekend,
						R.id.tv_classprice, R.id.tv_applyclass });
		mListView.setAdapter(mAdapter);

	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_applyclass:
			CommonUtils.launchActivity(this, AffirmOrderActivity.class);
			break;
		}

	}

	private ArrayList<HashMap<String, Object>> getData() {
		for (int i = 0; i < name.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("img", R.drawable.maintecher2);
			map.put("name", "主讲老师:" + name[i]);
			map.put("classname", classname[i]);
			map.put("done", done[i]);
			// Values are decorated for display. For example, done "12" and undone "23" show as
			// "12" and "/23", and price "2222" shows as "¥2222".
			map.put("undone", "/" + undone[i]);
			map.put("timework", timework[i]);
			map.put("timeweekend", timeweekend[i]);
			map.put("classprice", "¥" + classprice[i]);
			map.put("applyclass", applyclass[i]);
			dlist.add(map);

		}
		return dlist;
	}

}
