package com.solrolor.renteto_parents.ui.homepage.view;

import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

/**
 * Takes untyped items that implementers must cast, together with a refresh flag; other states come
 * from StatusView.
 */
public interface PagedListView extends StatusView {
    void showItems(List<Object> items, boolean refresh);
}
