package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;

import com.bumptech.glide.Glide;
import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

/**
 * Course row on a teacher page. The teacher is the page itself, so teacherName is hidden and
 * unstableField shows the address.
 */
public class TeacherCourseSupportedVH extends CourseSupportedVH {

    public TeacherCourseSupportedVH(View item) {
        super(item);
    }

    @Override
    public int leftDrawableResId() {
        return R.mipmap.ic_address;
    }

    @Override
    public void putPrivilegePriceTagInOrder() {
        privilegePriceTag.setVisibility(View.INVISIBLE);
    }

    @Override
    public void putLayoutInOrderBeforeBind() {
        teacherName.setVisibility(View.GONE);
    }

    @Override
    public void renderSpecialAttrs(GoodsResponse.Result.Goods goods) {
        Glide.with(ParentApplication.getContext())
                .load(goods.teacher_photo)
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment)
                .into(logo);
        unstableField.setText(goods.address);
    }
}
