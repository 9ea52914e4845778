/*
 * Declares a presenter for an EmptyStateView that adds nothing to BasePresenter.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.EmptyStateView;

public class SettingsPresenter2 extends BasePresenter<EmptyStateView> {
}
