/*
 * Presenter-to-fragment contract for delivering the top-level category list, each entry carrying
 * its nested children.
 */
package com.solrolor.renteto_parents.ui.category.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface CategoryView extends TitledView{
    void showCategories(List<CategoryResponse.Result.Level0Category> categories);
}
