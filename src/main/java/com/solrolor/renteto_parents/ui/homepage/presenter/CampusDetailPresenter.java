/*
 * Requests a campus's detail and a short preview of its comments through ParentApi, and hands each
 * result to the attached CampusDetailView. Both requests carry the campus id given by the caller.
 * Each subscription is registered with addSubscription from BasePresenter.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CampusDetailView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class CampusDetailPresenter extends BasePresenter<CampusDetailView> {

    /**
     * Set only in the detail success callback. Once a detail has arrived, later loadDetail calls
     * do nothing. A failed or still-pending request leaves it false, so another call sends a new
     * request.
     */
    private boolean hasLoaded = false;

    public void loadDetail(String campusId) {
        if (!hasLoaded) {
            hasLoaded = false;
            getView().showLoading();
            CampusDetailParams params = new CampusDetailParams.Builder()
                    .campusId(campusId)
                    .lngLat(PrefsUtils.getLocationLng(),PrefsUtils.getLocationLat())
                    .build();
            addSubscription(ParentApi.getCampusDetail(params).subscribe(new MessageCallback<CampusDetailResponse>() {
                @Override
                public void onSuccess(CampusDetailResponse response) {
                    hasLoaded = true;
                    getView().showCampusDetail(response.result);
                }
            }));
        }
    }

    public void loadComments(String campusId) {
        GoodsCommentsParams params = new GoodsCommentsParams.Builder()
                .campusId(campusId)
                .pageInfo(1,2)
                .build();

        addSubscription(ParentApi.getGoodsComments(params).subscribe(new MessageCallback<GoodsCommentsResponse>() {
            @Override
            public void onSuccess(GoodsCommentsResponse response) {
                getView().showComments(response.result.total,response.result.data);
            }


        }));
    }
}
