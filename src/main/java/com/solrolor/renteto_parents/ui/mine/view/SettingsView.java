package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

/**
 * Settings contract that adds showRetry to the error, message and loading calls.
 */
public interface SettingsView extends TitledView {

    void showError(String error);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showRetry();

}
