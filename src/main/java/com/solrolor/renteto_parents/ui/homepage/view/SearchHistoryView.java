package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.SearchHistory;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

/**
 * Shows stored search history entries and a category list, both passed as lists of dao objects.
 */
public interface SearchHistoryView extends TitledView {
    void showSearchHistory(List<SearchHistory> histories);

    void showCategoryList(List<Category> categories);
}
