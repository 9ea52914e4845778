/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves. There is
 * no search service here: a keyword finds the places PLACES (a setting, keyed by city + keyword)
 * holds for it, one page of them, otherwise the answer is RESULT_NOT_FOUND. The answer is posted
 * to the listener on the main looper.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public static final Map<String, List<PoiInfo>> PLACES = new HashMap<String, List<PoiInfo>>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> places = PLACES.get(option.city + option.keyword);
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        if (places != null) {
            int from = Math.min(option.pageNum * option.pageCapacity, places.size());
            page.addAll(places.subList(from, Math.min(from + option.pageCapacity, places.size())));
        }
        final PoiResult result = new PoiResult(page.isEmpty()
                ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, page);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
