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
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

/**
 * Binds class reviews to rows: avatar, parent name (masked when anonymous), a star count with a
 * label derived from class_effect_score, and the review text in an EditText. On each bind, stars 4
 * and 5 are shown again and the label is reset from the layout's original text, which was saved in
 * the tvStars tag when the row was inflated. Only then is the score applied, so a recycled row
 * never keeps the previous row's rating.
 */
public class ClassCommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is held by reference; later changes appear after notifyDataSetChanged, and
	 * a null list makes getCount throw.
	 */
	private ArrayList<CommentClassBean.CommentClassResult.CommentData>appraiseData;

	public ClassCommentAdapter(Context context,
			ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseData) {
		this.context = context;
		this.appraiseData = appraiseData;
		
	}

	@Override
	public int getCount() {
		return appraiseData.size();
	}

	@Override
	public CommentClassBean.CommentClassResult.CommentData getItem(int position) {
		return appraiseData.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_classcomment, null);
			viewHolder = new ViewHolder();

			viewHolder.ivIcon = (ImageView) convertView
					   .findViewById(R.id.iv_icon);
			viewHolder.tvParentName = (TextView) convertView
					.findViewById(R.id.tv_parentname);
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
			viewHolder.etComment = (EditText) convertView
					.findViewById(R.id.et_comm);
			viewHolder.tvStars = (TextView) convertView
					.findViewById(R.id.tv_stars);
			// Saves the label text from the layout once per inflated row, so each bind can restore
			// it.
			viewHolder.tvStars.setTag(viewHolder.tvStars.getText());

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommentClassBean.CommentClassResult.CommentData appData=appraiseData.get(position);
		// The avatar URL is PIC_HEAD plus the avatar path, and head_icon is shown if loading
		// fails.
		Picasso.with(context)
	    .load(UrlConstant.PIC_HEAD+appData.getAvatar())
		.error(R.drawable.head_icon)
		.into(viewHolder.ivIcon);
		// Only the exact string "1" marks a review anonymous; any other value, including null,
		// shows the student name.
		if("1".equals(appData.getIs_anonymous())){
			viewHolder.tvParentName.setText( "***的家长");}else{
			viewHolder.tvParentName.setText(appData.getStudent_name() + "的家长");}
			// Stars 4 and 5 and the label are reset before the score check because the branches
			// below only hide stars and set the label.
			viewHolder.ivStar4.setVisibility(View.VISIBLE);
			viewHolder.ivStar5.setVisibility(View.VISIBLE);
			viewHolder.tvStars.setText((CharSequence) viewHolder.tvStars.getTag());
			String classEffectScore = appData.getClass_effect_score();
			// An empty score leaves all five stars visible. A non-numeric score makes parseDouble
			// throw NumberFormatException.
			if(!TextUtils.isEmpty(classEffectScore)){
			// A score of "4.0" parses to 4.0, hides star 5 and sets 中评. "3.0" hides stars 4 and 5
			// and sets 差评. Stars 1 to 3 are never hidden.
			double cScore = Double.parseDouble(classEffectScore);
			// 3.5 up to below 4.5 gives 中评 with four stars, and below 3.5 gives 差评 with three.
			// A score of 4.5 or more changes nothing here.
			if (3.5 <= cScore && cScore < 4.5) {
				viewHolder.ivStar5.setVisibility(View.GONE);
				viewHolder.tvStars.setText("中评");
			}
			if(cScore < 3.5){
				viewHolder.ivStar5.setVisibility(View.GONE);
				viewHolder.ivStar4.setVisibility(View.GONE);
				viewHolder.tvStars.setText("差评");
			}}
			viewHolder.etComment.setText(appData.getService_evaluation());
			// The touch listener stops the list and other ancestors from intercepting the gesture,
			// so the review text can be scrolled. It returns false, so the EditText still handles
			// the touch itself.
			viewHolder.etComment.setOnTouchListener(new View.OnTouchListener(){

		         @Override
		         public boolean onTouch(View v, MotionEvent event) {
		            v.getParent().requestDisallowInterceptTouchEvent(true);
		            return false;
		        }
		   });
		return convertView;
	}

	final static class ViewHolder {
		public ImageView ivIcon;
		public TextView tvParentName;
		public ImageView ivStar1;
		public ImageView ivStar2;
		public ImageView ivStar3;
		public ImageView ivStar4;
		public ImageView ivStar5;
		public EditText etComment;
		public TextView tvStars;
	}

}
