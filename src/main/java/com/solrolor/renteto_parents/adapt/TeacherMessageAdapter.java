/*
 * Binds each organization teacher entry to a row showing the photo, real name and years of
 * teaching. The photo and seniority come from the employee's nested teacher record and the name
 * from the member record. A tap sends the merchant id and the employee id as extras.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.OrgTeacherData;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

/**
 * Lists an organization's teachers. Tapping a row opens TeacherDetailActivity for that teacher.
 */
public class TeacherMessageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Rows in display order; getCount and getView index into it directly.
	 */
	private ArrayList<OrgTeacherData> TeacherdataList;

	public TeacherMessageAdapter(Context context,
			ArrayList<OrgTeacherData> TeacherdataList) {
		this.context = context;
		this.TeacherdataList = TeacherdataList;
	}

	@Override
	public int getCount() {
		return TeacherdataList.size();
	}

	@Override
	public Object getItem(int position) {
		return TeacherdataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
		// kept in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_teacher_message, null);
			viewHolder = new ViewHolder();
			viewHolder.ivImage = (ImageView) convertView
					.findViewById(R.id.iv_image);
			viewHolder.tvTeacherName = (TextView) convertView
					.findViewById(R.id.tv_teacher_name);
			viewHolder.tvTeacherCount = (TextView) convertView
					.findViewById(R.id.tv_teacher_count);
			viewHolder.tvTeacherGoodComment = (TextView) convertView
					.findViewById(R.id.tv_teacher_goodComment);
			viewHolder.tvTeacherSelf = (TextView) convertView
					.findViewById(R.id.tv_teacherself);
			viewHolder.llTeacher = (LinearLayout) convertView
					.findViewById(R.id.ll_teacher);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final OrgTeacherData tData = TeacherdataList.get(position);
		// The photo URL joins the picture prefix with the teacher's photo path; head_icon is shown
		// if loading fails.
		Glide.with(context)
				.load(UrlConstant.PIC_HEAD
						+ tData.getEmployee().getTeacher().getPhoto())
				.error(R.drawable.head_icon).into(viewHolder.ivImage);
		// Each entry must carry member, employee and the employee's teacher record, since these
		// getters are chained.
		viewHolder.tvTeacherName.setText(tData.getMember().getRealname());
		viewHolder.tvTeacherCount.setText(tData.getEmployee().getTeacher()
				.getSeniority() + "年教龄");
		// The listener is set again on every bind so a recycled row opens the teacher at its
		// current position rather than an earlier one.
		viewHolder.llTeacher.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MeApplication.getMeApplication(),
						TeacherDetailActivity.class);
				intent.putExtra("MERCHANT_ID", tData.getMerchant().getId());
				// The teacher id extra carries the employee's id, not the nested teacher record's
				// id.
				intent.putExtra("TEACHER_ID", tData.getEmployee().getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches one inflated row's child views; it is attached to the row as its tag.
	 */
	static final class ViewHolder {
		public LinearLayout llTeacher;
		public TextView tvTeacherName;
		public TextView tvTeacherCount;
		public TextView tvTeacherGoodComment;
		public ImageView ivImage;
		public TextView tvTeacherSelf;
	}
}
