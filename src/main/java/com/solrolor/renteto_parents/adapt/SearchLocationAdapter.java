/*
 * Lists orgLocationResult entries by name as a single-choice list, using the shop_list1_item
 * layout. getView checks each row index against the index stored by setSelectItem. The matching
 * row gets a drawable background, the org text colour and the selected arrow. Any other row gets
 * the app background colour, black text and the default arrow. Views are recycled with a
 * ViewHolder saved as the row's tag. The adapter reads the caller's list directly, so changes to
 * that list show only after the list refreshes.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.orgLocationResult;

import java.util.ArrayList;

public class SearchLocationAdapter extends BaseAdapter {
	private ArrayList<orgLocationResult> disLocationList;
	private Context context;
	/**
	 * Any value outside 0 to getCount()-1, such as the initial -1, highlights no row.
	 */
	private int position = -1;

	public SearchLocationAdapter(Context context,
			ArrayList<orgLocationResult> orlocation) {
		this.context = context;
		this.disLocationList = orlocation;
	}

	@Override
	public int getCount() {
		return disLocationList.size();
	}

	@Override
	public orgLocationResult getItem(int arg0) {
		return disLocationList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int section, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_list1_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvSearchMoreLocation = (TextView) convertView
					.findViewById(R.id.Search_more_mainitem_txt);
			viewHolder.ivSearchMoreMainitemImg = (ImageView) convertView
					.findViewById(R.id.Search_more_mainitem_img);
			viewHolder.llSearchMoreMainItemLayout = (LinearLayout) convertView
					.findViewById(R.id.Search_more_mainitem_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvSearchMoreLocation.setText(disLocationList.get(section)
				.getName());
		// Every branch resets the background, text colour and arrow, so a recycled row loses any
		// old highlight.
		if (section == position) {
			convertView.setBackgroundResource(R.drawable.list_bkg_line_u);
			viewHolder.tvSearchMoreLocation.setTextColor(context.getResources()
					.getColor(R.color.org_text_color));
			Glide.with(context).load(R.drawable.arrow_select).into(viewHolder.ivSearchMoreMainitemImg);
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.app_bg));
			Glide.with(context).load(R.drawable.arrow_default).into(viewHolder.ivSearchMoreMainitemImg);
			viewHolder.tvSearchMoreLocation.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	/**
	 * Stores the index only; the highlight moves once the list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int i) {
		position = i;
	}

	public int getSelectItem() {
		return position;
	}

	static final class ViewHolder {
		public TextView tvSearchMoreLocation;
		public ImageView ivSearchMoreMainitemImg;
		public LinearLayout llSearchMoreMainItemLayout;
	}
}
