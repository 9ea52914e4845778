/*
 * Renders one cell of the third-level grid in one of three ways: as a child category, as the
 * catch-all entry for its parent, or as the expand/collapse toggle cell.
 */
package com.solrolor.renteto_parents.ui.category.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class Level2CategoryHolder extends BaseViewHolder<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> {
    private TextView nameView;
    private ImageView moreIcon;

    public Level2CategoryHolder(View itemView) {
        super(itemView);
        nameView = ((TextView) itemView.findViewById(R.id.name));
        moreIcon = ((ImageView) itemView.findViewById(R.id.more));
    }

    @Override
    public void bind(CategoryResponse.Result.Level0Category.Level1Category.Level2Category category, int position) {
        nameView.setText(category.getName());
        // Cells are recycled, so a plain bind undoes what setExpanded did: the text is re-enabled
        // and the toggle icon hidden.
        nameView.setEnabled(true);
        moreIcon.setVisibility(View.GONE);
    }

    public void bindAll() {
        nameView.setText(R.string.text_all_level1_categories);
        nameView.setEnabled(true);
        moreIcon.setVisibility(View.GONE);
    }

    /**
     * Turns the cell into the toggle by showing the icon and disabling the name. When expanded it
     * offers collapsing; otherwise it offers more categories.
     */
    public void setExpanded(boolean expanded) {
        moreIcon.setVisibility(View.VISIBLE);
        nameView.setEnabled(false);
        if (expanded) {
            moreIcon.setImageResource(R.mipmap.ic_category_collapse);
            nameView.setText(R.string.text_collapse_categories);
        } else {
            moreIcon.setImageResource(R.mipmap.ic_category_expand);
            nameView.setText(R.string.text_more_categories);
        }
    }
}
