/*
 * Replaces the cached merchant city list and hot city list with a successful response, and then
 * marks the cache as filled in preferences. The flag is set only after both tables are rewritten.
 * Any exception from the DAOs escapes to the caller and leaves the flag unset.
 */
package com.renteto.parents.api.subscriber.action;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.MerchantCityDao;
import com.renteto.parents.api.dao.MerchantHotCityDao;
import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.solrolor.renteto_parents.utils.PrefsUtils;

import rx.functions.Action1;

/**
 * 校区城市缓存Action
 */

public class CacheMerchantCitiesAction implements Action1 {

    @Override
    public void call(Object o) {
        handle((MerchantCitiesResponse) o);
    }

    public void handle(MerchantCitiesResponse response) {
        if (response.status) {
            MerchantCityDao cityDao = DaoSessionHelper.getDaoSession().getMerchantCityDao();
            // Each table is cleared before its insert, so the stored lists match the latest
            // response exactly.
            cityDao.deleteAll();
            cityDao.insertInTx(response.result.data.city);

            MerchantHotCityDao hotCityDao = DaoSessionHelper.getDaoSession().getMerchantHotCityDao();
            hotCityDao.deleteAll();
            hotCityDao.insertInTx(response.result.data.hot);
            PrefsUtils.setMerchantCitiesCached();
        }
    }
}
