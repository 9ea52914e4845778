/*
 * Renders one teacher card in a RecyclerView from a TeachersResponse teacher: photo, name, star
 * score, years of teaching, comment count, taught courses and introduction. It extends
 * RecyclerView.ViewHolder directly, so bindData is a plain public method and not an override. The
 * courses and introduction lines each join a fixed label with a value, and a ForegroundColorSpan
 * colors only the value part.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantTeacherVH extends RecyclerView.ViewHolder{
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.teachYear)
    TextView teachYear;
    @Bind(R.id.courses)
    TextView courses;
    @Bind(R.id.introduce)
    TextView introduce;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;


    public MerchantTeacherVH(View item) {
        super(item);
        // Replaces whatever layout params the inflated view had, so the card spans the list's full
        // width and sizes its height to its content.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, item);
    }

    
    public void bindData(TeachersResponse.Result.Teacher teacher, int position) {
        Glide.with(ParentApplication.getContext())
                .load(teacher.photo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_teacher)
                .into(head);
        name.setText(teacher.realname);
        // A missing or non-numeric comment_score leaves the bar at zero stars instead of throwing
        // out of the bind.
        try {
            starLevelBar.setScore(Double.valueOf(teacher.comment_score));
        } catch (NumberFormatException | NullPointerException e) {
            starLevelBar.setStarLevel(0);
        }
        teachYear.setText(String.format("%s年教龄", AmountUtils.formatAmount(teacher.seniority)));
        commentCounter.setText(String.format("%s人评价", teacher.comment_sum));

        String coursesString;
        // A null or empty label list shows the fallback text. Otherwise each label is followed by
        // two spaces, so the labels ["Math", "Art"] give the prefix followed by "Math  Art  ",
        // trailing spaces included.
        if (teacher.goods_label == null || teacher.goods_label.size()==0) {
            coursesString = "教授课程:  无";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String goodsLabel : teacher.goods_label) {
                sb.append(goodsLabel).append("  ");
            }
            coursesString = "教授课程:  " + sb.toString();
        }
        SpannableString coursesSpannableString = new SpannableString(coursesString);
        // The span starts at the prefix length, so only the labels or the fallback text get the
        // #333333 color and the prefix keeps the view's own color.
        coursesSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), "教授课程:  ".length(), coursesString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courses.setText(coursesSpannableString);

        String introduceString = "个人简介:  ";
        // The same layout as the courses line: a null or empty intro becomes the fallback text,
        // and the span colors everything after the prefix.
        introduceString += TextUtils.isEmpty(teacher.intro) ? "无" : teacher.intro;
        SpannableString introduceSpannableString = new SpannableString(introduceString);
        introduceSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), "个人简介:  ".length(), introduceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduce.setText(introduceSpannableString);
    }
}
