/*
 * Titled contract that adds a single hideLoading callback to TitledView.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface RefreshView extends TitledView {

    public void hideLoading();
}
