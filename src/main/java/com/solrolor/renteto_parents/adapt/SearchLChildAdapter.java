/*
 * Lists childData entries by name as a single-choice list, using the shop_list2_item layout. Every
 * row gets the same drawable background. The row at the index set through setSelectItem takes the
 * org text colour and the selected arrow. Other rows get black text and the default arrow. Rows
 * are recycled through a ViewHolder held in the view's tag.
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
import com.solrolor.renteto_parents.bean.childData;

import java.util.ArrayList;

public class SearchLChildAdapter extends BaseAdapter {
	private ArrayList<childData> disLocationList;
	private Context context;
	/**
	 * -1 means no selection, since row indices start at 0.
	 */
	private int position = -1;

	public SearchLChildAdapter(Context context,
			ArrayList<childData> locationChild) {
		this.context = context;
		this.disLocationList = locationChild;
	}

	@Override
	public int getCount() {
		return disLocationList.size();
	}

	@Override
	public childData getItem(int arg0) {
		return disLocationList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_list2_item, null);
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
		viewHolder.tvSearchMoreLocation.setText(disLocationList.get(arg0)
				.getName());
			// Applied to every row whether selected or not, unlike the location adapters, which
			// also switch the background.
			convertView.setBackgroundResource(R.drawable.list_bkg_line_u);
		// Text colour and arrow are set in both branches, so a reused row does not keep the
		// previous row's look.
		if (arg0 == position) {
			viewHolder.tvSearchMoreLocation.setTextColor(context.getResources().getColor(R.color.org_text_color));
			Glide.with(context).load(R.drawable.arrow_select).into(viewHolder.ivSearchMoreMainitemImg);
		} else {
			Glide.with(context).load(R.drawable.arrow_default).into(viewHolder.ivSearchMoreMainitemImg);
			viewHolder.tvSearchMoreLocation.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	/**
	 * Only records the index; call notifyDataSetChanged afterwards so the rows redraw with the new
	 * selection.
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
