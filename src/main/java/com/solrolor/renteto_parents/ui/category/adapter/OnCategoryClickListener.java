/*
 * Callback that receives the category a user picks in any category list.
 */
package com.solrolor.renteto_parents.ui.category.adapter;

import com.renteto.parents.api.dao.Category;

public interface OnCategoryClickListener {
    void onCategorySelected(Category category);
}
