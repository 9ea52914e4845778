/*
 * Renders class comments as rows with an avatar, a parent title, the service evaluation text and a
 * five-star row. The last stars are hidden according to the class effect score. Picasso fetches
 * each row's avatar from UrlConstant.IMAGE_HEAD joined with the comment's avatar path, and falls
 * back to head_icon when loading fails. Anonymous comments replace the student's name with
 * asterisks. The comment list is the caller's own and is read on every getView call. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

public class TeacherAppraiseAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseData;

	public TeacherAppraiseAdapter(Context mcontext,
			ArrayList<CommentClassBean.CommentClassResult.CommentData> appdata) {
		this.context = mcontext;
		appraiseData = appdata;

	}

	@Override
	public int getCount() {
		return appraiseData.size();
	}

	@Override
	public Object getItem(int position) {
		return appraiseData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.classdetails_list, null);
			viewHolder = new ViewHolder();
			viewHolder.ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tvInfo = (TextView) convertView
					.findViewById(R.id.tv_info);
			viewHolder.ivStar1 = (ImageView) convertView
					.findViewById(R.id.iv_star1);
			viewHolder.ivStar2 = (ImageView) convertView
					.findViewById(R.id.iv_star2);
			viewHolder.ivStar3 = (ImageView) convertView
					.findViewById(R.id.iv_star3);
			viewHolder.ivStar4 = (ImageView) convertView
					.findViewById(R.id.iv_star4);
			viewHolder.ivStar5 = (ImageView) convertView
					.findViewById(R.id.iv_star5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommentClassBean.CommentClassResult.CommentData commentData = appraiseData.get(position);
		// Picasso loads the image asynchronously into the recycled ImageView; error names the
		// drawable to show if the request fails.
		Picasso.with(context)
				.load(UrlConstant.IMAGE_HEAD + commentData.getAvatar())
				.error(R.drawable.head_icon).into(viewHolder.ivIcon);
		// Only the exact string "1" counts as anonymous; null or any other value shows the student
		// name.
		if ("1".equals(commentData.getIs_anonymous())) {
			viewHolder.tvTitle.setText("***" + "" + "的家长");
		} else {
			viewHolder.tvTitle.setText(commentData.getStudent_name() + ""
					+ "的家长");
		}
		viewHolder.tvInfo.setText(commentData.service_evaluation);
		// recycled rows may still have stars hidden from a previous item
		viewHolder.ivStar4.setVisibility(View.VISIBLE);
		viewHolder.ivStar5.setVisibility(View.VISIBLE);
		String classEffectScore = commentData.getClass_effect_score();
		// A null or empty score skips the check, so all five stars stay visible.
		if (!TextUtils.isEmpty(classEffectScore)) {
			// The score must be a numeric string. Fractional values such as "4.5" are accepted.
			double cScore = Double.parseDouble(classEffectScore);
			// A score from 3.5 up to below 4.5 hides star 5. Below 3.5 hides
			// stars 4 and 5. 4.5 or more keeps all five.
			if (3.5 <= cScore && cScore < 4.5) {
				// For example, 4.0 hides only star 5 and shows four stars, while 3.0 falls to the
				// next branch and shows three; stars 1 to 3 are never hidden.
				viewHolder.ivStar5.setVisibility(View.GONE);
			} else if (cScore < 3.5) {
				viewHolder.ivStar5.setVisibility(View.GONE);
				viewHolder.ivStar4.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static final class ViewHolder {
		public ImageView ivIcon;
		public TextView tvTitle;
		public TextView tvInfo;
		public ImageView ivStar1;
		public ImageView ivStar2;
		public ImageView ivStar3;
		public ImageView ivStar4;
		public ImageView ivStar5;

	}

}
