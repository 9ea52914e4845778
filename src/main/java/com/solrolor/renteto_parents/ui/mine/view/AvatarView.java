/*
 * Titled contract for the avatar screen: reports an error, ends loading.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface AvatarView extends TitledView {

    void showError(String error);

    void hideLoading();

}
