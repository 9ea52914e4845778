/*
 * Static data access over three sources: greenDAO tables (cities, search history, merchant
 * cities), JSON files in the app files directory (categories, supported bank cards), and remote
 * ParentApi calls. Most public methods return RxJava 1 Observables. Database and file reads run
 * inside the chain (defer, create, or just plus map or flatMap), so the work happens on
 * subscription, and most of them pass through RxSchedulers.applySchedulers(). The city table is
 * seeded from the cities.json asset before every city query. Categories try the file and then the
 * network, while supported bank cards try the network and then the file.
 */
package com.renteto.parents.api.utils;

import android.text.TextUtils;

import com.renteto.parents.api.subscriber.action.CacheBankCardAction;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.dao.CityDao;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.MerchantCity;
import com.renteto.parents.api.dao.MerchantCityDao;
import com.renteto.parents.api.dao.Province;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AppVersionParams;
import com.renteto.parents.api.params.BalanceRecordDetailParams;
import com.renteto.parents.api.params.BalanceRecordsParams;
import com.renteto.parents.api.params.BankCardsParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.SupportedBankCardParams;
import com.renteto.parents.api.response.AppVersionResponse;
import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.AppLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.category.popup.CategoryPopupWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;

public class ApiDataRepository {

    /** The stream's UTF-8 text with its line breaks dropped; the stream is closed. */
    private static String readText(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            br.close();
        }
        return builder.toString();
    }

    /**
     * Emits the cities whose parent_id and level equal both arguments, after making sure the table
     * has been seeded. When seeding fails it emits an empty list rather than an error, which is
     * the same result as a parent with no children.
     */
    public static Observable<List<City>> getCitiesByParentAndLevel(final String parentId, final String level) {
        // cacheCitiesFromAssets() is called when the returned Observable is subscribed to, on the
        // subscription thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return cacheCitiesFromAssets();
            }
        })
                .flatMap(new Func1<Boolean, Observable<List<City>>>() {
                    @Override
                    public Observable<List<City>> call(Boolean aBoolean) {
                        return queryCities(aBoolean);
                    }

                    private Observable<List<City>> queryCities(Boolean aBoolean) {
                        Observable<List<City>> result;
                        // False comes only from a failed seeding, and the table is not queried in
                        // that case.
                        if (aBoolean) {
                            AppLogger.Holder.instance.logFormat("RxHelper", "city query operated in %s thread", Thread.currentThread().getName());
                            CityDao dao = DaoSessionHelper.getDaoSession().getCityDao();
                            QueryBuilder<City> queryBuilder = dao.queryBuilder();
                            // Both conditions are combined with AND and each is an exact equality,
                            // so the right parent id with the wrong level returns nothing.
                            List<City> cities = queryBuilder.where(
                                    queryBuilder
                                            .and(
                                                    CityDao.Properties.Parent_id.eq(parentId),
                                                    CityDao.Properties.Level.eq(level)
                                            )
                            )
                                    .list();

                            result = Observable.just(cities);
                        } else {
                            // A fresh empty list keeps the subscriber on onNext instead of
                            // onError.
                            result = Observable.just(new ArrayList<City>());
                        }
                        return result;
                    }
                })
                .compose(RxSchedulers.<List<City>>applySchedulers());
    }

    // Fills the city table from the bundled asset on first use; emits false if that fails.
    private static Observable<Boolean> cacheCitiesFromAssets() {
        Observable<Boolean> result;
        try {
            List<City> cities = new ArrayList<>();
            AppLogger.Holder.instance.logFormat("RxHelper", "city cache operated in %s thread", Thread.currentThread().getName());
            long start = System.currentTimeMillis();
            CityDao cityDao = DaoSessionHelper.getDaoSession().getCityDao();
            long count = cityDao.count();
            // Seeding runs only while the table is empty, so once any row exists later
            // subscriptions skip the asset. If reading or parsing throws before insertInTx, the
            // table stays empty and the next subscription tries again.
            if (count == 0L) {
                String json = readText(AppContext.context.getAssets().open("cities.json"));

                List<Province> provinces = new Gson().fromJson(json, new TypeToken<ArrayList<Province>>() {
                }.getType());

                // Flattens the three-level tree into one list in depth-first order: a province,
                // then each first-level city followed by its second-level cities. For example, one
                // province with two level-1 cities of three children each gives 1 + 2 + 6 = 9
                // rows. The add calls compile because Province and its nested types are City
                // subtypes.
                for (Province province : provinces) {
                    cities.add(province);
                    for (Province.Level1City level1City : province.child) {
                        cities.add(level1City);
                        for (Province.Level1City.Level2City level2City : level1City.child) {
                            cities.add(level2City);
                        }
                    }
                }
                // All rows go in through one greenDAO transaction. A failure here is caught below
                // and turned into false.
                cityDao.insertInTx(cities);
                AppLogger.Holder.instance.logFormat("RxHelper", "city cache cost %sms", System.currentTimeMillis() - start);
            }
            // True is emitted both after a fresh seed and when rows already existed.
            result = Observable.just(true);
        } catch (Exception e) {
            result = Observable.just(false);
        }
        return result;
    }

    /**
     * When checkLogin is true, every history of the given type is returned; when it is false, only
     * the narrower LoginFlag query applies. Both lists are ordered newest first by CreatedTime.
     * The branch reads the captured checkLogin, which equals the emitted value.
     */
    public static Observable<List<SearchHistory>> getSearchHistories(final int type, final boolean checkLogin) {
        return Observable.just(checkLogin).flatMap(new Func1<Boolean, Observable<List<SearchHistory>>>() {
            @Override
            public Observable<List<SearchHistory>> call(Boolean aBoolean) {
                return queryHistories(aBoolean);
            }

            private Observable<List<SearchHistory>> queryHistories(Boolean aBoolean) {
                SearchHistoryDao historyDao = DaoSessionHelper.getDaoSession().getSearchHistoryDao();
                QueryBuilder<SearchHistory> queryBuilder = historyDao.queryBuilder();
                Observable<List<SearchHistory>> result;
                if (checkLogin) {
                    result = Observable.just(queryBuilder.where(SearchHistoryDao.Properties.Type.eq(type))
                            .orderDesc(SearchHistoryDao.Properties.CreatedTime).list());
                } else {
                    // Only entries carrying the login flag "1"
                    List<SearchHistory> histories = queryBuilder.where(
                            queryBuilder
                                    .and(
                                            SearchHistoryDao.Properties.Type.eq(type),
                                            SearchHistoryDao.Properties.LoginFlag.eq("1")
                                    )
                    )
                            .orderDesc(SearchHistoryDao.Properties.CreatedTime).list();
                    result = Observable.just(histories);
                }
                return result;
            }
        }).compose(RxSchedulers.<List<SearchHistory>>applySchedulers());
    }


    /**
     * Reads the categories file first and calls ParentApi.getCategories only when that yields
     * null, so the file wins whenever it parses. Nothing shown here writes the network result back
     * to the file.
     */
    public static Observable<CategoryResponse> getCategories() {
        return getCachedCategories()
                .flatMap(new Func1<CategoryResponse, Observable<CategoryResponse>>() {
                    @Override
                    public Observable<CategoryResponse> call(CategoryResponse categoryResponse) {
                        return resolveCategories(categoryResponse);
                    }

                    private Observable<CategoryResponse> resolveCategories(CategoryResponse categoryResponse) {
                        Observable<CategoryResponse> result;
                        // Null is how getCachedCategories signals a missing, empty or unparseable
                        // file.
                        if (categoryResponse != null) {
                            AppLogger.Holder.instance.log("RxHelper", "From cached");
                            result = Observable.just(categoryResponse);
                        } else {
                            AppLogger.Holder.instance.log("RxHelper", "From remote");
                            result = ParentApi.getCategories(new CategoryParams.Builder().build());
                        }
                        return result;
                    }
                });
    }

    // Emits the categories stored in the local file, or null when none can be read.
    public static Observable<CategoryResponse> getCachedCategories() {
        // Each subscription emits exactly one value, the parsed response or null, and then
        // completes. Read and parse failures never reach onError.
        return Observable.create(new Observable.OnSubscribe<CategoryResponse>() {
            @Override
            public void call(Subscriber<? super CategoryResponse> subscriber) {
                File file = new File(AppContext.context.getFilesDir(), "categories.json");
                // A zero-length file counts as absent, so Gson is never handed empty text from
                // here.
                if (!file.exists() || file.length() == 0) {
                    subscriber.onNext(null);
                } else {
                    try {
                        // readText closes the file stream even when reading fails. A body that
                        // Gson parses to null is treated like a missing file.
                        CategoryResponse response = new Gson().fromJson(readText(new FileInputStream(file)), CategoryResponse.class);
                        if (response != null) {
                            // The server's code is replaced by "offline", which marks every
                            // response loaded from this file.
                            response.code = "offline";
                            subscriber.onNext(response);
                        } else {
                            subscriber.onNext(null);
                        }
                    } catch (Exception e) {
                        subscriber.onNext(null);
                    }
                }
                subscriber.onCompleted();
            }
        })
                .compose(RxSchedulers.<CategoryResponse>applySchedulers());
    }


    /**
     * Subscribes at once and hands back the Subscription, which the caller keeps to stop delivery
     * to the observer. No scheduler is applied here beyond what ParentApi.getAppVersion returns.
     */
    public static Subscription checkAppVersion(Observer<AppVersionResponse> observer) {
        return ParentApi.getAppVersion(new AppVersionParams())
                .subscribe(observer);
    }

    public static Observable<BalanceRecordsResponse> getBalanceRecords(int queryRange, int page, int pageSize) {

        Observable<BalanceRecordsResponse> result;

        // 2 selects the withdraw list and 3 the recharges list; any other value, 1 included, uses
        // the default. All three send the logged-in parent's id.
        switch (queryRange) {
            case 2:
                result = fetchWithdrawList(page, pageSize);
                break;
            case 3:
                result = fetchRechargesList(page, pageSize);
                break;

            default:
                result = fetchPagedRecordsDefault(page, pageSize);
                break;
        }

        return result;
    }

    /**
     * The three list helpers build identical parameters: the page, the page size, and the parent
     * id read from UserSession at call time. They differ only in the ParentApi endpoint they call.
     */
    private static Observable<BalanceRecordsResponse> fetchRechargesList(int page, int pageSize) {
        return ParentApi.getRechargesList(
                new BalanceRecordsParams.Builder()
                        .pageInfo(page, pageSize)
                        .parentId(UserSession.getId())
                        .build()
        );
    }

    private static Observable<BalanceRecordsResponse> fetchWithdrawList(int page, int pageSize) {
        return ParentApi.getWithdrawList(
                new BalanceRecordsParams.Builder()
                        .pageInfo(page, pageSize)
                        .parentId(UserSession.getId())
                        .build()
        );
    }

    private static Observable<BalanceRecordsResponse> fetchPagedRecordsDefault(int page, int pageSize) {
        return ParentApi.getBalanceRecords(
                new BalanceRecordsParams.Builder()
                        .pageInfo(page, pageSize)
                        .parentId(UserSession.getId())
                        .build()
        );
    }

    /**
     * The public detail methods map each record kind to the type code sent with the record id:
     * top-up "1", pay "2", refund "3" and withdraw "4".
     */
    public static Observable<BalanceRecordDetailResponse> getWithDrawRecordDetail(String orderId) {
        return fetchRecordDetail(orderId, "4");
    }

    public static Observable<BalanceRecordDetailResponse> getTopUpRecordDetail(String orderId) {
        return fetchRecordDetail(orderId, "1");
    }

    public static Observable<BalanceRecordDetailResponse> getRefundRecordDetail(String orderId) {
        return fetchRecordDetail(orderId, "3");
    }

    public static Observable<BalanceRecordDetailResponse> getPayRecordDetail(String orderId) {
        return fetchRecordDetail(orderId, "2");
    }

    /**
     * The order id is sent as the recordId, and both values are passed on unchecked.
     */
    private static Observable<BalanceRecordDetailResponse> fetchRecordDetail(String orderId, String type) {
        return ParentApi.getBalanceRecordDetail(
                new BalanceRecordDetailParams.Builder().type(type).recordId(orderId).build()
        );
    }

    /**
     * Emits the first merchant city whose name equals the argument exactly, or null when there is
     * none. No ordering is requested, so when several rows share a name, which one comes first is
     * left to the database.
     */
    public static Observable<MerchantCity> getMerchantCity(String city) {
        return Observable.just(city).map(new Func1<String, MerchantCity>() {
            @Override
            public MerchantCity call(String s) {
                return queryMerchantCity(s);
            }

            private MerchantCity queryMerchantCity(String city) {
                MerchantCity result = null;
                MerchantCityDao dao = DaoSessionHelper.getDaoSession().getMerchantCityDao();
                List<MerchantCity> cities = dao.queryBuilder().where(MerchantCityDao.Properties.Name.eq(city)).list();
                // Guards a null list as well as an empty one before taking index 0.
                if (!(cities == null || cities.size() == 0)) {
                    result = cities.get(0);
                }
                return result;
            }
        }).compose(RxSchedulers.<MerchantCity>applySchedulers());
    }

    // Resolves the 1-based position of the category in the tree, using its "-"-separated level path.
    public static CategoryPopupWindow.CategoryIndex findCategoryPosition(List<CategoryResponse.Result.Level0Category>
                                                                                 categories, Category currentCategory) {
        // A null current category, a null or empty tree, or an empty level each give the
        // no-argument CategoryIndex, and so does a failed search.
        CategoryPopupWindow.CategoryIndex index;
        if (currentCategory == null) {
            index = new CategoryPopupWindow.CategoryIndex();
        } else if (categories == null || categories.size() == 0) {
            index = new CategoryPopupWindow.CategoryIndex();
        } else {
            String level = currentCategory.getLevel();
            if (TextUtils.isEmpty(level)) {
                index = new CategoryPopupWindow.CategoryIndex();
            } else {
                // No "-" means a top-level category, so its own id is searched among the roots.
                // For example, a match at index 2 gives CategoryIndex(3).
                if (!level.contains("-")) {
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId().equals(currentCategory.getId())) {
                            index = new CategoryPopupWindow.CategoryIndex(i + 1);
                            return index;
                        }
                    }

                } else {
                    // Two parts "a-b" mean a second-level category: the root with id a is found,
                    // then the child whose id is the current category's own id, so b itself is
                    // never compared. For example, level "5-12" with root 5 at index 0 and the
                    // match at child index 3 gives CategoryIndex(1, 4).
                    if (level.split("-").length == 2) {
                        for (int i = 0; i < categories.size(); i++) {
                            if (categories.get(i).getId().equals(level.split("-")[0])) {
                                List<CategoryResponse.Result.Level0Category.Level1Category> childs = categories.get(i).child;
                                for (int j = 0; j < childs.size(); j++) {
                                    if (childs.get(j).getId().equals(currentCategory.getId())) {
                                        index = new CategoryPopupWindow.CategoryIndex(i + 1, j + 1);
                                        return index;
                                    }
                                }
                            }
                        }
                    } else {
                        // Three or more parts mean a third-level category: parts 0 and 1 pick the
                        // root and the child by id, then the grandchild with the current
                        // category's id is searched. Any parts after the second are ignored. For
                        // example, "5-12-40" matched at indices 1, 0 and 2 gives CategoryIndex(2,
                        // 1, 3).
                        for (int i = 0; i < categories.size(); i++) {
                            if (categories.get(i).getId().equals(level.split("-")[0])) {
                                List<CategoryResponse.Result.Level0Category.Level1Category> childs = categories.get(i).child;
                                for (int j = 0; j < childs.size(); j++) {
                                    if (childs.get(j).getId().equals(level.split("-")[1])) {
                                        List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> grands = childs.get(j).child;
                                        for (int k = 0; k < grands.size(); k++) {
                                            if (grands.get(k).getId().equals(currentCategory.getId())) {
                                                index = new CategoryPopupWindow.CategoryIndex(i + 1, j + 1, k + 1);
                                                return index;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when none of the loops returned a match.
                index = new CategoryPopupWindow.CategoryIndex();
            }
        }
        return index;
    }

    /**
     * Asks in one request for page 1 with a page size of 1000 for the logged-in parent.
     */
    public static Observable<BankCardsResponse> getBankCards() {
        return ParentApi.getBankCards(
                new BankCardsParams.Builder()
                        .parentId(UserSession.getId())
                        .pageInfo(1, 1000)
                        .build()
        );
    }

    public static Observable<SupportedBankCardResponse> getSupportedBankCards() {
        // Every network response first passes through CacheBankCardAction. A response whose status
        // is true is then emitted as is, and any other falls back to the file copy. A network
        // error skips both steps and goes straight to onError.
        return ParentApi.getSupportedBankCards(new SupportedBankCardParams())
                .doOnNext(
                        new CacheBankCardAction()
                )
                .flatMap(new Func1<SupportedBankCardResponse, Observable<SupportedBankCardResponse>>() {
                    @Override
                    public Observable<SupportedBankCardResponse> call(SupportedBankCardResponse response) {
                        return resolveBankCards(response);
                    }

                    private Observable<SupportedBankCardResponse> resolveBankCards(SupportedBankCardResponse response) {
                        if (response.status) {
                            return Observable.just(response);
                        } else {
                            return loadCachedSupportedBankCards();
                        }
                    }
                });
    }

    // Falls back to the locally stored list of supported bank cards.
    private static Observable<SupportedBankCardResponse> loadCachedSupportedBankCards() {
        // A missing, empty or unparseable file yields a new, empty SupportedBankCardResponse
        // instead of an error. This file is resolved through ParentApplication's context, not
        // AppContext.
        return Observable.just(new File(ParentApplication.getContext().getFilesDir(), "supported_bank_card.json")).flatMap(new Func1<File, Observable<SupportedBankCardResponse>>() {
            @Override
            public Observable<SupportedBankCardResponse> call(File file) {
                return readBankCards(file);
            }

            private Observable<SupportedBankCardResponse> readBankCards(File file) {
                if (file.exists() && file.length() > 0) {
                    try {
                        SupportedBankCardResponse response = new Gson().fromJson(readText(new FileInputStream(file)), SupportedBankCardResponse.class);
                        return Observable.just(response);
                    } catch (Exception e) {
                        return Observable.just(new SupportedBankCardResponse());
                    }
                } else {
                    return Observable.just(new SupportedBankCardResponse());
                }
            }
        });
    }
}
