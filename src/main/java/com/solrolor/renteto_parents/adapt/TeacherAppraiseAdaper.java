/*
 * Shows class appraisals, each row listing the course, child, teacher, a performance label, the
 * appraisal text and its time. The adapter starts with an empty list. setData swaps in a new page
 * list and calls notifyDataSetChanged, so the list redraws from the new data. getView recycles
 * rows through a ViewHolder kept in the view's tag and puts a fixed label before each field it
 * displays.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.AppraiseClassBean;

import java.util.ArrayList;

public class TeacherAppraiseAdaper extends BaseAdapter {
	private Context context;
	private ArrayList<AppraiseClassBean.AppraiseResult.AppraiseData> appraiseList;
	/**
	 * Holds whichever holder getView touched last; every getView call reassigns it before using
	 * it.
	 */
	ViewHolder viewHolder;

	public TeacherAppraiseAdaper(Context context) {
		this.context = context;

		// Starting with an empty list lets getCount return 0 before setData is first called.
		appraiseList = new ArrayList<AppraiseClassBean.AppraiseResult.AppraiseData>();
	}

	/**
	 * Replaces the whole list rather than appending to it; the argument must not be null, since
	 * getCount calls size on it.
	 */
	public void setData(ArrayList<AppraiseClassBean.AppraiseResult.AppraiseData> page_list) {
		this.appraiseList = page_list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return appraiseList.size();
	}

	@Override
	public Object getItem(int position) {
		return appraiseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with parent and false applies the layout parameters from the parent
			// without attaching the view, which the list does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.receive_appraise, parent, false);
			viewHolder.course_name = (TextView) convertView
					.findViewById(R.id.receive_course_name);
			viewHolder.child_name = (TextView) convertView
					.findViewById(R.id.receive_child_name);
			viewHolder.teacher_name = (TextView) convertView
					.findViewById(R.id.receive_teacher_name);
			viewHolder.appraise = (TextView) convertView
					.findViewById(R.id.receive_appraise);
			viewHolder.appraise_content = (TextView) convertView
					.findViewById(R.id.receive_appraise_content);
			viewHolder.appraise_time = (TextView) convertView
					.findViewById(R.id.receive_appraise_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.course_name.setText("课程名称： "+appraiseList.get(position).getGoods_name());
		viewHolder.child_name.setText("上课孩子： "+appraiseList.get(position).getStudent_name());
		viewHolder.teacher_name.setText("主讲老师： "+appraiseList.get(position).getTeacher_name());
		// Integer.parseInt throws NumberFormatException for a non-integer string such as "1.0" or
		// an empty value; "2" maps to the second label below.
		int performance = Integer.parseInt(appraiseList
				.get(position).getClass_performance());
		// Codes 1 to 3 pick a label and 0 clears it; other codes set nothing.
		switch (performance) {
		case 0:
			viewHolder.appraise.setText("");
			break;
		case 1:
			viewHolder.appraise.setText("表现极好");
			break;
		case 2:
			viewHolder.appraise.setText("值得表扬");
			break;
		case 3:
			viewHolder.appraise.setText("有待加强");
			break;
		}
		viewHolder.appraise_content.setText("评价内容： "+appraiseList.get(position).getClass_evaluation());
		viewHolder.appraise_time.setText("评价时间： "+appraiseList.get(position).getCreated());
		return convertView;
	}

	static class ViewHolder {
		TextView course_name;
		TextView child_name;
		TextView teacher_name;
		TextView appraise;
		TextView appraise_content;
		TextView appraise_time;
	}

}
