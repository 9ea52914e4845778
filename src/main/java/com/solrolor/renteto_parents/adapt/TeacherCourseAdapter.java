/*
 * Backs a list of one teacher's courses, one row per course, showing its photo, enrollment, price
 * and the teacher's name. Each row also shows the earliest start and latest end of the course's
 * sessions, split into a weekend range and a weekday range. The row at a given position reads the
 * course from one list and its schedule from the same index of a second list, so the two lists
 * must stay aligned. The confirm button leads to order confirmation when the user is logged in and
 * to the login screen otherwise. Tapping the row body opens the course detail screen.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.OrgHomeClass;
import com.solrolor.renteto_parents.ui.activity.AffirmOrderActivity;
import com.solrolor.renteto_parents.ui.activity.ClassDetailActivity;
import com.solrolor.renteto_parents.ui.activity.EnterActivity;
import com.solrolor.renteto_parents.utils.UrlConstant;
import com.solrolor.renteto_parents.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class TeacherCourseAdapter extends BaseAdapter{
	/**
	 * Courses in display order; its size alone sets the row count.
	 */
	private ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeDetailResult;
	private Context context;
	/**
	 * Schedules parallel to orgHomeDetailResult: entry i holds the sessions of course i, read by
	 * the same index in getView, so it needs at least as many entries.
	 */
	private ArrayList<ClassPlanListResult> classPlanList;
	/**
	 * Written unchanged into every row.
	 */
	private String teacherName;
	
	
	public TeacherCourseAdapter(Context context,ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeDetailResult,ArrayList<ClassPlanListResult> classPlanList,String teacherName) {
		this.context = context;
		this.orgHomeDetailResult = orgHomeDetailResult;
		this.classPlanList = classPlanList;
		this.teacherName=teacherName;
	}
	
	@Override
	public int getCount() {
		return orgHomeDetailResult.size();
	}
	
	
	@Override
	public OrgHomeClass.orgHomeResult.orgHomeData getItem(int position) {
		return orgHomeDetailResult.get(position);
	}
	
	
	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids are not stable across data changes.
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder stored in its tag, which avoids repeated findViewById calls while scrolling.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_teachercourse, null);
			viewHolder = new ViewHolder();
			viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.tvName=(TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tvTeacherName=(TextView) convertView.findViewById(R.id.tv_teachername);
			viewHolder.tvEnrolled=(TextView) convertView.findViewById(R.id.tv_enrolled);
			viewHolder.tvOutDay=(TextView) convertView.findViewById(R.id.tv_outday);
			viewHolder.tvInnerDay=(TextView) convertView.findViewById(R.id.tv_innerday);
			viewHolder.tvMoney=(TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.btnComfirm=(Button) convertView.findViewById(R.id.btn_comfirm);
			viewHolder.llOut=(LinearLayout) convertView.findViewById(R.id.ll_out);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both are final so the click listeners below can capture them, and everything is rebound
		// on every call because a recycled row still holds the values of an earlier position.
		final OrgHomeClass.orgHomeResult.orgHomeData course = orgHomeDetailResult.get(position);
		final ArrayList<ClassPlanListResult.classPlanResult.DataList> classData=classPlanList.get(position).getResult().getData();
		// The photo URL is the image prefix joined with the course's photo path; head_icon is
		// shown if loading fails.
		Picasso.with(context).load(UrlConstant.IMAGE_HEAD+course.getPhoto()).error(R.drawable.head_icon).into(viewHolder.ivIcon);
		// Shows sold over capacity, for example 3/20.
		viewHolder.tvEnrolled.setText("已报："+course.getSaled()+"/"+course.getTotal());
		viewHolder.tvMoney.setText("¥"+course.getCost());
		viewHolder.tvName.setText("主讲老师："+teacherName);
		viewHolder.tvTeacherName.setText("主讲老师："+teacherName);
		//解析class_datalist，获取其中的周字段，判断是工作日课程还是周六周日课程
		ArrayList<String> outDayList=new ArrayList<String>();
		ArrayList<String> innerDayList=new ArrayList<String>();
		ArrayList<String> list1=new ArrayList<String>();
		ArrayList<String> list2=new ArrayList<String>();
		ArrayList<String> list3=new ArrayList<String>();
		ArrayList<String> list4=new ArrayList<String>();
		for(ClassPlanListResult.classPlanResult.DataList dataList:classData){
			// Week values 6 and 7 form the weekend group; any other value, including null, falls
			// into the weekday group.
			if("6".equals(dataList.getWeek())||"7".equals(dataList.getWeek())){
				// A class_time such as 08:00-10:00 splits on the dash into start 08:00 and end
				// 10:00.
				String data[]=dataList.getClass_time().split("-");
				list1.add(data[0]);
				list2.add(data[1]);
				outDayList.add(dataList.getClass_time());
			}else {
				String data[]=dataList.getClass_time().split("-");
				list3.add(data[0]);
				list4.add(data[1]);
				innerDayList.add(dataList.getClass_time());
			}
		}
		//取最早开始时间和最晚结束时间
		if(outDayList.size()==0){
			viewHolder.tvOutDay.setText("周六日：暂无课程");
		}else {
			// Times compare as strings, so sessions 08:00-10:00 and 14:00-16:00 yield 08:00-16:00;
			// the start and end may come from different sessions.
			String leftouttime=Collections.min(list1);
			String rightouttime=Collections.max(list2);
			viewHolder.tvOutDay.setText("周六日："+leftouttime+"-"+rightouttime);
		}
		
		if(innerDayList.size()==0){
			viewHolder.tvInnerDay.setText("工作日：暂无课程");
		}else {
			String leftintime=Collections.min(list3);
			String rightintime=Collections.max(list4);
			viewHolder.tvInnerDay.setText("工作日："+leftintime+"-"+rightintime);
		}
		
		
		viewHolder.btnComfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login state is checked when the button is clicked, not when the row is bound.
				boolean isCheck=Utils.isCheckLogin(MeApplication.getMeApplication());
				if(isCheck){
					Intent intent=new Intent(MeApplication.getMeApplication(),AffirmOrderActivity.class);
					// The order screen identifies the course by its goods_id.
					intent.putExtra("goods_id", course.getGoods_id());
					context.startActivity(intent);
				}else{
					Intent intent=new Intent(MeApplication.getMeApplication(),EnterActivity.class);
					context.startActivity(intent);
				}
			}
		});
		
		// The row's outer layout opens the course detail for the same goods_id.
		viewHolder.llOut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MeApplication.getMeApplication(),ClassDetailActivity.class);
				intent.putExtra("goods_id", course.getGoods_id());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	

	/**
	 * Caches one inflated row's child views; it is attached to the row as its tag.
	 */
	static final class ViewHolder {
		public LinearLayout llOut;
		public TextView tvName;
		public ImageView ivIcon;
		public TextView tvTeacherName;
		public TextView tvEnrolled;
		public TextView tvOutDay;
		public TextView tvInnerDay;
		public TextView tvMoney;
		public Button btnComfirm;
	}

}
