package com.renteto.parents.api.dao;

import android.app.Application;

/**
 * Holds the one DaoSession of the app. ApiManager.init opens it, before any screen reads it.
 */
public class DaoSessionHelper {

    private static final String DB_NAME = "renteto_parents.db";

    private static DaoSession daoSession;

    public static void initDaoSession(Application application) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
