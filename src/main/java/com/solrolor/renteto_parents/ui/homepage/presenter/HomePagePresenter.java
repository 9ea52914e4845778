/*
 * Drives the home page. It loads the carousel, categories, discount offers, featured goods and
 * featured merchants as separate requests and hands each result to a HomeContentView. Four flags
 * record whether the carousel, categories, featured goods and merchants have loaded. Each load
 * method clears its flag before subscribing and sets it on success, and reloadPending restarts
 * only the sections whose flag is still unset. pendingRequests counts restarted requests down as
 * they start, and the view's onRetry is called once it reaches zero or below. After attach,
 * network-change events trigger reloadPending and screen-state events toggle the view's loading
 * state.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CarouselParams;
import com.renteto.parents.api.params.FeaturedGoodsParams;
import com.renteto.parents.api.params.FeaturedMerchantsParams;
import com.renteto.parents.api.params.GrabDiscountParams;
import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FeaturedGoodsResponse;
import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.renteto.parents.api.response.GrabDiscountResponse;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.api.network.callback.SilentCallback;
import com.solrolor.renteto_parents.model.event.NetworkChangeEvent;
import com.solrolor.renteto_parents.model.event.ScreenStateEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.HomeContentView;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.observer.LoggingObserver;

import rx.functions.Action1;

public class HomePagePresenter extends BasePresenter<HomeContentView> {

    /**
     * Success flags read by reloadPending. Discounts have no flag, so a failed discount load is
     * not restarted there.
     */
    private boolean carouselLoaded = false;
    private boolean categoriesLoaded = false;
    private boolean featuredGoodsLoaded = false;
    private boolean merchantsLoaded = false;
    /**
     * City id used by the last reload. It is null until then, so the first refreshOnCityChange
     * call reloads, because equals(null) is false.
     */
    private String cityId;
    /**
     * Set by reloadPending and decremented in each load's onRequestStart. Loads started outside
     * reloadPending, such as from reloadAll, push it below zero, and each of them then calls
     * onRetry when it starts.
     */
    private int pendingRequests = 0;

    @Override
    protected void onPostAttach() {
        // A network change retries the unfinished sections, but only when isViewAttached() returns
        // true.
        addSubscription(EventBus.observe(NetworkChangeEvent.class)
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onNetworkChanged((NetworkChangeEvent) o);
                    }

                    public void onNetworkChanged(NetworkChangeEvent event) {
                        if (isViewAttached()) {
                            reloadPending();
                        }
                    }
                }));
        // Each screen-state event passes its on flag straight to showLoadingState while the view
        // is attached.
        addSubscription(EventBus.observe(ScreenStateEvent.class)
                .subscribe(new Action1<ScreenStateEvent>() {
                    @Override
                    public void call(ScreenStateEvent event) {
                        handleScreenState(event);
                    }

                    public void handleScreenState(ScreenStateEvent event) {
                        if (isViewAttached()) {
                            getView().showLoadingState(event.on);
                        }
                    }
                }));
    }

    public void loadCarousel() {
        // Clearing the flag first means a reload that fails leaves it false for the next
        // reloadPending.
        this.carouselLoaded = false;
        CarouselParams params = new CarouselParams.Builder().build();
        addSubscription(ParentApi.getCarousel(params)
                .subscribe(new MessageCallback<CarouselResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        // Counts down when a request starts rather than when it finishes, so
                        // onRetry fires as the last restarted request starts. With 3 restarted,
                        // the third start takes the counter from 1 to 0.
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSuccess(CarouselResponse response) {
                        getView().showCarousel(response.result.data);
                        carouselLoaded = true;
                    }
                }));
    }

    /**
     * Has no loaded flag, but it still decrements pendingRequests when it starts. A call made
     * while restarted requests are pending therefore counts as one of them.
     */
    public void loadDiscounts() {
        GrabDiscountParams params = new GrabDiscountParams.Builder()
                .cityId(PrefsUtils.getLastCityId()).build();
        addSubscription(ParentApi.grabDiscount(params)
                .subscribe(new MessageCallback<GrabDiscountResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSuccess(GrabDiscountResponse response) {
                        getView().showGrabDiscounts(response.result);
                    }
                }));
    }

    public void loadCategories() {
        this.categoriesLoaded = false;

        // Categories come through RxUtils.fetchCategories with a SilentCallback. The empty failure
        // overrides leave the view untouched on error, and success only sets the flag after
        // passing the response to super.onSuccess.
        addSubscription(RxUtils.fetchCategories()
                .subscribe(new SilentCallback<CategoryResponse>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSuccess(CategoryResponse response) {
                        super.onSuccess(response);
                        categoriesLoaded = true;
                    }
                }));
    }

    public void loadFeaturedGoods() {
        this.featuredGoodsLoaded = false;

        FeaturedGoodsParams params = new FeaturedGoodsParams.Builder()
                .cityId(PrefsUtils.getLastCityId()).build();
        addSubscription(ParentApi.getFeaturedGoods(params)
                .subscribe(new MessageCallback<FeaturedGoodsResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSuccess(FeaturedGoodsResponse response) {
                        getView().showFeaturedGoods(response.result.hot);
                        featuredGoodsLoaded = true;
                    }
                }));
    }

    public void loadFeaturedMerchants() {
        this.merchantsLoaded = false;

        FeaturedMerchantsParams params = new FeaturedMerchantsParams
                .Builder().cityId(PrefsUtils.getLastCityId()).build();
        addSubscription(ParentApi.getFeaturedMerchants(params)
                .subscribe(new MessageCallback<FeaturedMerchantsResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSuccess(FeaturedMerchantsResponse response) {
                        // The second argument is true when the merchant list has at least one
                        // entry.
                        getView().showFeaturedMerchants(response.result.data,
                                !response.result.data.isEmpty());
                        merchantsLoaded = true;
                    }
                }));
    }

    public void refreshOnCityChange() {
        // Reloads only when the stored city differs from the one seen last. reloadAll then sets
        // cityId again to the same value.
        if (!PrefsUtils.getLastCityId().equals(cityId)) {
            cityId = PrefsUtils.getLastCityId();
            reloadAll();
        }
    }

    /**
     * Restarts merchants, goods and discounts but not the carousel or categories. It leaves
     * pendingRequests as it is, so each of the three starts lowers the counter further and calls
     * onRetry.
     */
    public void reloadAll() {
        cityId = PrefsUtils.getLastCityId();
        loadFeaturedMerchants();
        loadFeaturedGoods();
        loadDiscounts();
    }

    // Reloads only the sections that have not loaded successfully yet
    public void reloadPending() {
        // The counter is set to the number of sections to restart before any of them starts. With
        // only carousel and featured goods unloaded, it starts at 2.
        int restarted = (carouselLoaded ? 0 : 1) + (categoriesLoaded ? 0 : 1)
                + (merchantsLoaded ? 0 : 1) + (featuredGoodsLoaded ? 0 : 1);
        this.pendingRequests = restarted;
        if (!carouselLoaded) {
            loadCarousel();
            AppLogger.DEFAULT.info("HomePagePresenter", "Carousel reloading...");
        }
        if (!categoriesLoaded) {
            loadCategories();
            AppLogger.DEFAULT.info("HomePagePresenter", "Categories reloading...");
        }
        if (!merchantsLoaded) {
            loadFeaturedMerchants();
            AppLogger.DEFAULT.info("HomePagePresenter", "Featured merchants reloading...");
        }
        if (!featuredGoodsLoaded) {
            loadFeaturedGoods();
            AppLogger.DEFAULT.info("HomePagePresenter", "Featured goods reloading...");
        }
        // With nothing to restart no onRequestStart will run, so onRetry is called directly.
        if (restarted == 0) {
            getView().onRetry();
        }
    }
}
