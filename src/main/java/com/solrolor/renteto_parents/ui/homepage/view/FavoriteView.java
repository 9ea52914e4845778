package com.solrolor.renteto_parents.ui.homepage.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

/**
 * Adds no methods; implementing TitledView alone satisfies this contract.
 */
public interface FavoriteView extends TitledView {

}
