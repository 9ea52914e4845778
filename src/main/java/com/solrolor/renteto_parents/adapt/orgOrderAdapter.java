package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 排序方式的列表，每项的 "text" 为名称，"id" 为排序值。选中项换字色和箭头。
 */
public class orgOrderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, String>> orderList;
	private int position = -1;

	public orgOrderAdapter(Context context, ArrayList<HashMap<String, String>> orderList) {
		this.context = context;
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public HashMap<String, String> getItem(int arg0) {
		return orderList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_list2_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvText = (TextView) convertView.findViewById(R.id.Search_more_mainitem_txt);
			viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.Search_more_mainitem_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvText.setText(orderList.get(arg0).get("text"));
		convertView.setBackgroundResource(R.drawable.list_bkg_line_u);
		if (arg0 == position) {
			viewHolder.tvText.setTextColor(context.getResources().getColor(R.color.org_text_color));
			Glide.with(context).load(R.drawable.arrow_select).into(viewHolder.ivArrow);
		} else {
			viewHolder.tvText.setTextColor(Color.BLACK);
			Glide.with(context).load(R.drawable.arrow_default).into(viewHolder.ivArrow);
		}
		return convertView;
	}

	public void setSelectItem(int i) {
		position = i;
	}

	static final class ViewHolder {
		public TextView tvText;
		public ImageView ivArrow;
	}
}
