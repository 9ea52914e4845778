/*
 * Fills each row of a list of organisations from the organization_list layout. It pairs the
 * organisation at one index with the comment-score entry at the same index of a second list.
 * getView takes a cached ViewHolder from the row's tag and sets the logo, name, counts, auth text,
 * distance and up to three labels. It then averages the three comment scores through
 * getSuperStarCount and hides the fourth and fifth star for lower averages. Tapping the row opens
 * OrganizationDetailsActivity for that organisation.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.solrolor.renteto_parents.bean.CommentCountBean.CommentCountResult.CommentCountTotal;
import com.solrolor.renteto_parents.bean.orgDetailData;
import com.solrolor.renteto_parents.ui.activity.OrganizationDetailsActivity;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

public class OrgAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<orgDetailData> orgDataList;
	private ArrayList<CommentCountTotal> commentTotal;
	/**
	 * Scratch values that each getSuperStarCount call rewrites; nothing carries over from one row
	 * to the next.
	 */
	private double sScore;
	private double tScore;
	private double cScore;
	private double avg;
	
	/**
	 * commentTotal needs an entry at every index of orgDataList, because getView reads
	 * commentTotal.get(position) for each row; a shorter list throws IndexOutOfBoundsException.
	 */
	public OrgAdapter(Context context,ArrayList<orgDetailData> orgDataList,ArrayList<CommentCountTotal> commentTotal) {
		this.context = context;
		this.orgDataList = orgDataList;
		this.commentTotal = commentTotal;
	}

	@Override
	public int getCount() {
		return orgDataList.size();
	}

	@Override
	public orgDetailData getItem(int position) {
		return orgDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are removed or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Child views are looked up once per inflated row, and recycled rows reuse the holder from
		// the tag, so each value shown must be set on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.organization_list, null);
			viewHolder = new ViewHolder();
			viewHolder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.tvOrgName = (TextView) convertView.findViewById(R.id.tv_org_name);
			viewHolder.tvTeacherCount = (TextView) convertView.findViewById(R.id.tv_teacher_count);
			viewHolder.tvClasses = (TextView) convertView.findViewById(R.id.tv_classes);
			viewHolder.tvBrowser = (TextView) convertView.findViewById(R.id.tv_browser);
			viewHolder.tvIsAuth = (TextView) convertView.findViewById(R.id.tv_is_auth);
			viewHolder.tvLaber1 = (TextView) convertView.findViewById(R.id.tv_laber1);
			viewHolder.tvLaber2 = (TextView) convertView.findViewById(R.id.tv_laber2);
			viewHolder.tvLaber3 = (TextView) convertView.findViewById(R.id.tv_laber3);
			viewHolder.llOrg = (LinearLayout) convertView.findViewById(R.id.ll_org);
			viewHolder.ivStar1 = (ImageView) convertView.findViewById(R.id.iv_star1);
			viewHolder.ivStar2 = (ImageView) convertView.findViewById(R.id.iv_star2);
			viewHolder.ivStar3 = (ImageView) convertView.findViewById(R.id.iv_star3);
			viewHolder.ivStar4 = (ImageView) convertView.findViewById(R.id.iv_star4);
			viewHolder.ivStar5 = (ImageView) convertView.findViewById(R.id.iv_star5);
			viewHolder.tvKilo = (TextView) convertView.findViewById(R.id.tv_kilo);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final orgDetailData orgDataBean = orgDataList.get(position);
		Glide.with(context).load(UrlConstant.PIC_HEAD+orgDataBean.getLogo()).error(R.drawable.head_icon).into(viewHolder.ivLogo);
		viewHolder.tvOrgName.setText(orgDataBean.getMerchant_name());
		// A null total reads as zero, e.g. "0门课程"; otherwise the value is printed as it comes.
		if (orgDataBean.getCourse_total() == null) {
			viewHolder.tvClasses.setText("0门课程");
		}else {
			viewHolder.tvClasses.setText(orgDataBean.getCourse_total()+"门课程");
		}
		if (orgDataBean.getTeacher_total() == null) {
			viewHolder.tvTeacherCount.setText("0位老师");
		}else {
			viewHolder.tvTeacherCount.setText(orgDataBean.getTeacher_total()+"位老师");
		}
		viewHolder.tvBrowser.setText(orgDataBean.getBrowse_number()+"次浏览");
		// Only "2" gets the authenticated text; "1" and "3" both get the same unauthenticated
		// text.
		if ("1".equals(orgDataBean.getIs_auth())) {
			viewHolder.tvIsAuth.setText("机构未认证");
		}else if ("2".equals(orgDataBean.getIs_auth())) {
			viewHolder.tvIsAuth.setText("机构认证");
		}else if ("3".equals(orgDataBean.getIs_auth())) {
			viewHolder.tvIsAuth.setText("机构未认证");
		}
		final String distance_total = orgDataBean.getDistance_total();
		// Example: "2500" gives 2500 / 1000 = 2, shown as "2.0Km", and "800" shows "0.0Km"; an
		// empty value or "0" shows "1.0Km". Text that is not a whole number makes Integer.parseInt
		// throw NumberFormatException.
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
		// The labels are blanked first so that a recycled row keeps no labels from an earlier
		// item.
		viewHolder.tvLaber1.setText("");
		viewHolder.tvLaber2.setText("");
		viewHolder.tvLaber3.setText("");
		if (!TextUtils.isEmpty(orgDataBean.getLabel())) {
			String label = orgDataBean.getLabel().trim();
			if (!TextUtils.isEmpty(label)) {
				// The pieces fill the labels in order, so "math,art" sets the first two. Only the
				// ends of the whole string are trimmed, so "math, art" shows " art".
				String[] arr = label.split(",");
				if (arr.length == 1) {
					viewHolder.tvLaber1.setText(arr[0]);
				}else if (arr.length == 2) {
					viewHolder.tvLaber1.setText(arr[0]);
					viewHolder.tvLaber2.setText(arr[1]);
				}else if (arr.length == 3) {
					viewHolder.tvLaber1.setText(arr[0]);
					viewHolder.tvLaber2.setText(arr[1]);
					viewHolder.tvLaber3.setText(arr[2]);
				}
			}
		}
		viewHolder.llOrg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The intent is built with the application context but started from the adapter's
				// context, which must be an Activity because no FLAG_ACTIVITY_NEW_TASK is set.
				Intent intent = new Intent(MeApplication.getMeApplication(), OrganizationDetailsActivity.class);
				intent.putExtra("merchant_id", orgDataBean.getMerchant_id());
				intent.putExtra("merchant_name", orgDataBean.getMerchant_name());
				intent.putExtra("lng", orgDataBean.getLng());
				intent.putExtra("lat", orgDataBean.getLat());
				context.startActivity(intent);
			}
		});
		// Stars four and five are made visible first because a recycled row may have hidden them;
		// stars one to three are never changed here. Example: 4.17 hides only the fifth, 1.33
		// hides both, and 4.5 or more keeps all five.
		double starCount = getSuperStarCount(commentTotal.get(position));
		viewHolder.ivStar4.setVisibility(View.VISIBLE);
		viewHolder.ivStar5.setVisibility(View.VISIBLE);
		if (starCount < 4.5 && starCount >= 3.5) {
			viewHolder.ivStar5.setVisibility(View.GONE);
		}else if (starCount < 3.5) {
			viewHolder.ivStar5.setVisibility(View.GONE);
			viewHolder.ivStar4.setVisibility(View.GONE);
		}
		return convertView;
	}
	static final class ViewHolder{
		public ImageView ivLogo;
		public TextView tvOrgName;
		public TextView tvTeacherCount;
		public TextView tvClasses;
		public TextView tvBrowser;
		public TextView tvIsAuth;
		public TextView tvLaber1;
		public TextView tvLaber2;
		public TextView tvLaber3;
		public LinearLayout llOrg;
		public ImageView ivStar1;
		public ImageView ivStar2;
		public ImageView ivStar3;
		public ImageView ivStar4;
		public ImageView ivStar5;
		public TextView tvKilo;
	}
	/**
	 * 获取超级评分
	 * @param commentCountTotal
	 * @return
	 */
	private double getSuperStarCount(CommentCountTotal commentCountTotal) {
		// Each non-empty score is parsed as a whole decimal number, so "4.8" becomes 4.8.
		String service_attitude_score = commentCountTotal.getService_attitude_score();
		String teaching_environment_score = commentCountTotal.getTeaching_environment_score();
		String class_effect_score = commentCountTotal.getClass_effect_score();
		// Null or empty text becomes 0.0. Other text goes through Double.parseDouble, which throws
		// NumberFormatException when it is not numeric. commentCountTotal itself must not be null.
		if (TextUtils.isEmpty(service_attitude_score)) {
			sScore = 0.0;
		}else {
			sScore = Double.parseDouble(service_attitude_score);
		}
		if (TextUtils.isEmpty(teaching_environment_score)) {
			tScore = 0.0;
		}else {
			tScore = Double.parseDouble(teaching_environment_score);
		}
		if (TextUtils.isEmpty(class_effect_score)) {
			cScore = 0.0;
		}else {
			cScore = Double.parseDouble(class_effect_score);
		}
		// An empty score counts as 0 but still divides by 3. For example, only "4.0" present gives
		// 4/3 ≈ 1.33; "4.5", "3.0" and "5.0" give (4.5+3+5)/3 ≈ 4.17.
		double superNum = sScore+tScore+cScore;
		// The average is not rounded, so getView compares the raw value with 3.5 and 4.5.
		if (superNum == 0.0) {
			avg = 0.0;
		}else {
			avg = (sScore+tScore+cScore)/3;
		}
		return avg;
	}
}
