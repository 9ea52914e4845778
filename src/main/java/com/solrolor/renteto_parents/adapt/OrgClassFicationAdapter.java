/*
 * Fills each teacher-course row of an organisation from the organization_class_adapter layout,
 * pairing it with the class-plan result at the same index of a second list. getView sets the
 * photo, names, address, price, sold/total counts and distance. It then scans the row's schedule
 * entries to build a weekend and a workday time range. The two range strings go into the fields
 * text1 and text2 and are copied into final locals, so each row's apply button keeps its own
 * values. Taps start TeacherDetailActivity, ClassDetailActivity, or AffirmOrderActivity or
 * EnterActivity, depending on Utils.isCheckLogin.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.ClassPlanListResult.classPlanResult.DataList;
import com.solrolor.renteto_parents.bean.OrgHomeClass.orgHomeResult.orgHomeData;
import com.solrolor.renteto_parents.ui.activity.AffirmOrderActivity;
import com.solrolor.renteto_parents.ui.activity.ClassDetailActivity;
import com.solrolor.renteto_parents.ui.activity.EnterActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.utils.UrlConstant;
import com.solrolor.renteto_parents.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 机构详情分类list适配器
 * 
 */
public class OrgClassFicationAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<orgHomeData> orgHomeDetailResult;
	private ArrayList<ClassPlanListResult> classPlan;
	/**
	 * These hold the last computed weekend and workday range text. Every getView overwrites them,
	 * so listeners must read the final copies.
	 */
	private String text1;
	private String text2;

	/**
	 * classPlan needs an entry at every index of orgHomeDetailResult, and each entry's
	 * getResult().getData() must be non-null, because getView reads both for every row.
	 */
	public OrgClassFicationAdapter(Context context, ArrayList<orgHomeData> orgHomeDetailResult, ArrayList<ClassPlanListResult> classPlan) {
		this.context = context;
		this.orgHomeDetailResult = orgHomeDetailResult;
		this.classPlan = classPlan;
	}

	@Override
	public int getCount() {
		return orgHomeDetailResult.size();
	}

	@Override
	public orgHomeData getItem(int position) {
		return orgHomeDetailResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Recycled rows reuse the holder from the tag, and every view in the holder is set again
		// below on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.organization_class_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.imTeacher = (ImageView) convertView.findViewById(R.id.im_teacher);
			viewHolder.llClass = (LinearLayout) convertView.findViewById(R.id.ll_class);
			viewHolder.tvTeacherName = (TextView) convertView.findViewById(R.id.tv_teachername);
			viewHolder.tvClassName = (TextView) convertView.findViewById(R.id.tv_classname);
			viewHolder.tvKilo = (TextView) convertView.findViewById(R.id.tv_kilo);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tvBao = (TextView) convertView.findViewById(R.id.tv_bao);
			viewHolder.tvApply = (Button) convertView.findViewById(R.id.tv_apply);
			viewHolder.outDay = (TextView) convertView.findViewById(R.id.tv_outday);
			viewHolder.innerDay = (TextView) convertView.findViewById(R.id.tv_innerday);
			viewHolder.tvBaoNum = (TextView) convertView.findViewById(R.id.tv_baonum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final orgHomeData orgClassFication = orgHomeDetailResult.get(position);
		final ArrayList<DataList> classData = classPlan.get(position).getResult().getData();
		Glide.with(context).load(UrlConstant.PIC_HEAD+orgClassFication.getPhoto()).error(R.drawable.head_icon).into(viewHolder.imTeacher);
		// The extra keys here are upper case (MERCHANT_ID, TEACHER_ID), unlike the lower-case keys
		// used elsewhere in this adapter.
		viewHolder.imTeacher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MeApplication.getMeApplication(),TeacherDetailActivity.class);
				intent.putExtra("MERCHANT_ID", orgClassFication.getMerchant_id());
				intent.putExtra("TEACHER_ID", orgClassFication.getTeacher_id());
				context.startActivity(intent);
			}
		});
		viewHolder.tvTeacherName.setText(orgClassFication.getRealname());
		viewHolder.tvClassName.setText(orgClassFication.getGoods_name());
		viewHolder.tvName.setText("机构名称：" + orgClassFication.getMerchant_name());
		viewHolder.tvAddress.setText("机构地点：" + orgClassFication.getAddress());
		viewHolder.tvPrice.setText("¥" + orgClassFication.getMall_cost());
		// Together the two fields read "sold/total"; the slash is added in front of the total's
		// text.
		viewHolder.tvBaoNum.setText(orgClassFication.getSaled());
		viewHolder.tvBao.setText("/" + orgClassFication.getTotal());
		final String distance_total = orgClassFication.getDistance_total();
		// Example: "12345" gives 12345 / 1000 = 12, shown as "12.0Km"; an empty value or "0" shows
		// "1.0Km", and non-numeric text makes parseInt throw.
		if (!TextUtils.isEmpty(distance_total)) {
			if ("0".equals(distance_total)) {
				viewHolder.tvKilo.setText("1.0Km");
			}else{
				// distance is in meters, shown as whole kilometers
				int Km = Integer.parseInt(distance_total);
				viewHolder.tvKilo.setText((Km / 1000)+".0Km");
			}
		}else{
			viewHolder.tvKilo.setText("1.0Km");
		}
		
		viewHolder.llClass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MeApplication.getMeApplication(), ClassDetailActivity.class);
				intent.putExtra("goods_id", orgClassFication.getGoods_id());
				context.startActivity(intent);
			}
		});
		
		// Each class_time must hold "-" with text on both sides. "08:00" or "08:00-" splits into
		// one piece, and reading index 1 then throws ArrayIndexOutOfBoundsException.
		if (classData.size() != 0) {
			ArrayList<String> outDayList = new ArrayList<String>();
			ArrayList<String> innerDayList = new ArrayList<String>();
			ArrayList<String> list1 = new ArrayList<String>();
			ArrayList<String> list2 = new ArrayList<String>();
			ArrayList<String> list3 = new ArrayList<String>();
			ArrayList<String> list4 = new ArrayList<String>();
			// week "6" and "7" are the weekend, everything else a workday
			for (DataList dataList : classData) {
				String week = dataList.getWeek();
				if (!"6".equals(week) && !"7".equals(week)) {
					// Starts and ends go to separate lists, list3/list4 for workdays and
					// list1/list2 for weekends. The two day lists only record whether any entry of
					// that kind exists.
					String[] data2 = dataList.getClass_time().split("-");
					list3.add(data2[0]);
					list4.add(data2[1]);
					innerDayList.add(dataList.getClass_time());
				}else {
					String[] data1 = dataList.getClass_time().split("-");
					list1.add(data1[0]);
					list2.add(data1[1]);
					outDayList.add(dataList.getClass_time());
				}
			}
			if (outDayList.size() == 0) {
				text1 = "暂无课程";
				viewHolder.outDay.setText("周六日：" + "暂无课程");
			}else {
				// Collections.min and max compare strings, so the earliest start and latest end
				// come out right only when all times share one fixed width. They may come from
				// different entries. Example: "09:00-11:00" and "14:00-16:30" give "09:00-16:30".
				String leftouttime = Collections.min(list1);
				String rightouttime = Collections.max(list2);
				text1 = leftouttime+"-"+rightouttime;
				viewHolder.outDay.setText("周六日："+leftouttime+"-"+rightouttime);
			}
			
			if (innerDayList.size() == 0) {
				text2 = "暂无课程";
				viewHolder.innerDay.setText("工作日：" + "暂无课程");
			}else {
				String leftintime = Collections.min(list3);
				String rightintime = Collections.max(list4);
				text2 = leftintime+"-"+rightintime;
				viewHolder.innerDay.setText("工作日："+leftintime+"-"+rightintime);
			}
		} else {
			// With no schedule entries at all, both ranges fall back to "暂无课程".
			text1 = "暂无课程";
			text2 = "暂无课程";
			viewHolder.outDay.setText("周六日：" + "暂无课程");
			viewHolder.innerDay.setText("工作日：" + "暂无课程");
		}
		// The final copies freeze this row's ranges for its listener; reading text1 and text2
		// inside onClick would give the values of whichever row was bound last.
		final String outText = text1;
		final String innerText = text2;
		viewHolder.tvApply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Login is checked at click time, not when the row is bound. When it passes, the
				// goods id and both ranges go to AffirmOrderActivity under goods_id, outtext1 and
				// innertext2.
				boolean checkLogin = Utils.isCheckLogin(MeApplication.getMeApplication());
				if (checkLogin) {
					Intent intent = new Intent(MeApplication.getMeApplication(), AffirmOrderActivity.class);
					intent.putExtra("goods_id", orgClassFication.getGoods_id());
					intent.putExtra("outtext1", outText);
					intent.putExtra("innertext2", innerText);
					context.startActivity(intent);
				}else {
					context.startActivity(new Intent(MeApplication.getMeApplication(), EnterActivity.class));
				}
			}
		});
		return convertView;
	}

	static final class ViewHolder {
		public ImageView imTeacher;
		public LinearLayout llClass;
		public TextView tvTeacherName;
		public TextView tvClassName;
		public TextView tvKilo;
		public TextView tvName;
		public TextView tvAddress;
		public TextView tvPrice;
		public TextView tvBao;
		public Button tvApply;
		public TextView outDay;
		public TextView innerDay;
		public TextView tvBaoNum;
	}
}
