/*
 * Releasable contract for a code screen: it shows an error, ends loading and offers a retry.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.ReleasableView;

public interface CodeView  extends ReleasableView{

    public void showError(String message);

    public void hideLoading();

    public void showRetry();

}
