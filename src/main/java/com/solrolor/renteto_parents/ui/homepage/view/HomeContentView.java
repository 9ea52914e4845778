package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.FeaturedGoodsResponse;
import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.renteto.parents.api.response.GrabDiscountResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

/**
 * Fills one screen's sections from separate responses, carousel, featured merchants, featured
 * goods and discount entries, each through its own call, alongside a loading flag and a retry
 * callback. Featured merchants arrive with a dataExist flag passed beside the list.
 */
public interface HomeContentView extends TitledView {
    void showCarousel(List<CarouselResponse.Result.Carousel> result);

    void showFeaturedMerchants(List<FeaturedMerchantsResponse.Result.FeaturedMerchant> result, boolean dataExist);

    /**
     * The presenter passes the screen-state event's on value as loading.
     */
    void showLoadingState(boolean loading);

    void showFeaturedGoods(List<FeaturedGoodsResponse.Result.FeaturedGood> result);

    void showGrabDiscounts(List<GrabDiscountResponse.ResultBean> result);

    void onRetry();
}
