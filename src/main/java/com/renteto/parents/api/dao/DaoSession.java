package com.renteto.parents.api.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig categoryDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig merchantCityDaoConfig;
    private final DaoConfig merchantHotCityDaoConfig;
    private final DaoConfig parentDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig tokenDaoConfig;

    private final CategoryDao categoryDao;
    private final CityDao cityDao;
    private final MerchantCityDao merchantCityDao;
    private final MerchantHotCityDao merchantHotCityDao;
    private final ParentDao parentDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TokenDao tokenDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        merchantCityDaoConfig = daoConfigMap.get(MerchantCityDao.class).clone();
        merchantCityDaoConfig.initIdentityScope(type);

        merchantHotCityDaoConfig = daoConfigMap.get(MerchantHotCityDao.class).clone();
        merchantHotCityDaoConfig.initIdentityScope(type);

        parentDaoConfig = daoConfigMap.get(ParentDao.class).clone();
        parentDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        tokenDaoConfig = daoConfigMap.get(TokenDao.class).clone();
        tokenDaoConfig.initIdentityScope(type);

        categoryDao = new CategoryDao(categoryDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        merchantCityDao = new MerchantCityDao(merchantCityDaoConfig, this);
        merchantHotCityDao = new MerchantHotCityDao(merchantHotCityDaoConfig, this);
        parentDao = new ParentDao(parentDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        tokenDao = new TokenDao(tokenDaoConfig, this);

        registerDao(Category.class, categoryDao);
        registerDao(City.class, cityDao);
        registerDao(MerchantCity.class, merchantCityDao);
        registerDao(MerchantHotCity.class, merchantHotCityDao);
        registerDao(Parent.class, parentDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Token.class, tokenDao);
    }

    public void clear() {
        categoryDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        merchantCityDaoConfig.clearIdentityScope();
        merchantHotCityDaoConfig.clearIdentityScope();
        parentDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        tokenDaoConfig.clearIdentityScope();
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public MerchantCityDao getMerchantCityDao() {
        return merchantCityDao;
    }

    public MerchantHotCityDao getMerchantHotCityDao() {
        return merchantHotCityDao;
    }

    public ParentDao getParentDao() {
        return parentDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public TokenDao getTokenDao() {
        return tokenDao;
    }
}
