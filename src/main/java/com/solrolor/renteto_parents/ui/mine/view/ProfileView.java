/*
 * Titled contract for the profile screen: error and message display, plus showing and hiding
 * loading.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface ProfileView extends TitledView {

    void showError(String error);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

}
