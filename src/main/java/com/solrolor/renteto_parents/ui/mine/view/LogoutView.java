/*
 * Titled contract for logging out that adds only a hideLoading callback.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface LogoutView extends TitledView{

    void hideLoading();

}
