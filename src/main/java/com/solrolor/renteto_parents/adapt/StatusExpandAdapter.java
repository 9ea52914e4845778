package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.entity.ChildStatusEntity;
import com.solrolor.renteto_parents.entity.GroupStatusEntity;

import java.util.List;

/**
 * 成长的脚步：组为日期，组内为课程和成绩，已完成的用主题色
 */
public class StatusExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<GroupStatusEntity> groupList;

	public StatusExpandAdapter(Context context, List<GroupStatusEntity> groupList) {
		this.context = context;
		this.groupList = groupList;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<ChildStatusEntity> childList = groupList.get(groupPosition).getChildList();
		return childList == null ? 0 : childList.size();
	}

	@Override
	public GroupStatusEntity getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public ChildStatusEntity getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getChildList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView groupView = textView(convertView, 10);
		groupView.setText(getGroup(groupPosition).getGroupName());
		return groupView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView childView = textView(convertView, 30);
		ChildStatusEntity child = getChild(groupPosition, childPosition);
		childView.setText(child.getCompleteTime());
		childView.setTextColor(child.isIsfinished() ? context.getResources().getColor(R.color.org_text_color) : Color.GRAY);
		return childView;
	}

	private TextView textView(View convertView, int leftDp) {
		if (convertView != null) {
			return (TextView) convertView;
		}
		float density = context.getResources().getDisplayMetrics().density;
		TextView textView = new TextView(context);
		textView.setPadding((int) (leftDp * density), (int) (6 * density), 0, (int) (6 * density));
		return textView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
