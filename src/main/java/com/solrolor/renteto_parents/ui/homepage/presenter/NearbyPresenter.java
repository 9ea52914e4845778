/*
 * Presenter bound to FavoriteView that adds nothing to BasePresenter.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.FavoriteView;

public class NearbyPresenter extends BasePresenter<FavoriteView> {
}
