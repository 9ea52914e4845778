/*
 * Marker contract with no added members on top of TitledView.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface PlaceholderView extends TitledView{

}
