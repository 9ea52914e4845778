/*
 * Feeds a SearchHistoryView with two independent lists: stored search histories of a given type,
 * and hot categories fetched from the API. Each load subscribes through addSubscription and passes
 * the result straight to the view.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.params.HotCategoriesParams;
import com.renteto.parents.api.response.HotCategoriesResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchHistoryView;

import java.util.List;

import rx.functions.Action1;

public class HotCategoriesPresenter extends BasePresenter<SearchHistoryView> {


    /**
     * Requests histories for type with false as the second argument and forwards the emitted list
     * unchanged through onHistoriesLoaded.
     */
    public void loadSearchHistory(int type) {
        addSubscription(ApiDataRepository.getSearchHistories(type, false)
            .subscribe(new Action1<List<SearchHistory>>() {
                @Override public void call(List<SearchHistory> searchHistories) {
                    onHistoriesLoaded(searchHistories);
                }


                public void onHistoriesLoaded(final List<SearchHistory> histories) {
                    getView().showSearchHistory(histories);
                }
            }));
    }


    /**
     * Only a successful response reaches the view. onFailure and onServerError have empty bodies,
     * so on error nothing is shown.
     */
    public void loadHotCategories() {
        addSubscription(ParentApi.getHotCategories(new HotCategoriesParams.Builder().build())
            .subscribe(new MessageCallback<HotCategoriesResponse>() {
                @Override public void onSuccess(HotCategoriesResponse response) {
                    getView().showCategoryList(response.result.hot_category);
                }

                @Override public void onFailure(String message) {

                }

                @Override public void onServerError(String code, String message) {

                }
            }));
    }
}
