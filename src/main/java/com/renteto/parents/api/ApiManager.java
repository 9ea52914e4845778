/*
 * Entry point for the API layer. init stores the debug flag and the app credentials, then builds
 * the HTTP stack and the database session. The flag is assigned before ApiClient.init because the
 * logging level is read while the client is built.
 */
package com.renteto.parents.api;

import android.app.Application;

import com.renteto.parents.api.dao.DaoSessionHelper;

public class ApiManager {

    public static boolean debug = true;
    /**
     * Package-private so that other API classes can read it. It stays null until setListener is
     * called.
     */
    static ApiEvents.ApiListener listener;
    private static String appKey;
    private static String appSecret;

    public static void init(Application application, String appKey, String appSecret, boolean debug) {
        ApiManager.debug = debug;
        ApiManager.appKey = appKey;
        ApiManager.appSecret = appSecret;
        ApiClient.init();
        DaoSessionHelper.initDaoSession(application);
    }

    public static void setListener(ApiEvents.ApiListener listener) {
        ApiManager.listener = listener;
    }


    /**
     * Returns null until init has run.
     */
    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
