/*
 * Titled contract that is handed a range as a minimum and a maximum int.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface RangeView extends TitledView{

    void setRange(int min, int max);

}
