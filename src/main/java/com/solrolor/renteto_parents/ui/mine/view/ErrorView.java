/*
 * Titled contract extended by a single hideLoading callback, nothing else.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface ErrorView extends TitledView{

    public void hideLoading();
}
