/*
 * Fills a popup list with one text row per map, showing the value stored under the "keyArr" key.
 * The map list comes from the caller, and getItem hands back the whole map, so callers can read
 * other keys of the chosen entry. Rows are recycled through a ViewHolder kept in the view's tag.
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
import java.util.HashMap;

public class SexPopAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> sexList;
	private Context context;

	public SexPopAdapter(Context context, ArrayList<HashMap<String, String>> sexList) {
		this.context = context;
		this.sexList = sexList;
	}

	@Override
	public int getCount() {
		return sexList.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return sexList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.me_sex_pop_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvSexText = (TextView) convertView.findViewById(R.id.tv_sex_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A map lacking the "keyArr" key gives null from get, and that null is what reaches
		// setText.
		viewHolder.tvSexText.setText(sexList.get(position).get("keyArr"));
		return convertView;
	}

	static final class ViewHolder {
		public TextView tvSexText;
	}

}
