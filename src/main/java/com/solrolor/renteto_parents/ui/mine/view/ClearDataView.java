/*
 * Titled contract whose only added member is a clearData callback.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface ClearDataView  extends TitledView{

    public void clearData();

}
