package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

/**
 * 热门分类条目
 */
public class HotCategoryVH extends BaseViewHolder<Category> {
    TextView name;

    public HotCategoryVH(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void bindData(Category category, int position) {
        name.setText(category.getName());
    }
}
