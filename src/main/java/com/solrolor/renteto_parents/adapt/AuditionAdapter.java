/*
 * Lists audition bookings, taking the values of a LinkedHashMap in insertion order as rows. Each
 * row shows teacher, class, organisation, address, avatar and date/time, and maps the numeric
 * status to a label. The cancel action is visible only for statuses 1 and 5. Tapping a row opens
 * ClassDetailActivity with the goods id. Tapping cancel passes the booking id and this adapter's
 * handler to EditAuditionEngie. The handler reacts only to message 29: it parses the JSON string
 * into BaseResult and shows a success toast when the status is "true".
 */
package com.solrolor.renteto_parents.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.AuditionResult;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.engie.EditAuditionEngie;
import com.solrolor.renteto_parents.ui.activity.ClassDetailActivity;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class AuditionAdapter extends BaseAdapter {
	private Context context;
	private LinkedHashMap<String, AuditionResult.AuditionData> dataMap;
	/**
	 * Shared by every getView call and overwritten on each bind; the click listeners read dataList
	 * and position, not this field.
	 */
	AuditionAdapter.ViewHolder viewHolder = null;
	/**
	 * Status string from the latest message 29, read by judge().
	 */
	private String sta;
	private List<AuditionResult.AuditionData> dataList;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 29:
				// msg.obj must be the raw JSON text; any other type makes this cast throw
				// ClassCastException.
				String editAuditionResult = (String) msg.obj;

				Gson gson = new Gson();
				BaseResult result = gson.fromJson(editAuditionResult,
						BaseResult.class);
				sta = result.getStatus();
				judge();
				break;
			default:
				break;
			}
		}
	};

	public AuditionAdapter(Context context,
			LinkedHashMap<String, AuditionResult.AuditionData> dataMap) {
		super();
		this.context = context;
		this.dataMap = dataMap;

		// dataMap must be non-null here; keySet() on null throws NullPointerException.
		dataList = new ArrayList<AuditionResult.AuditionData>();

		Set<String> keySet = dataMap.keySet();
		// LinkedHashMap iterates in insertion order, so keys added as "a" then "b" become rows 0
		// and 1.
		for (String key : keySet) {
			dataList.add(dataMap.get(key));
		}

	}

	private void judge() {
		if ("true".equals(sta)) {
			ToastUtil.showToast(context, "取消试听成功");
		}

	}

	/**
	 * A null map is stored, but dataList is only rebuilt for a non-null map, so the previous rows
	 * stay on screen.
	 */
	public void setData(LinkedHashMap<String, AuditionResult.AuditionData> dataMap) {
		this.dataMap = dataMap;
		// rebuild the displayed list from the new map
		if (dataMap != null) {
			dataList = new ArrayList<AuditionResult.AuditionData>();
			for (String key : dataMap.keySet()) {
				dataList.add(dataMap.get(key));
			}
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		// Positions past the end return null instead of throwing; a negative position still throws
		// from ArrayList.get.
		return dataList == null || position >= dataList.size() ? null
				: dataList.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids move when rows shift.
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_audition, null);
			viewHolder = new ViewHolder();
			viewHolder.llLayout = (LinearLayout)convertView.findViewById(R.id.ll_layout);
			viewHolder.ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_head_icon);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_teacher);
			viewHolder.tvClass = (TextView) convertView
					.findViewById(R.id.tv_class);
			viewHolder.tvOrganization = (TextView) convertView
					.findViewById(R.id.tv_organization);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tvIs_pay_state = (TextView) convertView
					.findViewById(R.id.tv_is_pay_state);
			viewHolder.tvCancel = (TextView) convertView
					.findViewById(R.id.tv_cancel);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (dataList != null) {

			viewHolder.tvTitle.setText(dataList.get(position).realname);
			viewHolder.tvClass.setText(dataList.get(position).goods_name);
			viewHolder.tvOrganization
					.setText(dataList.get(position).merchant_name);
			viewHolder.tvAddress.setText(dataList.get(position).address);
			String imageAvatar = dataList.get(position).photo;
			// Without a photo, the pending Picasso request on this recycled ImageView is cancelled
			// so an earlier row's image cannot arrive late. A photo is loaded from IMAGE_HEAD plus
			// the path, resized to 228 by 228 and centre-cropped, with head_icon shown on error.
			if (imageAvatar != null) {
				Picasso.with(context) 
						.load(UrlConstant.IMAGE_HEAD
								+ imageAvatar).error(R.drawable.head_icon)
						.resize(228, 228).centerCrop().into(viewHolder.ivIcon);
			} else {
				Picasso.with(context).cancelRequest(viewHolder.ivIcon);
				viewHolder.ivIcon.setImageResource(R.drawable.head_icon);
			}
			// Date D and time T are shown as "D T", joined by one space.
			viewHolder.tvTime.setText(dataList.get(position).audition_date + " "
					+ dataList.get(position).audition_time);

			// Statuses 1 and 5 share the same label and both show cancel. Statuses 2, 3 and 4 each
			// have their own label and hide cancel.
			switch (dataList.get(position).status) {
			case 1:
				viewHolder.tvIs_pay_state.setText("未试听");
				viewHolder.tvCancel.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewHolder.tvIs_pay_state.setText("已试听");
				viewHolder.tvCancel.setVisibility(View.GONE);
				break;
			case 3:
				viewHolder.tvIs_pay_state.setText("已报名");
				viewHolder.tvCancel.setVisibility(View.GONE);
				break;
			case 4:
				viewHolder.tvIs_pay_state.setText("已取消");
				viewHolder.tvCancel.setVisibility(View.GONE);
				break;
			case 5:
				viewHolder.tvIs_pay_state.setText("未试听");
				viewHolder.tvCancel.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			
			// Listeners are set again on every bind, so a recycled row acts on the position it
			// currently shows.
			viewHolder.llLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,ClassDetailActivity.class);
					intent.putExtra("goods_id", dataList.get(position).getGoods_id());
					context.startActivity(intent);
				}
			});
			
			viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The id is read at click time, so it comes from whatever list setData last
					// installed at this position.
					String id = dataList.get(position).getId();
					EditAuditionEngie editAuditionEngie = new EditAuditionEngie();
					editAuditionEngie.editAudition(handler, id);
				}
			});
		}

		return convertView;
	}

	final static class ViewHolder {
		public ImageView ivIcon;
		public TextView tvTitle;
		public TextView tvClass;
		public TextView tvOrganization;
		public TextView tvAddress;
		public TextView tvTime;
		public TextView tvIs_pay_state;
		public TextView tvCancel;
		public LinearLayout llLayout;
	}

}
