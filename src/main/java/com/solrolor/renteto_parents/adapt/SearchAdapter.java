package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

/**
 * 地图页搜索到的地点：名称和地址
 */
public class SearchAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PoiInfo> poiList;

	public SearchAdapter(Context context, ArrayList<PoiInfo> poiList) {
		this.context = context;
		this.poiList = poiList;
	}

	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public PoiInfo getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
		}
		PoiInfo info = poiList.get(position);
		row.setText(info.name + "\n" + info.address);
		return row;
	}
}
