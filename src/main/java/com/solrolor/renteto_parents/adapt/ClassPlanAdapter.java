package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.renteto_parents.bean.ClassPlanListResult;

import java.util.ArrayList;

/**
 * 课程安排的格子：第几课、日期、上课时间
 */
public class ClassPlanAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClassPlanListResult.classPlanResult.DataList> planList;

	public ClassPlanAdapter(Context context, ArrayList<ClassPlanListResult.classPlanResult.DataList> planList) {
		this.context = context;
		this.planList = planList;
	}

	@Override
	public int getCount() {
		return planList.size();
	}

	@Override
	public ClassPlanListResult.classPlanResult.DataList getItem(int position) {
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			cell.setPadding(pad, pad, pad, pad);
		}
		ClassPlanListResult.classPlanResult.DataList plan = planList.get(position);
		cell.setText("第" + plan.lesson_num + "课\n" + plan.open_date + "\n" + plan.class_time);
		return cell;
	}
}
