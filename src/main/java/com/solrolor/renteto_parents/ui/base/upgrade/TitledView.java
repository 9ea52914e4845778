/*
 * Base view contract extended with a page name lookup.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import com.renteto.parents.common.framework.BaseView;

public interface TitledView extends BaseView {
    String getPageName();
}
