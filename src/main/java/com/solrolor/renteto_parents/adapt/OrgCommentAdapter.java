/*
 * Binds comment entries to rows of the adapter_orgcomment layout. Each row shows an avatar, a
 * parent name that is masked for anonymous comments, star images and a rating word driven by
 * class_effect_score, the course and teacher names, and the comment text in an EditText. The
 * rating word that comes with the layout is saved in the tvStars tag when a row is inflated. It is
 * restored on each bind, so a recycled row never keeps a lower rating from an earlier item.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.CommentClassBean.CommentClassResult.CommentData;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

public class OrgCommentAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<CommentData> appraiseData;

	/**
	 * The list is used as given; its size is the row count and each position indexes it directly.
	 */
	public OrgCommentAdapter(Context context,ArrayList<CommentData> appraiseData) {
		this.context = context;
		this.appraiseData = appraiseData;
	}
	@Override
	public int getCount() {
		return appraiseData.size();
	}

	@Override
	public CommentData getItem(int position) {
		return appraiseData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_orgcomment, null);
			viewHolder = new ViewHolder();
			viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.tvParentName = (TextView) convertView.findViewById(R.id.tv_parentname);
			viewHolder.ivStar1 = (ImageView) convertView.findViewById(R.id.iv_star1);
			viewHolder.ivStar2 = (ImageView) convertView.findViewById(R.id.iv_star2);
			viewHolder.ivStar3 = (ImageView) convertView.findViewById(R.id.iv_star3);
			viewHolder.ivStar4 = (ImageView) convertView.findViewById(R.id.iv_star4);
			viewHolder.ivStar5 = (ImageView) convertView.findViewById(R.id.iv_star5);
			viewHolder.tvClass = (TextView) convertView.findViewById(R.id.tv_class);
			viewHolder.tvTeacher = (TextView) convertView.findViewById(R.id.tv_teacher);
			viewHolder.etComment = (EditText) convertView.findViewById(R.id.et_comm);
			viewHolder.tvStars = (TextView) convertView.findViewById(R.id.tv_stars);
			// The layout's original rating text is saved here, before any bind changes it, and
			// restored at the start of every bind.
			viewHolder.tvStars.setTag(viewHolder.tvStars.getText());
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommentData appData = appraiseData.get(position);
		Picasso.with(context).load(UrlConstant.PIC_HEAD+appData.getAvatar()).error(R.drawable.head_icon).into(viewHolder.ivIcon);
		// Only is_anonymous "1" masks the name; any other value, including null, shows the student
		// name.
		if ("1".equals(appData.getIs_anonymous())) {
			viewHolder.tvParentName.setText("***的家长");
		}else {
			viewHolder.tvParentName.setText(appData.getStudent_name()+"的家长");
		}
		String classEffectScore = appData.getClass_effect_score();
		// Stars four and five and the rating text are reset first, because the score check below
		// only hides or changes them. An empty score therefore leaves five stars and the layout's
		// text.
		viewHolder.ivStar4.setVisibility(View.VISIBLE);
		viewHolder.ivStar5.setVisibility(View.VISIBLE);
		viewHolder.tvStars.setText((CharSequence) viewHolder.tvStars.getTag());
		if (!TextUtils.isEmpty(classEffectScore)) {
			// class_effect_score must be a numeric string; fractions such as "4.5" are accepted.
			// 3.5 up to below 4.5 hides one star and reads 中评, below 3.5 hides two and reads 差评,
			// and 4.5 or more changes nothing.
			double cScore= Double.parseDouble(classEffectScore);
			if (3.5<=cScore && cScore <4.5) {
				viewHolder.ivStar5.setVisibility(View.GONE);
				viewHolder.tvStars.setText("中评");
			}else if (cScore <3.5) {
				viewHolder.ivStar5.setVisibility(View.GONE);
				viewHolder.ivStar4.setVisibility(View.GONE);
				viewHolder.tvStars.setText("差评");
			}
		}
		viewHolder.tvClass.setText("课程："+appData.getGoods_name());
		viewHolder.tvTeacher.setText("老师："+appData.getTeacher_name());
		viewHolder.etComment.setText(appData.getService_evaluation());
		// let the comment field scroll inside the list
		viewHolder.etComment.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Asks the ancestor views not to intercept this gesture, so the list does not take
				// the scroll. Returning false leaves the event to the EditText's own handling.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		return convertView;
	}
	static final class ViewHolder{
		public ImageView ivIcon;
		public TextView tvParentName;
		public ImageView ivStar1;
		public ImageView ivStar2;
		public ImageView ivStar3;
		public ImageView ivStar4;
		public ImageView ivStar5;
		public TextView tvClass;
		public TextView tvTeacher;
		public EditText etComment;
		public TextView tvStars;
	}
}
