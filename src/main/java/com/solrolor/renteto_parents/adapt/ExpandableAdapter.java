package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.orgClassResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level category menu: groups are categoryChild entries and children are their
 * categorySecondChild lists. The constructor builds childArrayList with one list per group, in
 * group order. For a group with a non-empty id, that list is a synthetic "全部" entry whose pid is
 * the group id, followed by the group's own children. A group with an empty or null id gets an
 * empty list. Besides the standard adapter calls, callers read names, ids and pids by position to
 * handle selections. Group rows change their text colour and arrow image with the expanded state.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<orgClassResult.categoryChild> groupArrayList;
	/**
	 * Child bound by the latest getChildView call; only meaningful within that call.
	 */
	private orgClassResult.categoryChild.categorySecondChild sc;
	/**
	 * Index-aligned with groupArrayList; any change to either list must keep one child list per
	 * group at the same index.
	 */
	public ArrayList<List<orgClassResult.categoryChild.categorySecondChild>> childArrayList;

	public ExpandableAdapter(Context context,
			ArrayList<orgClassResult.categoryChild> orgclassSecondCategory) {
		this.context = context;
		this.groupArrayList = orgclassSecondCategory;

		childArrayList = new ArrayList<List<orgClassResult.categoryChild.categorySecondChild>>();

		// A null group list throws here. A group with id "7" and children A, B gets ["全部", A, B],
		// so every real child sits one position later than in getChild() of the group: position 1
		// is A.
		for (orgClassResult.categoryChild parent : groupArrayList) {
			ArrayList<orgClassResult.categoryChild.categorySecondChild> childList = new ArrayList<orgClassResult.categoryChild.categorySecondChild>();
			if (TextUtils.isEmpty(parent.getId())) {
				childList.addAll(childList);
			} else {
				orgClassResult.categoryChild.categorySecondChild child = new orgClassResult.categoryChild.categorySecondChild();
				child.setPid(parent.id);
				child.setName("全部");
				childList.add(child);
				// A group with a non-empty id must have a non-null child list, or addAll throws
				// NullPointerException.
				childList.addAll(parent.getChild());
			}
			childArrayList.add(childList);
		}

	}

	// 获取二级菜单
	@Override
	public String getChild(int groupPosition, int childPosition) {
		// Returns the child's name string rather than the child object.
		return childArrayList.get(groupPosition).get(childPosition).getName();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child and group ids are just positions, in line with hasStableIds returning false.
		return childPosition;
	}

	// 一级id的pid&id
	public String getGroupsId(int groupPosition) {
		return groupArrayList.get(groupPosition).getId();
	}

	public String getGroupPid(int groupPosition) {
		return groupArrayList.get(groupPosition).getPid();
	}

	public String getGroupName(int groupPosition) {
		return groupArrayList.get(groupPosition).getName();
	}

	// 二级id的pid&id
	public String getChildrenId(int groupPosition, int childPosition) {
		return childArrayList.get(groupPosition).get(childPosition).getId();
	}

	public String getChildPid(int groupPosition, int childPosition) {
		return childArrayList.get(groupPosition).get(childPosition).getPid();
	}

	public String getChildName(int groupPosition, int childPosition) {
		return childArrayList.get(groupPosition).get(childPosition).getName();
	}

	// 获取二级的长度
	@Override
	public int getChildrenCount(int groupPosition) {
		return childArrayList.get(groupPosition).size();
	}

	// 二级菜单
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Row text comes from childArrayList, so position 0 of a group with an id shows "全部".
		sc = childArrayList.get(groupPosition).get(childPosition);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_list2_item2, null);
			viewHolder = new ViewHolder();

			viewHolder.tvSearchMoreLocation = (TextView) convertView
					.findViewById(R.id.Search_more_mainitem_txt);

			viewHolder.llSearchMoreMainItemLayout = (LinearLayout) convertView
					.findViewById(R.id.Search_more_mainitem_layout);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvSearchMoreLocation.setText(sc.getName());

		return convertView;
	}

	// 一级菜单
	@Override
	public Object getGroup(int groupPosition) {
		return groupArrayList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupArrayList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewGroupHolder viewGroupHolder;
		String groupString = groupArrayList.get(groupPosition).getName();

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_list2_item1, null);
			viewGroupHolder = new ViewGroupHolder();

			viewGroupHolder.tvSearchMoreGroupMainItemText = (TextView) convertView
					.findViewById(R.id.Search_more_group_mainitem_txt);

			viewGroupHolder.ivSearchMoreGroupMainItemImg = (ImageView) convertView
					.findViewById(R.id.Search_more_group_mainitem_img);

			viewGroupHolder.llSearchMoreMainGroupItemLayout = (LinearLayout) convertView
					.findViewById(R.id.Search_more_main_group_item_layout);

			convertView.setTag(viewGroupHolder);

		} else {
			viewGroupHolder = (ViewGroupHolder) convertView.getTag();
		}
		// The default arrow is requested first, but both branches below request another image into
		// the same view, and Glide keeps only the last request for a view.
		Glide.with(context).load(R.drawable.arrow_default)
				.into(viewGroupHolder.ivSearchMoreGroupMainItemImg);

		viewGroupHolder.tvSearchMoreGroupMainItemText.setText(groupString);

		// Colour and arrow are set in both branches on every bind, so a recycled group view always
		// matches its own expanded state.
		if (isExpanded) {
			viewGroupHolder.tvSearchMoreGroupMainItemText.setTextColor(context
					.getResources().getColor(R.color.org_text_color));
			Glide.with(context).load(R.drawable.arrow_default_select)
					.into(viewGroupHolder.ivSearchMoreGroupMainItemImg);

		} else {
			viewGroupHolder.tvSearchMoreGroupMainItemText.setTextColor(Color.BLACK);
			Glide.with(context).load(R.drawable.arrow_down_default)
					.into(viewGroupHolder.ivSearchMoreGroupMainItemImg);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child can be selected, including the synthetic "全部" entry.
		return true;
	}

	final static class ViewHolder {
		public TextView tvSearchMoreLocation;
		public LinearLayout llSearchMoreMainItemLayout;
	}

	final static class ViewGroupHolder {
		public TextView tvSearchMoreGroupMainItemText;
		public ImageView ivSearchMoreGroupMainItemImg;
		public LinearLayout llSearchMoreMainGroupItemLayout;
	}
}
