/*
 * Backs a single-choice list of plain strings, with one row per string and at most one row marked
 * as selected. The caller sets the selected index with setSelectItem. getView compares each row
 * index against that index. The matching row gets a drawable background, the org text colour and
 * the selected arrow. Every other row gets the app background colour, black text and the default
 * arrow. Rows are recycled through a ViewHolder stored as the view's tag.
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

import java.util.ArrayList;

public class SearchClassFirstAdapter extends BaseAdapter{
	private ArrayList<String> disLocationList;
	private Context context;
	/**
	 * Index of the highlighted row; -1 matches no row index, so nothing is highlighted until
	 * setSelectItem is called.
	 */
	private int position=-1;
	public SearchClassFirstAdapter(Context context,ArrayList<String> orlocation) {
		this.context=context;
		this.disLocationList=orlocation;
	}

	@Override
	public int getCount() {
		return disLocationList.size();
	}

	@Override
	public String getItem(int arg0) {
		return disLocationList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int section, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.shop_list1_item, null);
			viewHolder=new ViewHolder();
			viewHolder.tvSearchMoreLocation=(TextView)convertView.findViewById(R.id.Search_more_mainitem_txt);
			viewHolder.ivSearchMoreMainitemImg=(ImageView)convertView.findViewById(R.id.Search_more_mainitem_img);
			viewHolder.llSearchMoreMainItemLayout=(LinearLayout) convertView.findViewById(R.id.Search_more_mainitem_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.tvSearchMoreLocation.setText(disLocationList.get(section));
		// Both branches set the background, text colour and arrow, so a recycled view never
		// carries over the previous row's highlight.
		if (section == position) {
			convertView.setBackgroundResource(R.drawable.list_bkg_line_u);
			viewHolder.tvSearchMoreLocation.setTextColor(context.getResources().getColor(R.color.org_text_color));
			Glide.with(context).load(R.drawable.arrow_select).into(viewHolder.ivSearchMoreMainitemImg);
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
			Glide.with(context).load(R.drawable.arrow_default).into(viewHolder.ivSearchMoreMainitemImg);
			viewHolder.tvSearchMoreLocation.setTextColor(Color.BLACK);
		}
		return convertView;
	}
	/**
	 * Only stores the index; rows show the new highlight once the list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int i) {
		position = i;
	}
	public int getSelectItem(){
		return position;
	}


	
	static final class ViewHolder{
		public TextView tvSearchMoreLocation;
		public ImageView ivSearchMoreMainitemImg;
		public LinearLayout llSearchMoreMainItemLayout;
	}
}
