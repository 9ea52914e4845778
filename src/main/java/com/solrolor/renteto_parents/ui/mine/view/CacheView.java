/*
 * Titled contract whose only added member is a clearCache callback.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface CacheView extends TitledView {

    void clearCache();

}
