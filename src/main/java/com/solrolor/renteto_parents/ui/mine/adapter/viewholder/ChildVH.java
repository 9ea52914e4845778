/*
 * Shows one child in the children list. Glide loads the avatar center-cropped with a default
 * image. A sex value of "1" or "2" picks an icon, and any other value hides the icon. The name and
 * birthday are set as text. When is_default equals "1", setDefaultSelected marks the row as the
 * default child and the default tag is shown. setDefaultSelected is public, so code outside this
 * class can switch the checker icon, avatar border and shadow state together without rebinding.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildVH extends BaseViewHolder<StudentsResponse.Student> {

    @Bind(R.id.childHead)
    CircleImageView childHead;
    @Bind(R.id.childHeadShadow)
    View childHeadShadow;
    @Bind(R.id.childName)
    TextView childName;
    @Bind(R.id.childSex)
    ImageView childSex;
    @Bind(R.id.childBirthday)
    TextView childBirthday;
    @Bind(R.id.defaultChildTag)
    TextView defaultChildTag;
    @Bind(R.id.defaultChildTagChecker)
    public ImageView defaultChildTagChecker;


    public ChildVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StudentsResponse.Student student, int pos) {

        Glide.with(ParentApplication.getContext()).load(student.avatar).centerCrop().dontAnimate().error(R.mipmap.ic_default_child).placeholder(R.mipmap.ic_default_child).into(childHead);
        // Made visible first because a recycled row may have hidden the icon for an earlier child
        // with no recognised sex.
        childSex.setVisibility(View.VISIBLE);
        if ("1".equals(student.sex)) {
            childSex.setImageResource(R.mipmap.ic_sex_male);
        } else if ("2".equals(student.sex)) {
            childSex.setImageResource(R.mipmap.ic_sex_female);
        } else {
            childSex.setVisibility(View.GONE);
        }
        childName.setText(student.name);
        childBirthday.setText(student.birthday);
        if ("1".equals(student.is_default)) {
            setDefaultSelected(true);
            defaultChildTag.setVisibility(View.VISIBLE);
            defaultChildTagChecker.setImageResource(R.mipmap.ic_selected);
        } else {
            setDefaultSelected(false);
            defaultChildTag.setVisibility(View.GONE);
            defaultChildTagChecker.setImageResource(R.mipmap.ic_unselected);
        }
    }

    public void setDefaultSelected(boolean selected) {
        if (selected) {
            defaultChildTagChecker.setImageResource(R.mipmap.ic_selected);
            childHead.setBorderColor(Color.WHITE);
        } else {
            defaultChildTagChecker.setImageResource(R.mipmap.ic_unselected);
            childHead.setBorderColor(Color.parseColor("#f0f0f0"));
        }
        // The shadow view's enabled flag follows the selection, together with the checker icon and
        // the avatar border, which switches between white and #f0f0f0.
        childHeadShadow.setEnabled(selected);
    }
}
