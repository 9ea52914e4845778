/*
 * RxJava helpers: a transformer that keeps the first item of each 100 ms burst, and two loaders
 * that choose between cached data and the API. fetchMerchantCities answers from a preferences
 * flag, without a request, when cities are cached. fetchCategories first clears the local
 * categories cache if it has expired, then loads categories through ApiDataRepository. It saves a
 * cache time for any response not marked offline.
 */
package com.solrolor.renteto_parents.utils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.MerchantCitiesParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.AppLogger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RxUtils {
    /**
     * Apply with compose. throttleFirst emits an item and then ignores others for 100 ms, so items
     * at 0, 50 and 120 ms come out as 0 and 120.
     */
    public static <T> Observable.Transformer<T, T> throttleTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return throttle(observable);
            }

            public Observable<T> throttle(Observable<T> observable) {
                return observable.throttleFirst(100, TimeUnit.MILLISECONDS);
            }
        };
    }

    public static Observable<MerchantCitiesResponse> fetchMerchantCities() {
        // Observable.just captures the flag when this method is called, not at subscription, so a
        // stored observable keeps using that value.
        return Observable.just(PrefsUtils.isMerchantCitiesCached())
                .flatMap(new Func1<Boolean, Observable<MerchantCitiesResponse>>() {
                    @Override
                    public Observable<MerchantCitiesResponse> call(Boolean cached) {
                        return resolve(cached);
                    }

                    public Observable<MerchantCitiesResponse> resolve(Boolean cached) {
                        if (cached) {
                            // The cached answer is a new response with only status set to true, so
                            // this path reports success without fetching city data.
                            MerchantCitiesResponse cachedResponse = new MerchantCitiesResponse();
                            cachedResponse.status = true;
                            return Observable.just(cachedResponse);
                        } else {
                            // Sends the request with default parameters from an empty builder.
                            return ParentApi.getMerchantCities(new MerchantCitiesParams.Builder()
                                    .build());
                        }
                    }
                });
    }

    public static Observable<CategoryResponse> fetchCategories() {
        // As in fetchMerchantCities, the expiry flag is read once when the method is called.
        return Observable.just(PrefsUtils.isCategoriesCacheExpired())
                .flatMap(new Func1<Boolean, Observable<CategoryResponse>>() {
                    @Override
                    public Observable<CategoryResponse> call(Boolean nonCache) {
                        return resolve(nonCache);
                    }

                    public Observable<CategoryResponse> resolve(Boolean nonCache) {
                        if (nonCache) {
                            AppLogger.Log.Logger.debug("RxExt", "remove local cached categories");
                            // This is the same categories.json that CacheUtils measures and
                            // clears. If it cannot be deleted now, it is scheduled for deletion
                            // when the VM exits.
                            File file = new File(AppContext.context.getFilesDir(), "categories.json");
                            if (!file.delete()) {
                                file.deleteOnExit();
                            }
                            // The stored category rows are removed as well, so both the file and
                            // the database copy are gone before the reload.
                            DaoSessionHelper.getDaoSession().getCategoryDao().deleteAll();
                        }
                        // Runs whether or not the cache was cleared, so an unexpired cache still
                        // goes through ApiDataRepository.
                        return ApiDataRepository.getCategories();
                    }
                })
                .flatMap(new Func1<CategoryResponse, Observable<CategoryResponse>>() {
                    @Override
                    public Observable<CategoryResponse> call(CategoryResponse response) {
                        return checkCacheTime(response);
                    }

                    public Observable<CategoryResponse> checkCacheTime(CategoryResponse response) {
                        // The constant comes first, so a null code counts as not offline and still
                        // records the cache time. Only a code of exactly "offline" leaves the
                        // saved time unchanged.
                        if (!"offline".equals(response.code)) {
                            PrefsUtils.saveCategoriesCacheTime();
                        }
                        return Observable.just(response);
                    }
                });
    }

}
