/*
 * Builds the city picker list after the merchant city data has been fetched. The network callback
 * only triggers a read of local database tables. The combined list and the letter-to-position maps
 * then go to CitiesView. prepareData fills the fields the view receives, ordering the list as a
 * locating entry, the last chosen city, the hot cities, then the merchant cities ordered by domain
 * and name. A fetch failure or server error shows the load error instead.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.MerchantCity;
import com.renteto.parents.api.dao.MerchantCityDao;
import com.renteto.parents.api.dao.MerchantHotCity;
import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CitiesView;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChangeCityPresenter extends BasePresenter<CitiesView> {
    /**
     * Final list in display order. Entries are added by prepareData and are not removed anywhere
     * in this class.
     */
    private List<MerchantCitiesResponse.Result.Data.FillCity> cities = new ArrayList<>();
    /**
     * Per-letter city counts. A TreeMap is used, so keys come out in sorted order when positions
     * are assigned. It is cleared at the end of prepareData.
     */
    private TreeMap<String, Integer> letterCounts = new TreeMap<>();
    private Map<Integer, String> indexToLetter = new HashMap<>();
    private TreeMap<String, Integer> letterIndex = new TreeMap<>();


    public void loadCities() {
        getView().showLoadingMessage(R.string.toast_getting);
        addSubscription(RxUtils.fetchMerchantCities()
                .subscribe(new MessageCallback<MerchantCitiesResponse>() {
                    @Override
                    public void onSuccess(MerchantCitiesResponse response) {
                        // The response object itself is not read. The view is updated only when
                        // PrefsUtils reports the merchant cities as cached; otherwise no view call
                        // is made after the loading message.
                        if (PrefsUtils.isMerchantCitiesCached()) {
                            prepareData();
                            getView().showCities(cities, indexToLetter, letterIndex);
                        }
                    }


                    @Override
                    public void onFailure(String msg) {
                        getView().showLoadError();
                    }

                    @Override
                    public void onServerError(String errCode, String errMessage) {
                        getView().showLoadError();
                    }
                })
        );
    }

    private void prepareData() {
        long start = System.currentTimeMillis();
        List<MerchantHotCity> hotCities = DaoSessionHelper.getDaoSession()
                .getMerchantHotCityDao().queryBuilder().list();

        // Ordered by domain, then by name, and this is the order the cities take in the list after
        // the leading entries.
        List<MerchantCity> merchantCities = DaoSessionHelper.getDaoSession()
                .getMerchantCityDao().queryBuilder()
                .orderAsc(MerchantCityDao.Properties.Domain)
                .orderAsc(MerchantCityDao.Properties.Name).list();

        //get letter counts
        for (MerchantCity item : merchantCities) {
            if (letterCounts.containsKey(item.letter)) {
                letterCounts.put(item.letter, letterCounts.get(item.letter) + 1);
            } else {
                letterCounts.put(item.letter, 1);
            }
            cities.add(MerchantCitiesResponse.Result.Data.FillCity.from(item));
        }

        // Walking the hot cities backwards while inserting each one at index 0 keeps their query
        // order. For X, Y, Z: Z goes in first, then Y before it, then X, giving X, Y, Z.
        for (int i = hotCities.size() - 1; i >= 0; i--) {
            cities.add(0, MerchantCitiesResponse.Result.Data.FillCity.from(hotCities.get(i)));

        }

        //add last city location and locating item
        cities.add(0, new MerchantCitiesResponse.Result.Data.FillCity(PrefsUtils.getLastCityId(), PrefsUtils.getLastCityName()));
        // Inserted last, so it ends at position 0 with a null id and pushes the last-city entry to
        // position 1.
        cities.add(0, new MerchantCitiesResponse.Result.Data.FillCity(null, getView().getViewContext().getString(R.string.text_locating)));

        // Positions start at 15, and each letter then advances by its count plus one. For example,
        // A with 3 cities and B with 2 give A at 15 and B at 15 + 3 + 1 = 19, stored both ways in
        // indexToLetter and letterIndex.
        if (!letterCounts.isEmpty()) {
            int index = 0;
            for (String item : letterCounts.keySet()) {
                indexToLetter.put(index + 15, item);
                letterIndex.put(item, index + 15);
                index = index + (letterCounts.get(item) + 1);
            }
        }
        // Clearing letterCounts lets a later run count from zero. The two query lists are local
        // and are emptied after use.
        hotCities.clear();
        merchantCities.clear();
        letterCounts.clear();
        AppLogger.Holder.logger.logFormat("ChangeCityPresenter", "prepare data cost %s MS", System.currentTimeMillis() - start);

    }

}
