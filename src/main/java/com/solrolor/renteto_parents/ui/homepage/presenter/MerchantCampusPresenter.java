/*
 * Pages through a merchant's campuses, fifteen per request, via ParentApi.getMerchantCampuses and
 * passes them to MerchantCampusView. search and refresh both request page 1 with refreshing set,
 * and search also shows progress first. loadMore goes on from pageIndex only when the previous
 * page was full. Each request carries the stored location from PrefsUtils and the merchant id.
 * updatePage in onFinally moves pageIndex and clears refreshing.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MerchantCampusParams;
import com.renteto.parents.api.response.MerchantCampusResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.MerchantCampusView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class MerchantCampusPresenter extends BasePresenter<MerchantCampusView> {
    //1.分页加载的页码
    private int pageIndex = 1;
    //2.分页的每页数量
    private final int pageSize = 15;
    //3.本次刷新
    private boolean refreshing = false;
    //4.上次加载的量
    private int lastCount = 0;

    /*
    每次搜索先重置页码
     */
    public void search(String merchantId) {
        getView().showProgress();
        refreshing = true;
        //重置页码
        loadMerchantCampuses(merchantId,1);
    }



    /*
    重新加载
     */
    public void refresh(String merchantId) {
        refreshing = true;
        loadMerchantCampuses(merchantId,1);

    }

    /*
    加载更多
     */
    public void loadMore(String merchantId) {
        // With pageSize 15, a previous page of fewer than 15 items ends loading here with no
        // request. The 0 left after a failed request does the same.
        if (lastCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            loadMerchantCampuses(merchantId,pageIndex);
        }
    }


    private void loadMerchantCampuses(String merchantId, int page) {
        MerchantCampusParams.Builder paramsBuilder = new MerchantCampusParams.Builder();
        paramsBuilder
                .location(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat())
                .currPage(page, pageSize);
        // Reset before the request so that only a successful, non-empty page can move pageIndex.
        lastCount = 0;
        addSubscription(ParentApi.getMerchantCampuses(paramsBuilder.buildWithMerchantId(merchantId))
                .subscribe(new MessageCallback<MerchantCampusResponse>(){
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().showEmptyData();

                    }

                    @Override
                    public void onFailure(String msg) {
                        // showLoading runs only for first-page requests, and it runs before the
                        // base failure handling.
                        if(refreshing) getView().showLoading();
                        super.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(MerchantCampusResponse response) {
                        // A total of 0 calls showError on any page. Otherwise the data and the
                        // refreshing flag go to the view.
                        if(response.result.total == 0){
                            getView().showError();
                        }else{
                            getView().showMerchantCampuses(response.result.data,refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String errCode, String errMessage) {
                        super.onServerError(errCode, errMessage);
                        if(refreshing) getView().showLoading();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(lastCount);
                    }
                })
        );
    }


    //advance to the next page; after a refresh the next page is 2.
    private void updatePage(int count){
        // A count of 0 keeps pageIndex, and refreshing is cleared either way. For example, a
        // refresh with 15 items sets pageIndex to 2, and each later non-empty page adds 1.
        if(count != 0){
            if(refreshing){
                pageIndex = 2;
            }else{
                pageIndex++;
            }
        }
        refreshing = false;
    }
}
