/*
 * Shows a list of search-key strings, one per row, binding each string to the row's single text
 * view. Recycled rows reuse the ViewHolder kept in the view's tag, so findViewById runs only when
 * a row is first inflated.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

import java.util.ArrayList;

public class SearchKeyAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<String> searchKey;
	public SearchKeyAdapter(Context context,ArrayList<String> searchKey) {
		this.context=context;
		this.searchKey=searchKey;
	}

	@Override
	public int getCount() {
		return searchKey.size();
	}

	@Override
	public Object getItem(int arg0) {
		return searchKey.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_search_key, null);
			viewHolder=new ViewHolder();
			viewHolder.tvSearchKey=(TextView)convertView.findViewById(R.id.tv_search_key);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// The caller's list is read again on every call, so changes to that list appear once the
		// list redraws.
		String key=searchKey.get(arg0);
		viewHolder.tvSearchKey.setText(key);
		return convertView;
	}
	
	static final class ViewHolder{
		public TextView tvSearchKey;
	}

}
