/*
 * Course row for a merchant's course list, built on CourseSupportedVH by overriding its hooks. It
 * uses the teacher tag as the left drawable and makes the privilege price tag invisible, which
 * keeps its space. It hides the teacher name view with GONE, which removes its space, and puts the
 * teacher photo and name in the logo and unstableField views.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.GoodsResponse;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

public class MerchantCourseSupportedVH extends CourseSupportedVH {
    public MerchantCourseSupportedVH(View item) {
        super(item);
    }

    @Override
    public int leftDrawableResId() {
        return R.mipmap.ic_teacher_tag;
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
        // A null or empty teacher name falls back to a fixed placeholder text.
        unstableField.setText(TextUtils.isEmpty(goods.teacher_name)?"待定":goods.teacher_name);
    }
}
