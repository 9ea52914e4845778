/*
 * Course row for search results, built on CourseSupportedVH by overriding its hooks. It uses the
 * address icon as the left drawable, makes the privilege price tag invisible and makes no layout
 * change before binding. Its special attributes are the teacher photo, the teacher name and the
 * course address.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.GoodsResponse;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

public class SearchCourseSupportedVH extends CourseSupportedVH {

    public SearchCourseSupportedVH(View item) {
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

    /**
     * Left empty so every view keeps its layout visibility, including teacherName, which
     * renderSpecialAttrs fills.
     */
    @Override
    public void putLayoutInOrderBeforeBind() {

    }

    @Override
    public void renderSpecialAttrs(GoodsResponse.Result.Goods goods) {
        Glide.with(ParentApplication.getContext())
                .load(goods.teacher_photo)
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment)
                .into(logo);
        // A null or empty teacher name falls back to a fixed placeholder text, while unstableField
        // shows the course address as is.
        teacherName.setText(TextUtils.isEmpty(goods.teacher_name)?"待定":goods.teacher_name);

        unstableField.setText(goods.address);
    }
}
