/*
 * Titled view that can switch among loading, network error, empty and error states.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

public interface StatusView extends TitledView {
    void showLoading();
    void showNetworkError();
    void showEmptyData();
    void showError();
}
