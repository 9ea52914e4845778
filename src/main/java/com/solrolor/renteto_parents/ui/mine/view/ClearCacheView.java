/*
 * Declares the same single clearCache callback as CacheView, on TitledView.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface ClearCacheView extends TitledView{

    void clearCache();
}
