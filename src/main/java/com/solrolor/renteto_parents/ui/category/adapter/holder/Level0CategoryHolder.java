/*
 * Holds one top-level category row's label, filled from a category's name or, for the catch-all
 * row, with a fixed literal.
 */
package com.solrolor.renteto_parents.ui.category.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class Level0CategoryHolder extends BaseViewHolder<CategoryResponse.Result.Level0Category> {
    public TextView nameView;
    public View container;

    public Level0CategoryHolder(View itemView) {
        super(itemView);
        // Exposes the whole row so callers can style it, not just its text.
        container = itemView;
        nameView = ((TextView) itemView.findViewById(R.id.name));
    }

    @Override
    public void bind(CategoryResponse.Result.Level0Category category, int position) {
        nameView.setText(category.getName());
    }

    public void bindAll() {
        nameView.setText("全部");
    }
}
