/*
 * Releasable contract for the report screen: error and message strings, a content state and an
 * empty state.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.ReleasableView;

public interface ReportView  extends ReleasableView{

    public void showError(String e);

    public void showMessage(String e);

    public void showContent();

    public void showEmpty();

}
