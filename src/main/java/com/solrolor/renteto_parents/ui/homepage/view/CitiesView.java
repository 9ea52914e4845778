package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public interface CitiesView extends TitledView {
    /**
     * letterIndex is a TreeMap, so its letter keys iterate in sorted order.
     */
    void showCities(List<MerchantCitiesResponse.Result.Data.FillCity> result, Map<Integer, String> indexToLetter, TreeMap<String, Integer> letterIndex);

    void showLoadError();
}
