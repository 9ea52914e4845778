/*
 * Loads the category tree and hands it to the view, refetching only when no load has succeeded yet
 * or the stored reload flag is set.
 */
package com.solrolor.renteto_parents.ui.category.presenter;

import com.renteto.parents.api.response.CategoryResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.category.view.CategoryView;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;

public class CategoryPresenter extends BasePresenter<CategoryView> {

    private boolean loaded = false;

    public void loadCategories() {
        if (!loaded || PrefsUtils.isCategoriesReloadNeeded()) {
            // Cleared before the request so a failed fetch leaves the next call free to try again.
            loaded = false;
            getView().showLoading();
            addSubscription(RxUtils.fetchCategories()
                    .subscribe(new MessageCallback<CategoryResponse>() {
                        @Override
                        public void onSuccess(CategoryResponse response) {
                            // Only success marks the tree loaded and clears the stored flag, so
                            // the next loadCategories call skips the network.
                            loaded = true;
                            PrefsUtils.clearCategoriesReloadFlag();
                            onCategoriesLoaded(response);
                        }

                        @Override
                        public void onServerError(String code, String message) {
                            super.onServerError(code, message);
                        }
                    }));
        }
    }

    private void onCategoriesLoaded(CategoryResponse response) {
        getView().showCategories(response.result.category);
    }
}
