/*
 * Binds one second-level category row: its name plus a grid of its third-level children. Grid cell
 * 0 stands for the row's own category, and cell n maps to child n-1. When show-more is enabled and
 * the adapter has a full page, one cell acts as an expand/collapse toggle instead of a child.
 * Clicks on that cell are handled locally rather than reported to the listener.
 */
package com.solrolor.renteto_parents.ui.category.adapter.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.category.adapter.Level2Adapter;
import com.solrolor.renteto_parents.ui.category.adapter.OnCategoryClickListener;
import com.solrolor.renteto_parents.widget.FixedGridView;

public class Level1CategoryHolder extends BaseViewHolder<CategoryResponse.Result.Level0Category.Level1Category> {
    public TextView levelNameView;
    private FixedGridView gridView;

    public Level1CategoryHolder(View itemView) {
        super(itemView);
        levelNameView = (TextView) itemView.findViewById(R.id.level1Name);
        gridView = (FixedGridView) itemView.findViewById(R.id.level2Categories);
    }

    @Override
    public void bind(CategoryResponse.Result.Level0Category.Level1Category category, int position) {
        levelNameView.setText(category.getName());
        // Holders are recycled, so an existing grid adapter is refilled with the new children
        // rather than replaced.
        if (gridView.getAdapter() != null) {
            ((BaseListAdapter) gridView.getAdapter()).setItems(category.child);
        } else {
            gridView.setAdapter(new Level2Adapter(category.child, category).disableShowMore());
        }
    }

    public void bindWithListener(final CategoryResponse.Result.Level0Category.Level1Category category, int position, final OnCategoryClickListener listener) {
        bind(category, position);
        // The click listener is reattached on every call so it captures the category and listener
        // of the current binding, not those of an earlier row this holder showed.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (listener != null) {
                    // The first cell stands for the whole level-1 category
                    if (position == 0) {
                        listener.onCategorySelected(category);
                    } else {
                        Level2Adapter adapter = (Level2Adapter) gridView.getAdapter();
                        // The toggle cell is the last one when expanded, the ninth one when collapsed
                        if (adapter.isShowMoreEnabled() && adapter.hasFullPage()) {
                            if (adapter.isExpanded()) {
                                if (position == adapter.getCount() - 1) {
                                    adapter.collapse();
                                    return;
                                }
                            } else {
                                if (position == 8) {
                                    adapter.expand();
                                    return;
                                }
                            }
                        }
                        // Cell 0 is the parent, so children are shifted by one: clicking cell 3
                        // selects category.child.get(2).
                        listener.onCategorySelected(category.child.get(position - 1));
                    }
                }
            }
        });
    }
}
