/*
 * Fills one teacher row of a RecyclerView from a TeachersResponse.Result.Teacher. Unlike the
 * course holders, it extends RecyclerView.ViewHolder directly and has no bind override, so rows
 * are filled by calling renderTeacher after the constructor has sized the row and bound the
 * fields.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeachersResponse;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class CampusTeacherVH extends RecyclerView.ViewHolder {

    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.courses)
    TextView courses;
    @Bind(R.id.introduce)
    TextView introduce;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;

    public CampusTeacherVH( View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, itemView);
    }

    public void renderTeacher(TeachersResponse.Result.Teacher item, int position) {

        // No error drawable is set here, unlike the course row, only a placeholder.
        Glide.with(ParentApplication.getContext())
                .load(item.photo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_teacher)
                .into(head);

        name.setText(item.realname);
        // Double.valueOf throws NullPointerException for null and NumberFormatException for text
        // that is not a number. In either case the bar shows zero stars.
        try {
            starLevelBar.setScore(Double.valueOf(item.comment_score));
        } catch (NumberFormatException | NullPointerException e) {
            starLevelBar.setStarLevel(0);
        }
        if (item.goods_label == null || item.goods_label.size() == 0) {
            courses.setText("教授课程:  无");
        } else {
            // Each label is followed by two spaces, so the labels Math and Art give "Math  Art  ",
            // trailing spaces included.
            StringBuilder sb = new StringBuilder();
            for (String s : item.goods_label) {
                sb.append(s).append("  ");
            }
            courses.setText("教授课程:  " + sb.toString());
        }
        introduce.setText("个人简介:  "+ (TextUtils.isEmpty(item.intro)?"无":item.intro));
    }

}
